package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * A city configuration bundled in the app (assets/cities/<id>.json): the city id and name, the
 * area the map may show, the map settings and, when the service covers less, its service area.
 */
class CityConfig(
    val id: String,
    val name: String,
    val boundingBox: BoundingBoxData,
    val map: MapDocument,
    val serviceArea: BoundingBoxData?,
) {
    /** The configuration as the screens use it; the zoom range, default centre and zoom come from the map settings. */
    fun toDomain(): CurrentCityInfo {
        // GeoBounds takes minimum latitude, minimum longitude, maximum latitude, maximum
        // longitude; the service area below uses the same order.
        val bounds = GeoBounds(boundingBox.minLatitude, boundingBox.minLongitude, boundingBox.maxLatitude, boundingBox.maxLongitude)
        // require throws IllegalArgumentException, naming the city, when bounds.isValid is false.
        require(bounds.isValid) { "empty bounding box for city $id" }
        // Equal zooms pass, for example minZoom 12 with maxZoom 12.
        require(map.minZoom <= map.maxZoom) { "minZoom above maxZoom for city $id" }
        // Without a service area of its own the service covers the whole city box, without restricting.
        val area = serviceArea?.let {
            CurrentCityInfo.ServiceArea(GeoBounds(it.minLatitude, it.minLongitude, it.maxLatitude, it.maxLongitude), true)
        } ?: CurrentCityInfo.ServiceArea(bounds, false)
        // The zoom limits are widened to Double, while defaultZoom is passed as it is.
        return CurrentCityInfo(id, name, bounds, CurrentCityInfo.MapSettings(map.minZoom.toDouble(), map.maxZoom.toDouble(),
            GeoPoint(map.defaultCenterLatitude, map.defaultCenterLongitude), map.defaultZoom), area)
    }

    companion object {
        /**
         * Every call returns the same codec, built once when the companion is initialised.
         */
        fun serializer(): JsonCodec = CODEC
        private val CODEC = KotlinxCodec(CityConfigSerializer)
    }
}

/** Serializer of [CityConfig]: required fields id, name, boundingBox and map; optional serviceArea. */
object CityConfigSerializer : KSerializer<CityConfig> {
    /**
     * The map serializer is retyped to Any? so encodeSerializableElement accepts it; decoding
     * casts the result back to MapDocument.
     */
    @Suppress("UNCHECKED_CAST")
    private val mapSerializer = MapDocumentSerializer.INSTANCE as KSerializer<Any?>

    /**
     * The element order fixes the indices 0 to 4 that serialize and deserialize use; reordering an
     * element here shifts them.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("io.github.dorlaria.rouelibre.core.config.CityConfig") {
        element("id", String.serializer().descriptor)
        element("name", String.serializer().descriptor)
        element("boundingBox", BoundingBoxDataSerializer.descriptor)
        element("map", MapDocumentSerializer.INSTANCE.descriptor)
        // isOptional lets a document without serviceArea decode; the field then stays null.
        element("serviceArea", BoundingBoxDataSerializer.descriptor, isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: CityConfig) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.id)
        encodeStringElement(descriptor, 1, value.name)
        encodeSerializableElement(descriptor, 2, BoundingBoxDataSerializer, value.boundingBox)
        encodeSerializableElement(descriptor, 3, mapSerializer, value.map)
        // A null serviceArea is left out rather than written as null, and reading it back gives
        // null again.
        value.serviceArea?.let { encodeSerializableElement(descriptor, 4, BoundingBoxDataSerializer, it) }
    }

    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): CityConfig = decoder.decodeStructure(descriptor) {
        var id: String? = null
        var name: String? = null
        var box: BoundingBoxData? = null
        var map: MapDocument? = null
        var serviceArea: BoundingBoxData? = null
        // A key that appears twice is assigned twice, so the later value wins.
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> id = decodeStringElement(descriptor, 0)
                1 -> name = decodeStringElement(descriptor, 1)
                2 -> box = decodeSerializableElement(descriptor, 2, BoundingBoxDataSerializer)
                3 -> map = decodeSerializableElement(descriptor, 3, mapSerializer) as MapDocument
                4 -> serviceArea = decodeSerializableElement(descriptor, 4, BoundingBoxDataSerializer)
                else -> throw SerializationException("Unexpected index $index")
            }
        }
        // Collects every absent required field at once; with name and map missing, the exception
        // lists both.
        val missing = listOfNotNull(
            "id".takeIf { id == null }, "name".takeIf { name == null },
            "boundingBox".takeIf { box == null }, "map".takeIf { map == null },
        )
        if (missing.isNotEmpty()) throw MissingFieldException(missing, descriptor.serialName)
        // Each !! holds here because the check above has thrown for any null required field.
        CityConfig(id!!, name!!, box!!, map!!, serviceArea)
    }
}

/**
 * Address normalisation rules as written in assets/address-normalization/<lang>.json:
 * {"language": "fr", "unknownTokens": ["de", "la"], "replacements": {"bd": "boulevard"}}.
 */
class RulesDocument(
    val language: String,
    val unknownTokens: List<String>,
    val replacements: Map<String, String>,
) {
    /** The rules, with every word normalised like the text they apply to. Throws on a blank language. */
    fun toRules(): AddressInfo {
        // A language of spaces only throws IllegalArgumentException.
        require(language.isNotBlank()) { "blank language" }
        // An AddressInfo with no unknown tokens and no replacements serves as the tokenizer for
        // the rule words themselves.
        val plain = AddressInfo(language, emptySet(), emptyMap())
        // One entry may give several tokens; all are kept and the set drops repeats.
        val tokens = unknownTokens.flatMap { plain.tokens(it) }.toSet()
        // Each key must give exactly one token, otherwise IllegalArgumentException names it; two
        // keys that give the same token keep the later replacement, as associate keeps the last
        // pair.
        val expansions = replacements.entries.associate { (from, to) ->
            val key = plain.tokens(from).singleOrNull() ?: throw IllegalArgumentException("replacement key \"$from\" is not one word")
            // The replacement may be several words, stored as its tokens joined by single spaces.
            key to plain.tokens(to).joinToString(" ")
        }
        return AddressInfo(language, tokens, expansions)
    }

    companion object {
        fun serializer(): JsonCodec = CODEC
        private val CODEC = KotlinxCodec(RulesDocumentSerializer)
    }
}

/** Serializer of [RulesDocument]: language required; unknownTokens and replacements optional. */
object RulesDocumentSerializer : KSerializer<RulesDocument> {
    private val tokensSerializer = ListSerializer(String.serializer())
    private val replacementsSerializer = MapSerializer(String.serializer(), String.serializer())

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("io.github.dorlaria.rouelibre.core.address.NormalizationRules") {
        element("language", String.serializer().descriptor)
        element("unknownTokens", tokensSerializer.descriptor, isOptional = true)
        element("replacements", replacementsSerializer.descriptor, isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: RulesDocument) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.language)
        // Both collections are always written, empty or not, though decoding treats them as
        // optional.
        encodeSerializableElement(descriptor, 1, tokensSerializer, value.unknownTokens)
        encodeSerializableElement(descriptor, 2, replacementsSerializer, value.replacements)
    }

    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): RulesDocument = decoder.decodeStructure(descriptor) {
        var language: String? = null
        // An absent unknownTokens or replacements field decodes as empty.
        var tokens: List<String> = emptyList()
        var replacements: Map<String, String> = emptyMap()
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> language = decodeStringElement(descriptor, 0)
                1 -> tokens = decodeSerializableElement(descriptor, 1, tokensSerializer)
                2 -> replacements = decodeSerializableElement(descriptor, 2, replacementsSerializer)
                else -> throw SerializationException("Unexpected index $index")
            }
        }
        // Only language is required; its absence throws MissingFieldException.
        RulesDocument(language ?: throw MissingFieldException("language", descriptor.serialName), tokens, replacements)
    }
}
