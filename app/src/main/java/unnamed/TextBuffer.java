package unnamed;

import java.util.Arrays;

/**
 * The text a JSON writer produces, collected in a growable char array (chars) that goes back to
 * the CharArrayPool on release.
 */
public final class TextBuffer {
    public char[] chars;
    public int size;

    /** initialCapacity chars (mask bit 1 set means the default of 128; the byte is unused). */
    public TextBuffer(int mask, byte unused) {
        this.chars = new char[128];
    }

    private void ensure(int extra) {
        int needed = this.size + extra;
        if (needed > this.chars.length) {
            this.chars = Arrays.copyOf(this.chars, Math.max(needed, this.chars.length * 2));
        }
    }

    public void write(char c) {
        ensure(1);
        this.chars[this.size++] = c;
    }

    public void write(String text) {
        int length = text.length();
        ensure(length);
        text.getChars(0, length, this.chars, this.size);
        this.size += length;
    }

    public void release() {
        CharArrayPool.INSTANCE.release(this.chars);
    }

    @Override
    public String toString() {
        return new String(this.chars, 0, this.size);
    }
}
