package unnamed;

import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Converts T to and from JSON; only write declares IOException.
 */
public abstract class TypeAdapter<T> {

    public abstract T read(JsonReader reader);

    public abstract void write(JsonWriter writer, T value) throws IOException;
}
