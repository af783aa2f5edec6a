/*
 * Turns a CityProposal to and from a serial structure with a hand-written KSerializer. The
 * companion's serializer() hands out CityProposalSerializer, whose descriptor gives the five
 * fields fixed indices. serialize writes them in that order, and deserialize reads them back in
 * whatever order the decoder reports them. Only name must be present; the other four are nullable
 * and optional, and they stay null when absent.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * A city the user asks to be added to the catalogue: its name, country, a point in it and a free
 * note. Kept in the preferences (key city_proposal) until it is sent.
 */
data class CityProposal(
    val name: String,
    val country: String?,
    val latitude: Double?,
    val longitude: Double?,
    val note: String?,
) {
    companion object {
        fun serializer(): KSerializer<CityProposal> = CityProposalSerializer
    }
}

/** Serializer of [CityProposal]: name required, the rest optional. */
object CityProposalSerializer : KSerializer<CityProposal> {
    /**
     * The nullable wrappers let country, the coordinates and the note be written and read as
     * explicit nulls.
     */
    private val optionalString = String.serializer().nullable
    private val optionalDouble = Double.serializer().nullable

    /**
     * The order of these elements fixes the indices 0 to 4 that serialize and deserialize use.
     * Reordering them here without changing both methods would put values into the wrong fields.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("io.github.dorlaria.rouelibre.CityProposal") {
        element("name", String.serializer().descriptor)
        element("country", optionalString.descriptor, isOptional = true)
        element("latitude", optionalDouble.descriptor, isOptional = true)
        element("longitude", optionalDouble.descriptor, isOptional = true)
        element("note", optionalString.descriptor, isOptional = true)
    }

    /**
     * Every element is passed to the encoder, nulls included. The element index and the serializer
     * must match the descriptor entry at that index.
     */
    override fun serialize(encoder: Encoder, value: CityProposal) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.name)
        encodeNullableSerializableElement(descriptor, 1, optionalString, value.country)
        encodeNullableSerializableElement(descriptor, 2, optionalDouble, value.latitude)
        encodeNullableSerializableElement(descriptor, 3, optionalDouble, value.longitude)
        encodeNullableSerializableElement(descriptor, 4, optionalString, value.note)
    }

    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): CityProposal = decoder.decodeStructure(descriptor) {
        var name: String? = null
        var country: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var note: String? = null
        // Loops until DECODE_DONE, so fields may arrive in any order and optional ones that never
        // arrive stay null. An index outside 0 to 4 throws a SerializationException.
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> name = decodeStringElement(descriptor, 0)
                1 -> country = decodeNullableSerializableElement(descriptor, 1, optionalString)
                2 -> latitude = decodeNullableSerializableElement(descriptor, 2, optionalDouble)
                3 -> longitude = decodeNullableSerializableElement(descriptor, 3, optionalDouble)
                4 -> note = decodeNullableSerializableElement(descriptor, 4, optionalString)
                else -> throw SerializationException("Unexpected index $index")
            }
        }
        // Input without a name throws MissingFieldException with the descriptor's serial name. For
        // example, input holding only a country yields that error, not a proposal.
        CityProposal(name ?: throw MissingFieldException("name", descriptor.serialName), country, latitude, longitude, note)
    }
}
