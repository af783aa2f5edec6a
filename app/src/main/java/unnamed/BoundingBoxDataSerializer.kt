/*
 * Reads and writes a bounding box as a structure of four doubles whose element indexes 0 to 3
 * follow the names list; decoding accepts the fields in any order but requires all four.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** Serializer of [BoundingBoxData]: the four required fields minLatitude, minLongitude, maxLatitude, maxLongitude. */
object BoundingBoxDataSerializer : KSerializer<BoundingBoxData> {
    private val names = listOf("minLatitude", "minLongitude", "maxLatitude", "maxLongitude")

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("io.github.example.rouelibre.core.config.BoundingBox") {
        // The order of the elements here fixes each field's index, which serialize and deserialize
        // both rely on.
        for (name in names) element(name, Double.serializer().descriptor)
    }

    override fun serialize(encoder: Encoder, value: BoundingBoxData) = encoder.encodeStructure(descriptor) {
        encodeDoubleElement(descriptor, 0, value.minLatitude)
        encodeDoubleElement(descriptor, 1, value.minLongitude)
        encodeDoubleElement(descriptor, 2, value.maxLatitude)
        encodeDoubleElement(descriptor, 3, value.maxLongitude)
    }

    override fun deserialize(decoder: Decoder): BoundingBoxData = decoder.decodeStructure(descriptor) {
        // One nullable slot per field: null means the field has not been seen yet, and a repeated
        // field overwrites its slot.
        val values = arrayOfNulls<Double>(4)
        while (true) {
            val index = decodeElementIndex(descriptor)
            if (index == CompositeDecoder.DECODE_DONE) break
            // Any index outside 0..3 fails here instead of overflowing the array.
            if (index !in 0..3) throw SerializationException("Unexpected index $index")
            values[index] = decodeDoubleElement(descriptor, index)
        }
        // Names are matched to slots by position: input holding only minLatitude and maxLatitude
        // leaves slots 1 and 3 null and reports [minLongitude, maxLongitude].
        val missing = names.filterIndexed { i, _ -> values[i] == null }
        if (missing.isNotEmpty()) throw SerializationException("Fields $missing are required for type BoundingBox")
        BoundingBoxData(values[0]!!, values[1]!!, values[2]!!, values[3]!!)
    }
}
