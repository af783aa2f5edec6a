package unnamed;

/** Removes the completion handlers of every node of an AwaitAll. */
public final class DisposeHandlers {
    public final AwaitAllNode[] nodes;

    public DisposeHandlers(AwaitAllNode[] nodes) {
        this.nodes = nodes;
    }

    public void disposeAll() {
        for (AwaitAllNode node : nodes) {
            if (node != null && node.handle != null) {
                node.handle.run();
            }
        }
    }
}
