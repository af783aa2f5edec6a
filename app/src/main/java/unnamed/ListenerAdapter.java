/*
 * FieldWriter subclass whose builder constructor calls refresh on the builder's impl after the
 * super call. bindHolder does nothing, and writeField only defers to the base class.
 */
package unnamed;

public class ListenerAdapter extends FieldWriter {
    public ListenerAdapter() {
    }

    @Override
    public void bindHolder(WindowInsetsBuilder instructionWriter) {
    }

    @Override
    public void writeField(int i, InsetsValue value) {
        super.writeField(i, value);
    }

    public ListenerAdapter(WindowInsetsBuilder instructionWriter) {
        super(instructionWriter);
        instructionWriter.impl.refresh();
    }
}
