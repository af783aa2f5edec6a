/*
 * Converts a RouteLeg to and from a structured format field by field. Encoding writes the six
 * elements in descriptor order, turning the mode into its enum name and each point into a
 * two-number list. Decoding accepts elements in any order, fills defaults for ascent, geometry and
 * elevations, and reports every missing required field together.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * Serializer of [RouteLeg]: mode, distanceMetres, duration (seconds), ascentMetres, geometry as
 * [latitude, longitude] pairs and elevationsMetres.
 */
object RouteLegKSerializer : KSerializer<RouteLeg> {
    /**
     * Geometry travels as a list of two-element number lists rather than as point objects.
     */
    private val pointsSerializer = ListSerializer(ListSerializer(Double.serializer()))
    private val elevationsSerializer = ListSerializer(Double.serializer())

    /**
     * The element order here fixes the indices 0 to 5 that serialize and deserialize use; the
     * three lists must change together.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("io.github.dorlaria.rouelibre.routing.RouteLeg") {
        element("mode", String.serializer().descriptor)
        element("distanceMetres", Int.serializer().descriptor)
        element("duration", Long.serializer().descriptor)
        element("ascentMetres", Int.serializer().descriptor)
        element("geometry", pointsSerializer.descriptor)
        element("elevationsMetres", elevationsSerializer.descriptor)
    }

    override fun serialize(encoder: Encoder, value: RouteLeg) = encoder.encodeStructure(descriptor) {
        // The mode is stored by enum name; on decoding, valueOf throws for a name that TravelMode
        // does not have.
        encodeStringElement(descriptor, 0, value.mode.name)
        encodeIntElement(descriptor, 1, value.distanceMetres)
        encodeLongElement(descriptor, 2, value.duration)
        encodeIntElement(descriptor, 3, value.ascentMetres)
        encodeSerializableElement(descriptor, 4, pointsSerializer, value.geometry.map { point -> (point as GeoPoint).let { listOf(it.latitude, it.longitude) } })
        // Each elevation is widened to a double whatever numeric type it holds.
        encodeSerializableElement(descriptor, 5, elevationsSerializer, value.elevationsMetres.map { (it as Number).toDouble() })
    }

    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): RouteLeg = decoder.decodeStructure(descriptor) {
        var mode: TravelMode? = null
        var distance: Int? = null
        var duration: Long? = null
        // Ascent, geometry and elevations are optional: an absent field leaves zero or an empty
        // list.
        var ascent = 0
        var geometry: List<GeoPoint> = emptyList()
        var elevations: List<Double> = emptyList()
        // Elements may arrive in any order; the loop runs until the decoder reports DECODE_DONE.
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> mode = TravelMode.valueOf(decodeStringElement(descriptor, 0))
                1 -> distance = decodeIntElement(descriptor, 1)
                2 -> duration = decodeLongElement(descriptor, 2)
                3 -> ascent = decodeIntElement(descriptor, 3)
                4 -> geometry = decodeSerializableElement(descriptor, 4, pointsSerializer).map {
                    // For example, [48.8, 2.3] becomes a point, while [48.8] or [48.8, 2.3, 35.0]
                    // fails the whole leg.
                    if (it.size != 2) throw SerializationException("a point is [latitude, longitude]")
                    GeoPoint(it[0], it[1])
                }
                5 -> elevations = decodeSerializableElement(descriptor, 5, elevationsSerializer)
                else -> throw SerializationException("Unexpected index $index")
            }
        }
        // For example, input with only mode yields ["distanceMetres", "duration"], so both are
        // named in one exception.
        val missing = listOfNotNull("mode".takeIf { mode == null }, "distanceMetres".takeIf { distance == null }, "duration".takeIf { duration == null })
        if (missing.isNotEmpty()) throw MissingFieldException(missing, descriptor.serialName)
        // The check above guarantees that mode, distance and duration are set here.
        RouteLeg(mode!!, distance!!, duration!!, ascent, geometry, elevations)
    }
}
