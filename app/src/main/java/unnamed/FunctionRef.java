package unnamed;

/**
 * A reference to a static function bound to one receiver, as Kotlin compiles `receiver::name`.
 * Invoking it calls owner.name(receiver, arguments...) through the matching method below; only
 * compatTransactionCoroutineExecute of ContextElementHelper is bound here.
 */
public final class FunctionRef extends FunctionReferenceBase {
    public final int kind;

    public FunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    /** Calls the function with the bound receiver and the given two arguments. */
    public Object invoke(Object first, Object second) {
        if (this.owner == ContextElementHelper.class && "compatTransactionCoroutineExecute".equals(this.name)) {
            return ContextElementHelper.compatTransactionCoroutineExecute((BaseDatabase) this.receiver, (kotlin.jvm.functions.Function1) first,
                    (kotlin.coroutines.Continuation) second);
        }
        throw new UnsupportedOperationException("No binding for " + this.owner.getName() + "." + this.name + this.signature);
    }

    @Override
    public String toString() {
        return "function " + this.name + " (Kotlin reflection is not available)";
    }
}
