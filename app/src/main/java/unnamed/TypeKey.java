package unnamed;

/** The type a JSON adapter is registered for. */
public class TypeKey {
    public final Class rawType;

    public TypeKey(Class rawType) {
        this.rawType = rawType;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TypeKey && ((TypeKey) other).rawType.equals(rawType);
    }

    @Override
    public int hashCode() {
        return rawType.hashCode();
    }
}
