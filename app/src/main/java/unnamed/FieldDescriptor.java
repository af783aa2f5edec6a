package unnamed;

/** A protobuf message (lite runtime) as the schemas see it. */
public interface FieldDescriptor extends androidx.datastore.preferences.protobuf.MessageLite {
}
