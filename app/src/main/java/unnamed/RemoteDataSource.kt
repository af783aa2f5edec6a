package unnamed

import android.content.Context
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import org.json.JSONArray
import org.json.JSONObject

/**
 * The city catalogue as last downloaded (files/catalogue.json) and the data installed per city
 * (files/datasets/<city id>). Reads block: callers switch to [dispatcher] first.
 */
class RemoteDataSource(
    @JvmField val context: Context,
    private val datasets: CacheLocator,
    @JvmField val dispatcher: CoroutineDispatcher,
    private val callback: RepositoryCallback,
) {

    /** One catalogue entry, with its bounding box when the catalogue gives one. */
    class CatalogueCity(
        @JvmField val id: String,
        @JvmField val name: String,
        @JvmField val region: String?,
        @JvmField val dataVersion: Long,
        private val box: DoubleArray?,
    ) {
        fun contains(point: GeoPoint): Boolean {
            val b = box ?: return false
            return point.latitude in b[0]..b[2] && point.longitude in b[1]..b[3]
        }
    }

    /** The catalogue's cities. */
    class CatalogueIndex(@JvmField val cities: List<CatalogueCity>) {
        /** The first city whose bounding box holds point. */
        fun findAt(point: GeoPoint): CatalogueCity? = cities.firstOrNull { it.contains(point) }
    }

    /** The saved catalogue; empty when none was downloaded yet. */
    fun loadIndex(): CatalogueIndex {
        val file = File(context.filesDir, "catalogue.json")
        if (!file.isFile) return CatalogueIndex(emptyList())
        val text = file.readText()
        val array = if (text.trimStart().startsWith("[")) JSONArray(text) else JSONObject(text).optJSONArray("cities") ?: JSONArray()
        val cities = ArrayList<CatalogueCity>(array.length())
        for (i in 0 until array.length()) {
            val entry = array.optJSONObject(i) ?: continue
            val id = entry.optString("id")
            if (id.isEmpty()) continue
            val boxJson = entry.optJSONObject("boundingBox")
            val box = boxJson?.let {
                doubleArrayOf(it.optDouble("minLatitude"), it.optDouble("minLongitude"), it.optDouble("maxLatitude"), it.optDouble("maxLongitude"))
            }
            val version = entry.optLong("dataVersion", entry.optString("releaseTag").filter { it.isDigit() }.toLongOrNull() ?: 0L)
            cities.add(
                CatalogueCity(id, entry.optString("displayName", id), entry.optString("mainCity").ifEmpty { null }, version, box)
            )
        }
        return CatalogueIndex(cities)
    }

    /**
     * A stamp of the data installed for the city (the newest file's time), 0 when nothing is
     * installed.
     */
    fun installedVersion(cityId: String): Long {
        val dir = File(File(context.filesDir, "datasets"), cityId)
        return dir.walkTopDown().filter { it.isFile }.maxOfOrNull { it.lastModified() } ?: 0L
    }

    /** The active city's id, as the graph knows it. */
    suspend fun activeCityId(): String? = callback.activeCityId()
}
