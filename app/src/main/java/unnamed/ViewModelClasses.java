package unnamed;

/** Class references of view models, as the view-model holders take them. */
public final class ViewModelClasses {
    private ViewModelClasses() {
    }

    public static ClassReference of(Class<?> cls) {
        return new ClassReference(cls);
    }
}
