package unnamed

import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import java.text.Normalizer
import kotlinx.coroutines.Job

/**
 * Address normalisation rules of one language (assets/address-normalization/<lang>.json):
 * query and index text are lower-cased, stripped of accents and split into words; [replacements]
 * expands abbreviations ("bd" -> "boulevard"), and [unknownTokens] are filler words ("de", "la")
 * that alone cannot identify a street.
 */
class AddressInfo(
    val language: String,
    val unknownTokens: Set<String>,
    val replacements: Map<String, String>,
) {
    /** Normalised words of [text], abbreviations expanded. */
    fun tokens(text: String): List<String> {
        // Expansions are written with their accents ("pdt" -> "président"), the index without.
        return plain(text).split(NON_WORD).filter { it.isNotEmpty() }.map { word -> replacements[word]?.let(::plain) ?: word }
    }

    private fun plain(text: String): String =
        Normalizer.normalize(text.lowercase(), Normalizer.Form.NFD).replace(COMBINING_MARKS, "")

    /**
     * Reads a query: the first word made of digits, with an optional letter suffix ("12", "12b",
     * "12 bis"), is the house number when other words follow; the rest are the street words.
     */
    fun parseQuery(text: String): AddressResult {
        val words = tokens(text)
        var number: Int? = null
        var suffix = ""
        val rest = ArrayList<String>(words.size)
        var index = 0
        while (index < words.size) {
            val word = words[index]
            val match = HOUSE_NUMBER.matchEntire(word)
            if (number == null && match != null && words.size > 1) {
                number = match.groupValues[1].toIntOrNull()
                suffix = match.groupValues[2]
                if (suffix.isEmpty() && index + 1 < words.size && words[index + 1] in NUMBER_SUFFIXES) {
                    suffix = words[index + 1]
                    index++
                }
            } else {
                rest.add(word)
            }
            index++
        }
        return AddressResult(rest, number, suffix)
    }

    override fun toString(): String = "AddressInfo(language=$language)"

    companion object {
        private val COMBINING_MARKS = Regex("\\p{Mn}+")
        private val NON_WORD = Regex("[^\\p{L}\\p{Nd}]+")
        private val HOUSE_NUMBER = Regex("(\\d{1,5})([a-z]?)")
        private val NUMBER_SUFFIXES = setOf("bis", "ter", "quater", "a", "b", "c", "d")
    }
}

/** A parsed address query: street words, and the house number with its suffix when given. */
data class AddressResult(val tokens: List<String>, val number: Int?, val suffix: String)

/** A street chosen for a query, at [distance] metres from the reference point (0 without one). */
data class AddressItem(val street: SearchableStreet, val distance: Double)

/** One house number of a street, placed from the street's anchor and the stored deltas. */
data class AddressEntry(val number: Int, val suffix: String?, val position: GeoPoint)

/** The display columns of a street row. */
data class StreetInfo(val displayName: String, val city: String?, val postcode: String?, val kind: AddressKind)

enum class AddressKind { Street, Landmark }

/** How precisely an address was placed. */
enum class MatchQuality { Exact, Interpolated, StreetOnly }

/** A position worked out between two known house numbers. */
data class InterpolatedPosition(val position: GeoPoint, val quality: MatchQuality)

/** The search an address lookup runs in; checked between its phases so a cancelled search stops. */
class AddressSearchJob(val state: Job)

/**
 * A found address: the street, the house number when it was placed exactly or by interpolation,
 * the position, the match quality, the distance to the reference point and the language of the
 * rules used ([source]).
 */
data class HybridCacheEntry(
    val streetId: Long,
    val number: Int?,
    val suffix: String,
    val displayName: String,
    val city: String?,
    val postcode: String?,
    val kind: AddressKind,
    val position: GeoPoint,
    val quality: MatchQuality,
    val distance: Double,
    val source: String,
) {
    /** The position, as the screens name it. */
    val point: GeoPoint get() = position

    /** "12 bis Rue de la Paix", or the street name alone. */
    val name: String
        get() = if (number != null) "$number${if (suffix.isEmpty()) "" else " $suffix"} $displayName" else displayName
}

/** Leaves a corrupt address file in place (it is read-only here) instead of deleting it. */
class AddressDatabaseErrorHandler : DatabaseErrorHandler {
    override fun onCorruption(dbObj: SQLiteDatabase) {
        if (dbObj.isOpen) dbObj.close()
    }
}

/**
 * Places [number] between the nearest known numbers below and above it on the street, in
 * proportion; with numbers only on one side, takes the nearest one. Null without any number.
 */
internal fun interpolateHouseNumber(number: Int, numbers: List<AddressEntry>): InterpolatedPosition? {
    if (numbers.isEmpty()) return null
    val below = numbers.filter { it.number < number }.maxByOrNull { it.number }
    val above = numbers.filter { it.number > number }.minByOrNull { it.number }
    if (below != null && above != null) {
        val fraction = (number - below.number).toDouble() / (above.number - below.number)
        val latitude = below.position.latitude + (above.position.latitude - below.position.latitude) * fraction
        val longitude = below.position.longitude + (above.position.longitude - below.position.longitude) * fraction
        return InterpolatedPosition(GeoPoint(latitude, longitude), MatchQuality.Interpolated)
    }
    val nearest = below ?: above ?: return null
    return InterpolatedPosition(nearest.position, MatchQuality.Interpolated)
}
