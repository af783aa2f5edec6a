package unnamed

import android.content.Context
import io.github.dorlaria.rouelibre.R
import java.text.Normalizer
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** A city as the city finder lists it: its catalogue id ([city]), name and region. */
data class SearchCity(val city: String, val name: String, val postalcode: String?)

/** The cities the city finder lists. */
data class SearchCatalogue(val cities: List<SearchCity>)

/**
 * What the city finder shows of one city: its region ([Info.city]) and the code its download
 * button hands on ([Info.countryCode], the catalogue id).
 */
data class CityDetails(val info: Info) {
    data class Info(val city: String, val countryCode: String?)
}

/** The catalogue's cities for the city finder. */
suspend fun RemoteDataSource.load(): SearchCatalogue {
    // Refreshes files/catalogue.json from the server first; a failed download keeps the earlier copy.
    downloadCatalogue(context.applicationContext as io.github.dorlaria.rouelibre.RoueLibreApplication)
    return withContext(dispatcher) { loadSaved() }
}

private fun RemoteDataSource.loadSaved(): SearchCatalogue =
    SearchCatalogue(loadIndex().cities.map { SearchCity(it.id, it.name, it.region) })

/** One catalogue city's details, or null when the catalogue does not have it. */
suspend fun RemoteDataSource.getCity(id: String): CityDetails? = withContext(dispatcher) {
    val city = loadIndex().cities.firstOrNull { it.id == id } ?: return@withContext null
    CityDetails(CityDetails.Info(city.region.orEmpty(), city.id))
}

/** A city row's label: "name (region)", or the name alone. */
fun formatCityLabel(context: Context, name: String, region: String?): String =
    if (region.isNullOrBlank()) name else context.getString(R.string.network_with_city, name, region)

/**
 * Other names to search each city by, keyed by city id, from assets/search_filters.json (an object
 * of arrays). Empty when the file is missing.
 */
fun loadSearchFilters(context: Context): Map<String, List<String>> {
    val text = try {
        context.assets.open("search_filters.json").bufferedReader().use { it.readText() }
    } catch (e: java.io.IOException) {
        return emptyMap()
    }
    val json = JSONObject(text)
    val result = LinkedHashMap<String, List<String>>()
    for (key in json.keys()) {
        val names = json.getJSONArray(key)
        result[key] = List(names.length()) { names.getString(it) }
    }
    return result
}

/**
 * The cities whose name, region or other names contain every word of the query; accents and case
 * are ignored. A blank query keeps every city.
 */
fun filterCities(cities: List<SearchCity>, query: String, filters: Map<String, List<String>>): List<SearchCity> {
    val words = fold(query).split(' ').filter { it.isNotEmpty() }
    if (words.isEmpty()) return cities
    return cities.filter { city ->
        val haystack = fold((listOf(city.name, city.postalcode.orEmpty()) + filters[city.city].orEmpty()).joinToString(" "))
        words.all { haystack.contains(it) }
    }
}

private fun fold(text: String): String =
    Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{M}+"), "").lowercase().trim()
