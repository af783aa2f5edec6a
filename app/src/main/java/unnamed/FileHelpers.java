package unnamed;

/** File helpers. */
public final class FileHelpers {
    private FileHelpers() {
    }

    /** Deletes the file, or the directory with everything in it; true when all of it is gone. */
    public static boolean deleteRecursively(java.io.File file) {
        boolean deleted = true;
        java.io.File[] children = file.listFiles();
        if (children != null) {
            for (java.io.File child : children) {
                deleted &= deleteRecursively(child);
            }
        }
        return (file.delete() || !file.exists()) && deleted;
    }
}
