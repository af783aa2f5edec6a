package unnamed;

/** Class references for Java classes. */
public final class KClasses {
    private KClasses() {
    }

    public static ClassReference classOf(Class<?> cls) {
        return new ClassReference(cls);
    }
}
