package unnamed

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

/**
 * Reads the city catalogue: a JSON array of city entries, or an object whose "cities" member is
 * that array. Entries that fail their checks ([CityEntryDocument.toCityEntry] gives null) are left
 * out; text that is not a catalogue gives a [FailureResult] with an [ErrorMessage].
 */
object CatalogueParser {
    private val json = Json { ignoreUnknownKeys = true }

    @JvmStatic
    fun parse(text: String): CatalogueResult {
        return try {
            val root = json.parseToJsonElement(text)
            val items = when (root) {
                is JsonArray -> root
                is JsonObject -> root["cities"] as? JsonArray ?: return FailureResult(ErrorMessage("catalogue without a \"cities\" list"))
                else -> return FailureResult(ErrorMessage("catalogue is not a list"))
            }
            val entries = items.mapNotNull { item ->
                val document = json.decodeFromJsonElement(CityEntryDocumentSerializer.INSTANCE, item) as CityEntryDocument
                document.toCityEntry()
            }
            SuccessResult(entries)
        } catch (e: SerializationException) {
            FailureResult(ErrorMessage(e.message ?: "unreadable catalogue"))
        } catch (e: IllegalArgumentException) {
            FailureResult(ErrorMessage(e.message ?: "inconsistent catalogue"))
        }
    }
}
