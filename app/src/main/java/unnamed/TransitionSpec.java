package unnamed;

/** The fragment manager whose transitions are run in a container. */
public final class TransitionSpec {
    public final androidx.fragment.app.FragmentManager owner;

    public TransitionSpec(androidx.fragment.app.FragmentManager owner) {
        this.owner = owner;
    }
}
