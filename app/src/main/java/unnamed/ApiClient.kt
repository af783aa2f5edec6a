package unnamed

import io.github.dorlaria.rouelibre.RoueLibreApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The cities the app ships a configuration for (assets/cities/<id>.json): their ids, and one
 * city's configuration read into what the app knows about the current city.
 */
class ApiClient(
    private val app: RoueLibreApplication,
    @JvmField val http: HttpClient,
    @JvmField val dispatcher: ContextValue,
) {

    /** Ids of the cities with a bundled configuration. */
    suspend fun fetchCityIds(): Set<String> = withContext(Dispatchers.IO) {
        (app.assets.list("cities") ?: emptyArray())
            .filter { it.endsWith(".json") }
            .map { it.removeSuffix(".json") }
            .toSet()
    }

    /** The bundled configuration of cityId; null when the app ships none for it. */
    suspend fun findCity(cityId: String): CurrentCityInfo? = withContext(Dispatchers.IO) {
        CatalogueLoader(cityId, Dependencies(app, http), null, 0).invokeSuspend(kotlin.Unit) as CurrentCityInfo?
    }
}
