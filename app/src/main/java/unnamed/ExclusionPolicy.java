package unnamed;

/** Which fields and classes a JSON codec leaves out; DEFAULT leaves out transient and static fields. */
public final class ExclusionPolicy {
    public static final ExclusionPolicy DEFAULT = new ExclusionPolicy(java.lang.reflect.Modifier.TRANSIENT | java.lang.reflect.Modifier.STATIC);
    public final int modifiers;

    public ExclusionPolicy(int modifiers) {
        this.modifiers = modifiers;
    }

    public boolean excludes(java.lang.reflect.Field field) {
        return (field.getModifiers() & modifiers) != 0;
    }
}
