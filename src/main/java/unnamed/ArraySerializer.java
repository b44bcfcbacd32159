/*
 * Writes every element of an array of any component type by handing each one, in index order, to
 * the element serializer given at construction.
 */
package unnamed;

import java.lang.reflect.Array;

import javax.annotation.Nullable;

public class ArraySerializer extends Serializer<Object> {

    public final Serializer elementSerializer;

    public ArraySerializer(Serializer serializer) {
        super();
        this.elementSerializer = serializer;
    }

    @Override
    public void serialize(SerializeWriter out, @Nullable Object object) {
        // A null array writes nothing. For other arrays only the elements themselves are written
        // here, with no length or separator.
        if (object == null) {
            return;
        }
        // java.lang.reflect.Array also reads primitive arrays, boxing each value. A non-array
        // argument makes getLength throw IllegalArgumentException.
        int iSize = Array.getLength(object);
        for (int i = 0; i < iSize; ++i) {
            Object element = Array.get(object, i);
            this.elementSerializer.serialize(out, element);
        }
    }
}
