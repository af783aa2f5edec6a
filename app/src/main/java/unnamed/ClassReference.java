package unnamed;

/**
 * Equality and hash delegate to the wrapped Class, so two references to one class are equal.
 */
public final class ClassReference implements KClassBase {
    public final Class jClass;

    public ClassReference(Class cls) {
        this.jClass = cls;
    }

    /** The Java class this reference stands for. */
    public final Class getJavaClass() {
        return this.jClass;
    }

    /** The class's canonical name; null for local and anonymous classes. */
    public final String getQualifiedName() {
        return this.jClass.getCanonicalName();
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof ClassReference) && this.jClass.equals(((ClassReference) obj).jClass)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.jClass.hashCode();
    }

    @Override
    public final String toString() {
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }
}
