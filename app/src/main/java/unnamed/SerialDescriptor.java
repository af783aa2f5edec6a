package unnamed;

/**
 * Describes the shape of a serialized value: its name, kind and elements. The app's descriptors
 * are kotlinx.serialization descriptors, so kotlinx formats can read and write them.
 */
public interface SerialDescriptor extends kotlinx.serialization.descriptors.SerialDescriptor {
}
