/*
 * Describes a map by handing DelegatingDescriptor a supplier of the library's mapSerialDescriptor
 * for the key and value descriptors. Both parts are also kept for direct access.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptorsKt;

/** Descriptor of a map from keys (keyDescriptor) to values (valueDescriptor). */
public final class MapDescriptor extends DelegatingDescriptor {
    public final kotlinx.serialization.descriptors.SerialDescriptor keyDescriptor;
    public final kotlinx.serialization.descriptors.SerialDescriptor valueDescriptor;

    public MapDescriptor(kotlinx.serialization.descriptors.SerialDescriptor keyDescriptor,
            kotlinx.serialization.descriptors.SerialDescriptor valueDescriptor) {
        super(null, () -> SerialDescriptorsKt.mapSerialDescriptor(keyDescriptor, valueDescriptor));
        this.keyDescriptor = keyDescriptor;
        this.valueDescriptor = valueDescriptor;
    }
}
