package unnamed;

/** Receives errors to report. */
public interface ErrorSink {
    void report(Throwable error);
}
