package unnamed;

import java.io.Serializable;

/** Carries a toggle's direction back to its caller: true when the entry was added. */
public final class EntryState implements Serializable {
    public boolean value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
