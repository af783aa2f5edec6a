package unnamed;

import androidx.datastore.preferences.protobuf.CodedInputStream;

/** Reads protobuf fields from an input stream. */
public final class ValueReader {
    public final CodedInputStream input;

    public ValueReader(CodedInputStream input) {
        this.input = input;
    }

    /** The next field's tag, or 0 at the end of the input. */
    public int readTag() throws java.io.IOException {
        return this.input.readTag();
    }
}
