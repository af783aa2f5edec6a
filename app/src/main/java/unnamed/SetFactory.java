package unnamed;

/**
 * Copies array ranges: the elements from startIndex (inclusive) to endIndex (exclusive) of source
 * go to destination starting at destinationOffset. Overlapping ranges are handled.
 */
public final class SetFactory {
    private SetFactory() {
    }

    public static void copyInto(byte[] source, byte[] destination, int destinationOffset, int startIndex, int endIndex) {
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    public static void copyIntsInto(int destinationOffset, int startIndex, int endIndex, int[] source, int[] destination) {
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    public static void copyObjectsInto(Object[] source, Object[] destination, int destinationOffset, int startIndex, int endIndex) {
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }
}
