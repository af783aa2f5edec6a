package unnamed;

/** Holds the message a schema or wrapper is about. */
public class ConfigBase {
    public final FieldDescriptor descriptor;

    public ConfigBase(FieldDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public FieldDescriptor getDescriptor() {
        return this.descriptor;
    }
}
