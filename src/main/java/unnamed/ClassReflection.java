/*
 * Wraps a Java Class as a ClassLike whose equality, hash and text all follow the wrapped class
 * alone; the module name is null-checked in the constructor but never stored.
 */
package unnamed;

public final class ClassReflection implements ClassLike {
    public final Class<?> jClass;

    public ClassReflection(Class<?> cls, String moduleName) {
        Intrinsics.e(cls, "jClass");
        Intrinsics.e(moduleName, "moduleName");
        this.jClass = cls;
    }

    @Override
    public final Class<?> getJClass() {
        return this.jClass;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ClassReflection) && Intrinsics.a(this.jClass, ((ClassReflection) obj).jClass);
    }

    @Override
    public final int hashCode() {
        return this.jClass.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.jClass.toString());
        // The suffix marks the value as a plain class wrapper, e.g. String's class prints as
        // "class java.lang.String (Kotlin reflection is not available)".
        sb.append(" (Kotlin reflection is not available)");
        return sb.toString();
    }
}
