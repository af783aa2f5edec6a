package unnamed;

/** The continuation an emitting call resumes once the value is taken. */
public interface Completion extends kotlin.coroutines.Continuation<Object> {
}
