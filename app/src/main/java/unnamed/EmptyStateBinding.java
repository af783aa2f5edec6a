package unnamed;

/** The views of a list screen with an empty state: the list, and the title, message and action shown instead. */
public final class EmptyStateBinding {
    public final android.view.View list;
    public final android.view.View container;
    public final android.view.View titleView;
    public final android.view.View messageView;
    public final android.view.View actionButton;

    public EmptyStateBinding(android.view.View list, android.view.View container, android.view.View titleView,
            android.view.View messageView, android.view.View actionButton) {
        this.list = list;
        this.container = container;
        this.titleView = titleView;
        this.messageView = messageView;
        this.actionButton = actionButton;
    }
}
