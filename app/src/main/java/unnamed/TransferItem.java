package unnamed;

/** A dataset to import from a file the user picked. */
public class TransferItem {
    public final String kind;
    public final String fileName;

    public TransferItem(String kind, String fileName) {
        this.kind = kind;
        this.fileName = fileName;
    }
}
