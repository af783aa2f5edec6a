package unnamed;

/** An open helper that wraps another and hands the work on to it. */
public interface DelegatingHelper {

    OpenHelper getDelegate();
}
