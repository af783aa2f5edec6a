package unnamed;

import java.util.Arrays;

/** A growable char array: chars sit in buffer before position. */
public final class CharBuffer {
    public char[] buffer = new char[0];
    public int position;

    /** Grows buffer to hold at least requiredCapacity chars (doubling), keeping its contents. */
    public void ensureCapacity(int requiredCapacity) {
        if (this.buffer.length < requiredCapacity) {
            this.buffer = Arrays.copyOf(this.buffer, Math.max(requiredCapacity, this.buffer.length * 2));
        }
    }

    /** The chars written so far, as an array of exactly that length. */
    public char[] build() {
        return Arrays.copyOf(this.buffer, this.position);
    }
}
