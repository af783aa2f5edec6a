/*
 * Abstract continuation base that tags each instance with an index fixed at construction and
 * exposes it through the IndexedItem interface.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class IndexedNode extends AbstractContinuationBase implements IndexedItem {
    /**
     * Final and set only by the constructor, so getIndex returns the value given there for the
     * object's whole life.
     */
    public final int index;

    public IndexedNode(int i, Continuation continuation) {
        super(continuation);
        this.index = i;
    }

    @Override // unnamed.IndexedItem
    public final int getIndex() {
        return this.index;
    }

    @Override
    public final String toString() {
        // Without a completion, the lambda-style format replaces the base toString.
        if (this.completion == null) {
            return LambdaFormatter.format(this);
        }
        return super.toString();
    }
}
