/*
 * Fetches GBFS feeds and turns them into station results. fetchSystemId reads the discovery
 * document into a name-to-URL map; the other three fetches look up their feed URL in that map and
 * read it. Each request goes through fetchJson, which turns HTTP, network and parse failures into
 * WebsiteError values, and then, which runs a reader only on success and passes errors through.
 * Malformed entries inside a list are skipped rather than failing the whole feed.
 */
package unnamed

import java.io.IOException
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull

/**
 * Reads a bike-share system's GBFS feeds (v2 or v3) over HTTP. The key is the URL of the system's
 * discovery file (gbfs.json); it lists the other feeds by name.
 */
class GbfsRemoteSource(private val client: HttpClient) : StationRemoteDataSource {

    override suspend fun fetchSystemId(key: String): StationResult<StationSystemId, WebsiteError> {
        // A blank key fails as an invalid key without any request.
        if (key.isBlank()) return StationResult.Error(WebsiteError.Key.INVALID)
        return fetchJson(key).then { root ->
            // v2 nests the feeds under a language ("en"), v3 puts them directly under data.
            val data = root.obj("data") ?: return@then malformed("no data")
            // The feeds array is looked for directly under data first; otherwise the first object
            // under data that holds a feeds array is used.
            val feedList = (data["feeds"] as? JsonArray) ?: data.values.firstNotNullOfOrNull { (it as? JsonObject)?.get("feeds") as? JsonArray }
                ?: return@then malformed("no feeds")
            val feeds = LinkedHashMap<String, String>()
            for (feed in feedList) {
                val entry = feed as? JsonObject ?: continue
                val name = entry.string("name") ?: continue
                val url = entry.string("url") ?: continue
                // Entries lacking a name or url are skipped; a repeated name keeps the last URL.
                feeds[name] = url
            }
            StationResult.Success(StationSystemId(key, feeds))
        }
    }

    override suspend fun fetchStationInformation(systemId: StationSystemId): StationResult<StationInformation, WebsiteError> {
        // Without this feed in the discovery map the result is NotFound and nothing is fetched.
        val url = systemId.feeds["station_information"] ?: return StationResult.Error(WebsiteError.NotFound)
        return fetchJson(url).then { root ->
            val list = root.obj("data")?.get("stations") as? JsonArray ?: return@then malformed("no stations")
            val stations = list.mapNotNull { element ->
                val station = element as? JsonObject ?: return@mapNotNull null
                // Stations missing an id or numeric coordinates are dropped; the name falls back
                // to the id, while capacity and post code may be null.
                val id = station.string("station_id") ?: return@mapNotNull null
                val lat = station.number("lat") ?: return@mapNotNull null
                val lon = station.number("lon") ?: return@mapNotNull null
                StationDetails(id, station.text("name") ?: id, GeoPoint(lat, lon), station.int("capacity"), station.string("post_code"))
            }
            StationResult.Success(StationInformation(stations, root.instant("last_updated"), root.string("version")))
        }
    }

    override suspend fun fetchStationStatus(systemId: StationSystemId): StationResult<StationStatusFeed, WebsiteError> {
        val url = systemId.feeds["station_status"] ?: return StationResult.Error(WebsiteError.NotFound)
        return fetchJson(url).then { root ->
            val list = root.obj("data")?.get("stations") as? JsonArray ?: return@then malformed("no stations")
            val statuses = ArrayList<StationStatus>()
            for (element in list) {
                val station = element as? JsonObject ?: continue
                val id = station.string("station_id") ?: continue
                val byType = LinkedHashMap<String, Int>()
                (station["vehicle_types_available"] as? JsonArray)?.forEach { type ->
                    val entry = type as? JsonObject ?: return@forEach
                    val typeId = entry.string("vehicle_type_id") ?: return@forEach
                    // A type entry without a count counts as 0.
                    byType[typeId] = entry.int("count") ?: 0
                }
                // The vehicle count takes num_vehicles_available, else num_bikes_available, else
                // the sum of per-type counts: with types a=3 and b=2 and neither field, it is 5.
                // Missing dock counts read as 0 and missing flags as true.
                statuses.add(
                    StationStatus(
                        id,
                        station.int("num_vehicles_available") ?: station.int("num_bikes_available") ?: byType.values.sum(),
                        byType,
                        station.int("num_docks_available") ?: 0,
                        station.bool("is_installed") ?: true,
                        station.bool("is_renting") ?: true,
                        station.bool("is_returning") ?: true,
                        station.instant("last_reported"),
                    ),
                )
            }
            StationResult.Success(StationStatusFeed(statuses, root.instant("last_updated")))
        }
    }

    override suspend fun fetchVehicleTypes(systemId: StationSystemId): StationResult<StationInfo, WebsiteError> {
        // Name and operator come from system_information when it is listed; a failed fetch of it
        // is ignored and leaves both null.
        val systemInfo = systemId.feeds["system_information"]?.let { fetchJson(it) }
        val info = (systemInfo as? StationResult.Success)?.value?.obj("data")
        val name = info?.text("name")
        val operator = info?.text("operator")
        // Systems without a vehicle types feed use the usual type ids.
        val url = systemId.feeds["vehicle_types"]
            ?: return StationResult.Success(StationInfo(DefaultPropulsionStatuses, true, name, operator))
        return fetchJson(url).then { root ->
            val list = root.obj("data")?.get("vehicle_types") as? JsonArray ?: return@then malformed("no vehicle types")
            val types = LinkedHashMap<String, StationPropulsionType>()
            for (element in list) {
                val type = element as? JsonObject ?: continue
                val id = type.string("vehicle_type_id") ?: continue
                val propulsion = type.string("propulsion_type")
                types[id] = when {
                    propulsion == null -> StationPropulsionType.UNKNOWN
                    propulsion in VehicleTypeMapper.ELECTRIC_TYPES -> StationPropulsionType.DOCK
                    propulsion == "human" -> StationPropulsionType.WALKING
                    else -> StationPropulsionType.UNKNOWN
                }
            }
            // The flag is true when at least one type mapped to DOCK; a list whose types are all
            // human or unknown gives false.
            StationResult.Success(StationInfo(types, types.values.any { it == StationPropulsionType.DOCK }, name, operator))
        }
    }

    /** GETs the URL and parses the body as a JSON object. */
    private suspend fun fetchJson(url: String): StationResult<JsonObject, WebsiteError> = withContext(Dispatchers.IO) {
        // The request and parsing run on the IO dispatcher; a URL the request builder rejects with
        // IllegalArgumentException becomes an invalid-key error before any connection.
        val request = try {
            HttpRequest(RequestBuilder(11).url(url).header("User-Agent", USER_AGENT))
        } catch (e: IllegalArgumentException) {
            return@withContext StationResult.Error(WebsiteError.Key.INVALID)
        }
        try {
            // use closes the response on every path, including the error results.
            HttpCall(client, request).execute().use { response ->
                when {
                    // Status checks go in order: 404 is NotFound, 401 and 403 are a refused key
                    // carrying the code, any other unsuccessful code is an Http error.
                    response.code == 404 -> StationResult.Error(WebsiteError.NotFound)
                    response.code == 401 || response.code == 403 -> StationResult.Error(WebsiteError.Key("refused (${response.code})"))
                    !response.successful -> StationResult.Error(WebsiteError.Http(response.code))
                    else -> {
                        val text = response.body?.string().orEmpty()
                        // A body that does not parse, or parses to something other than an object
                        // such as a top-level array, becomes Malformed.
                        val parsed = try {
                            Json.parseToJsonElement(text) as? JsonObject
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                        if (parsed == null) StationResult.Error(WebsiteError.Malformed("not a JSON object")) else StationResult.Success(parsed)
                    }
                }
            }
        } catch (e: IOException) {
            // I/O failures during the call or the body read become a Network error with the
            // exception's message.
            StationResult.Error(WebsiteError.Network(e.message))
        }
    }

    /**
     * Chains a reader onto a fetch: on success the parsed object goes to read, and an error is
     * returned as it is, so a failed fetch never reaches the parser.
     */
    private inline fun <T> StationResult<JsonObject, WebsiteError>.then(
        read: (JsonObject) -> StationResult<T, WebsiteError>,
    ): StationResult<T, WebsiteError> = when (this) {
        is StationResult.Success -> read(value)
        is StationResult.Error -> this
    }

    private fun malformed(message: String) = StationResult.Error(WebsiteError.Malformed(message))

    private fun JsonObject.obj(key: String) = this[key] as? JsonObject

    /**
     * Any primitive gives its text, so a numeric id 42 reads as "42"; JSON null and non-primitives
     * give null.
     */
    private fun JsonObject.string(key: String) = (this[key] as? JsonPrimitive)?.takeIf { it !is kotlinx.serialization.json.JsonNull }?.content

    /** A text that GBFS v3 gives as [{"text", "language"}] and v2 as a plain string. */
    private fun JsonObject.text(key: String): String? =
        string(key) ?: ((this[key] as? JsonArray)?.firstOrNull() as? JsonObject)?.string("text")

    private fun JsonObject.number(key: String) = (this[key] as? JsonPrimitive)?.doubleOrNull

    private fun JsonObject.int(key: String) = (this[key] as? JsonPrimitive)?.intOrNull

    private fun JsonObject.bool(key: String): Boolean? {
        val value = this[key] as? JsonPrimitive ?: return null
        // Accepts JSON booleans and also integers, where 0 is false and any other integer true;
        // anything else is null.
        return value.booleanOrNull ?: value.intOrNull?.let { it != 0 }
    }

    /** GBFS v2 times are epoch seconds, v3 times ISO-8601 strings. */
    private fun JsonObject.instant(key: String): Instant? {
        val value = this[key] as? JsonPrimitive ?: return null
        // A whole number is taken as epoch seconds, so 60 is one minute after the epoch; other
        // text is parsed as an ISO-8601 offset date-time, and unparsable text gives null.
        value.longOrNull?.let { return Instant.ofEpochSecond(it) }
        return try {
            java.time.OffsetDateTime.parse(value.content).toInstant()
        } catch (e: java.time.format.DateTimeParseException) {
            null
        }
    }

    private companion object {
        /**
         * Sent as the User-Agent header of every request.
         */
        const val USER_AGENT = "RoueLibre/1.2.4 (+https://project.example/app)"
    }
}
