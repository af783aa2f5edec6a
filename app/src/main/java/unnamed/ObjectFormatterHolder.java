package unnamed;

/** Class references for the code that asks for a class the Kotlin way. */
public final class ObjectFormatterHolder {
    private ObjectFormatterHolder() {
    }

    public static KClass toKClass(Class javaClass) {
        return new ClassReference(javaClass);
    }

    public static ClassReference classOf(Class javaClass) {
        return new ClassReference(javaClass);
    }

    /** The class as the database builder and the view model holders take it. */
    public static ViewModelOwner forClass(Class javaClass) {
        return new ViewModelOwner(javaClass);
    }
}
