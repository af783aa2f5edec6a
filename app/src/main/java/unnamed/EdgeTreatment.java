package unnamed;

/**
 * A shape edge drawn as a straight line (Material's base edge treatment). The class also holds the
 * key under which a coroutine context keeps its Job.
 */
public class EdgeTreatment extends com.google.android.material.shape.EdgeTreatment {
    public static final ContextKey JOB_KEY = Job.KEY;

    public final int kind;

    public EdgeTreatment(int kind) {
        this.kind = kind;
    }
}
