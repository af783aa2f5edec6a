package unnamed;

/** Base of the small function objects: it records how many arguments the function takes. */
public abstract class ArityLambda {
    public final int arity;

    protected ArityLambda(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }
}
