/*
 * Describes an inclusive arithmetic sequence and hands out a fresh IndexIterator on each call to
 * iterator, so it can be looped over many times.
 */
package unnamed;

/** Integers from first to last (inclusive) by step. */
public class IndexProgression implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public IndexProgression(int first, int last, int step) {
        // A zero step would never move towards last.
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.first = first;
        this.last = last;
        this.step = step;
    }

    @Override
    public IndexIterator iterator() {
        return new IndexIterator(first, last, step);
    }
}
