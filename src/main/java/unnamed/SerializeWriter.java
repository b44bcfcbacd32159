package unnamed;

/**
 * Marks the output that serializers write to.
 */
public class SerializeWriter {
}
