package unnamed;

import java.io.IOException;

/**
 * Converts T to and from JSON; only write declares IOException.
 */
public abstract class TypeAdapter<T> {

    public abstract T read(JsonReader reader);

    public abstract void write(JsonWriter writer, T value) throws IOException;
}
