package unnamed;

/** Told about failures a view model cannot show itself. */
public interface ErrorHandler {

    void onError(Throwable error);
}
