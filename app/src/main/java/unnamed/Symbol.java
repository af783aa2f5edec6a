package unnamed;

/**
 * A unique marker object of the coroutine internals, told apart by identity; name only shows in
 * toString. kind groups the markers of one component (4: semaphore cells).
 */
public final class Symbol {
    public final int kind;
    public final String name;

    public Symbol(int kind, String name) {
        this.kind = kind;
        this.name = name;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
