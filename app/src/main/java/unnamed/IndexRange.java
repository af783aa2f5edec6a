package unnamed;

/** The closed range first..last with the given step. */
public final class IndexRange extends IndexProgression {
    public IndexRange(int first, int last, int step) {
        super(first, last, step);
    }
}
