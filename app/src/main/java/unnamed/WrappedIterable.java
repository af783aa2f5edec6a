/*
 * Iterable whose kind chooses how source is read: kind 0 treats it as a FactoryDispatcher and
 * iterates the Object array held in its target, and any other kind iterates it as a Container.
 */
package unnamed;

import java.util.Iterator;

public final class WrappedIterable implements Iterable, SourceWrapper {
    public final int kind;
    public final Object source;

    public WrappedIterable(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                return new IteratorAdapter(ListUtils.array((Object[]) ((FactoryDispatcher) source).target));
            default:
                return new ContainerIterator((Container) source);
        }
    }
}
