package unnamed;

/** Creates the view model of the given class. */
public interface ViewModelFactory {
    ViewModelBase create(Class cls);
}
