package unnamed;

/** The context element that decides on which thread continuations resume. */
public interface DispatchInterceptor extends ContextElementInterface {
    Continuation interceptContinuation(Continuation continuation);
}
