package unnamed;

/** A class as a value: what view model holders and the database builder are told to make. */
public final class ViewModelOwner {
    public final Class<?> javaClass;

    public ViewModelOwner(Class<?> javaClass) {
        this.javaClass = javaClass;
    }

    public Class<?> getJavaClass() {
        return this.javaClass;
    }

    public boolean isInstance(Object value) {
        return this.javaClass.isInstance(value);
    }

    /** The class's canonical name; null for local and anonymous classes. */
    public String getQualifiedName() {
        return this.javaClass.getCanonicalName();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ViewModelOwner && ((ViewModelOwner) other).javaClass == this.javaClass;
    }

    @Override
    public int hashCode() {
        return this.javaClass.hashCode();
    }

    @Override
    public String toString() {
        return "class " + this.javaClass.getName();
    }
}
