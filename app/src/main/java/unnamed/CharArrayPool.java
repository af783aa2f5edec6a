package unnamed;

/**
 * Char arrays kept for reuse by JSON writers; charCount is the total length of the pooled arrays,
 * which stays below MAX_CHARS. Take and give back under the pool's lock.
 */
public final class CharArrayPool {
    public static final CharArrayPool INSTANCE = new CharArrayPool();
    public static final int MAX_CHARS = 16 * 1024;

    public final ObjectDeque arrays = new ObjectDeque();
    public int charCount;

    public void release(char[] array) {
        synchronized (this) {
            if (this.charCount + array.length < MAX_CHARS) {
                this.charCount += array.length;
                this.arrays.addLast(array);
            }
        }
    }
}
