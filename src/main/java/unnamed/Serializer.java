package unnamed;

/**
 * Writes values of one type to a SerializeWriter.
 */
public abstract class Serializer<T> {
    /**
     * Implementations write object into out, since SerializeWriter declares no methods of its own.
     */
    public abstract void serialize(SerializeWriter out, T object);
}
