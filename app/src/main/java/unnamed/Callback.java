package unnamed;

/**
 * A pair of objects one screen hands to another. kind tells what the pair is: 3 a fragment and
 * the handler its handed-over messages go to, 4 a remote binding and the repository it reads,
 * 19 a text section's description view and dots row, and for lists their empty view and list.
 * accept hands a value to the second object when that is a callback.
 */
public class Callback {
    public final int kind;
    public final Object first;
    public final Object second;

    /** The owning fragment, for kind 3. */
    public final Object fragment;
    public final Object owner;
    /** The description view and the dots row, for kind 19. */
    public final Object descriptionView;
    public final Object dotsContainer;
    /** The empty-state view and the list it stands in for. */
    public final Object emptyView;
    public final Object listView;

    public Callback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.fragment = first;
        this.owner = first;
        this.descriptionView = first;
        this.dotsContainer = second;
        this.emptyView = first;
        this.listView = second;
    }

    protected Callback() {
        this(0, null, null);
    }

    /** Hands value to the second object when it is a callback; otherwise does nothing. */
    public void accept(Object value) {
        if (second instanceof Invokable) {
            ((Invokable) second).invoke(value);
        } else if (second instanceof kotlin.jvm.functions.Function1) {
            ((kotlin.jvm.functions.Function1<Object, ?>) second).invoke(value);
        }
    }
}
