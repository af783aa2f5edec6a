package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** Which kinds of bike the journeys can use, from the fleet measured in the current city. */
enum class UsageLevel { Mechanical, Electric, Mixed }

/** The measured propulsion of one vehicle type ("mechanical", "electric" ...), as stored. */
data class FleetEntry(val value: String) {
    companion object {
        /** Reads a stored entry; blank text is not a propulsion. */
        fun parse(text: String): FleetEntry {
            require(text.isNotBlank()) { "blank fleet entry" }
            return FleetEntry(text.trim())
        }
    }
}

/**
 * The fleet measured in one city: whether mechanical bikes ([hasMechanicalBikes], stored as firstFlag) and
 * e-bikes ([hasElectricBikes], stored as secondFlag) were seen, and the propulsion of each vehicle type id
 * ([fleet]).
 */
data class BikeStatus(
    val hasMechanicalBikes: Boolean,
    val hasElectricBikes: Boolean,
    val fleet: Map<String, FleetEntry>,
)

/** The current city's locally measured fleet, keyed by the city id. */
data class StatusSnapshot(val key: String, val status: BikeStatus)

/** Where the syncer reads the locally measured fleet of the current city. */
fun interface StatusSource {
    suspend fun current(): StatusSnapshot?
}

/** Newly measured fleet data to merge: flags and entries, with the number of changes they carry. */
data class StatusUpdate(
    val changeCount: Int,
    val hasMechanicalBikes: Boolean,
    val hasElectricBikes: Boolean,
    val fleet: Map<String, FleetEntry>,
)

/** The JSON stored under the measured_fleet key: one city's fleet. */
@Serializable(with = MeasuredFleetDataSerializer::class)
data class MeasuredFleetData(
    val cityId: String,
    val hasMechanicalBikes: Boolean,
    val hasElectricBikes: Boolean,
    val fleet: Map<String, String>,
) {
    companion object {
        fun serializer(): KSerializer<MeasuredFleetData> = MeasuredFleetDataSerializer
    }
}

/** Hand-written serializer of [MeasuredFleetData] (JSON fields cityId, firstFlag, secondFlag, fleet). */
object MeasuredFleetDataSerializer : KSerializer<MeasuredFleetData> {
    private val fleetSerializer = MapSerializer(String.serializer(), String.serializer())

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("io.github.dorlaria.rouelibre.MeasuredFleetData") {
        element("cityId", String.serializer().descriptor)
        element("firstFlag", Boolean.serializer().descriptor, isOptional = true)
        element("secondFlag", Boolean.serializer().descriptor, isOptional = true)
        element("fleet", fleetSerializer.descriptor, isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: MeasuredFleetData) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.cityId)
        encodeBooleanElement(descriptor, 1, value.hasMechanicalBikes)
        encodeBooleanElement(descriptor, 2, value.hasElectricBikes)
        encodeSerializableElement(descriptor, 3, fleetSerializer, value.fleet)
    }

    override fun deserialize(decoder: Decoder): MeasuredFleetData = decoder.decodeStructure(descriptor) {
        var cityId: String? = null
        var hasMechanicalBikes = false
        var hasElectricBikes = false
        var fleet: Map<String, String> = emptyMap()
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> cityId = decodeStringElement(descriptor, 0)
                1 -> hasMechanicalBikes = decodeBooleanElement(descriptor, 1)
                2 -> hasElectricBikes = decodeBooleanElement(descriptor, 2)
                3 -> fleet = decodeSerializableElement(descriptor, 3, fleetSerializer)
                else -> throw SerializationException("Unexpected index $index")
            }
        }
        MeasuredFleetData(cityId ?: throw SerializationException("cityId is missing"), hasMechanicalBikes, hasElectricBikes, fleet)
    }
}
