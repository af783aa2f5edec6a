package unnamed;

/** A mutable int a suspend block fills in (such as the version a read was made at). */
public final class Counter {
    public int value;

    public Counter() {
    }

    public Counter(int value) {
        this.value = value;
    }
}
