package unnamed;

import kotlin.jvm.internal.TypeIntrinsics;

public final class TypeChecks {

    /**
     * Throws the ClassCastException for a value that is not of the named type.
     */
    public static void throwCastException(Object value, String typeName) {
        // TypeIntrinsics.throwCce always throws, so this method never returns normally.
        TypeIntrinsics.throwCce(value, typeName);
    }
}
