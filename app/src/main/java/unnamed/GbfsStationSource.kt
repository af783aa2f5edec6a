package unnamed

import java.io.IOException
import java.time.Instant
import java.time.OffsetDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The station feeds of a bike-share system, read from its GBFS files over HTTP. The key of a
 * system is its GBFS discovery URL (gbfs.json); the discovery file lists the other feeds
 * (system_information, station_information, station_status, vehicle_types) by name.
 * [userAgent] is sent with every request.
 */
class GbfsStationSource(
    private val client: OkHttpClient,
    private val userAgent: String,
) : StationRemoteDataSource {
    private val json = Json { ignoreUnknownKeys = true }

    override suspend fun fetchSystemId(key: String): StationResult<StationSystemId, WebsiteError> {
        val discovery = when (val result = fetchData(key)) {
            is StationResult.Error -> return result
            is StationResult.Success -> result.value
        }
        // GBFS 2 groups feeds by language ({"en": {"feeds": [...]}}), GBFS 3 lists them directly.
        val feedList = (discovery["feeds"] ?: discovery.values.firstOrNull { it is JsonObject }?.jsonObject?.get("feeds"))
            as? JsonArray ?: return StationResult.Error(WebsiteError.Malformed("no feeds in $key"))
        val feeds = feedList.mapNotNull { feed ->
            val item = feed as? JsonObject ?: return@mapNotNull null
            val name = item.string("name") ?: return@mapNotNull null
            val url = item.string("url") ?: return@mapNotNull null
            name to url
        }.toMap()
        val systemUrl = feeds["system_information"]
        val systemId = if (systemUrl != null) {
            when (val info = fetchData(systemUrl)) {
                is StationResult.Error -> return info
                is StationResult.Success -> info.value.string("system_id") ?: key
            }
        } else {
            key
        }
        return StationResult.Success(StationSystemId(systemId, feeds))
    }

    override suspend fun fetchStationInformation(systemId: StationSystemId): StationResult<StationInformation, WebsiteError> {
        val url = systemId.feeds["station_information"] ?: return StationResult.Error(WebsiteError.NotFound)
        val data = when (val result = fetchData(url)) {
            is StationResult.Error -> return result
            is StationResult.Success -> result.value
        }
        val stations = data["stations"]?.jsonArray?.mapNotNull { element ->
            val item = element as? JsonObject ?: return@mapNotNull null
            val id = item.identifier("station_id") ?: return@mapNotNull null
            val latitude = (item["lat"] as? JsonPrimitive)?.doubleOrNull ?: return@mapNotNull null
            val longitude = (item["lon"] as? JsonPrimitive)?.doubleOrNull ?: return@mapNotNull null
            val position = try {
                GeoPoint(latitude, longitude)
            } catch (e: IllegalArgumentException) {
                return@mapNotNull null
            }
            Station2(id, item.text("name") ?: id, position, (item["capacity"] as? JsonPrimitive)?.intOrNull, item.string("post_code"))
        } ?: return StationResult.Error(WebsiteError.Malformed("no stations in $url"))
        return StationResult.Success(StationInformation(stations, data.lastUpdated(), data.string("version")))
    }

    override suspend fun fetchStationStatus(systemId: StationSystemId): StationResult<StationStatusFeed, WebsiteError> {
        val url = systemId.feeds["station_status"] ?: return StationResult.Error(WebsiteError.NotFound)
        val data = when (val result = fetchData(url)) {
            is StationResult.Error -> return result
            is StationResult.Success -> result.value
        }
        val stations = ArrayList<StationStatus>()
        for (element in data["stations"]?.jsonArray ?: return StationResult.Error(WebsiteError.Malformed("no stations in $url"))) {
            val item = element as? JsonObject ?: continue
            val id = item.identifier("station_id") ?: continue
            val byType = (item["vehicle_types_available"] as? JsonArray)?.mapNotNull { entry ->
                val count = entry as? JsonObject ?: return@mapNotNull null
                val type = count.identifier("vehicle_type_id") ?: return@mapNotNull null
                NamedCount(type, (count["count"] as? JsonPrimitive)?.intOrNull ?: 0)
            }.orEmpty()
            val propulsion = VehicleTypeMapper.parseCapacities(RouteDetails(byType, null))
            val bikes = item.int("num_bikes_available") ?: item.int("num_vehicles_available") ?: propulsion.values.sum()
            stations.add(
                StationStatus(
                    id, maxOf(bikes, 0), propulsion, maxOf(item.int("num_docks_available") ?: 0, 0),
                    item.flag("is_installed"), item.flag("is_renting"), item.flag("is_returning"),
                    item.instant("last_reported"),
                ),
            )
        }
        return StationResult.Success(StationStatusFeed(stations, data.lastUpdated()))
    }

    override suspend fun fetchVehicleTypes(systemId: StationSystemId): StationResult<StationInfo, WebsiteError> {
        val url = systemId.feeds["vehicle_types"] ?: return StationResult.Error(WebsiteError.NotFound)
        val data = when (val result = fetchData(url)) {
            is StationResult.Error -> return result
            is StationResult.Success -> result.value
        }
        val types = LinkedHashMap<String, StationPropulsionType>()
        for (element in data["vehicle_types"]?.jsonArray ?: return StationResult.Error(WebsiteError.Malformed("no vehicle types in $url"))) {
            val item = element as? JsonObject ?: continue
            val id = item.identifier("vehicle_type_id") ?: continue
            val tag = VehicleTag(item.string("form_factor") ?: "", item.string("propulsion_type") ?: "")
            types[id] = when (VehicleTypeMapper.classifyVehicle(tag)) {
                PropulsionType.Mechanical -> StationPropulsionType.WALKING
                PropulsionType.Electric -> StationPropulsionType.DOCK
                else -> StationPropulsionType.UNKNOWN
            }
        }
        val hasElectric = types.values.any { it == StationPropulsionType.DOCK }
        return StationResult.Success(StationInfo(types, hasElectric, null, null))
    }

    /** Fetches a GBFS file and returns its "data" object. */
    private suspend fun fetchData(url: String): StationResult<JsonObject, WebsiteError> = withContext(Dispatchers.IO) {
        val request = try {
            Request.Builder().url(url).header("User-Agent", userAgent).build()
        } catch (e: IllegalArgumentException) {
            return@withContext StationResult.Error(WebsiteError.Key(e.message ?: "invalid feed URL"))
        }
        try {
            client.newCall(request).execute().use { response ->
                when {
                    response.code == 404 -> StationResult.Error(WebsiteError.NotFound)
                    response.code == 401 || response.code == 403 -> StationResult.Error(WebsiteError.Key.INVALID)
                    !response.isSuccessful -> StationResult.Error(WebsiteError.Http(response.code))
                    else -> {
                        val root = json.parseToJsonElement(response.body?.string().orEmpty()).jsonObject
                        val data = root["data"] as? JsonObject
                        if (data == null) {
                            StationResult.Error(WebsiteError.Malformed("no data in $url"))
                        } else {
                            // last_updated and version sit beside data: keep them with it.
                            StationResult.Success(JsonObject(data + root.filterKeys { it == "last_updated" || it == "version" }))
                        }
                    }
                }
            }
        } catch (e: IOException) {
            StationResult.Error(WebsiteError.Network(e.message))
        } catch (e: SerializationException) {
            StationResult.Error(WebsiteError.Malformed(e.message))
        } catch (e: IllegalArgumentException) {
            StationResult.Error(WebsiteError.Malformed(e.message))
        }
    }

    private fun JsonObject.string(name: String): String? = (this[name] as? JsonPrimitive)?.takeIf { it.isString }?.content

    /** GBFS ids may be strings or numbers. */
    private fun JsonObject.identifier(name: String): String? =
        (this[name] as? JsonPrimitive)?.takeUnless { it is kotlinx.serialization.json.JsonNull }?.content?.takeIf { it.isNotBlank() }

    /** GBFS 2 names are strings; GBFS 3 names are lists of {text, language}. */
    private fun JsonObject.text(name: String): String? = when (val value = this[name]) {
        is JsonPrimitive -> value.content
        is JsonArray -> (value.firstOrNull() as? JsonObject)?.string("text")
        else -> null
    }

    private fun JsonObject.int(name: String): Int? = (this[name] as? JsonPrimitive)?.intOrNull

    /** GBFS flags are booleans or 0/1; an absent flag counts as true. */
    private fun JsonObject.flag(name: String): Boolean {
        val value = this[name] as? JsonPrimitive ?: return true
        return value.booleanOrNull ?: (value.intOrNull?.let { it != 0 } ?: true)
    }

    /** Epoch seconds (GBFS 2) or an RFC 3339 time (GBFS 3). */
    private fun JsonObject.instant(name: String): Instant? {
        val value = this[name] as? JsonPrimitive ?: return null
        value.longOrNull?.let { return Instant.ofEpochSecond(it) }
        return try {
            OffsetDateTime.parse(value.content).toInstant()
        } catch (e: java.time.format.DateTimeParseException) {
            null
        }
    }

    private fun JsonObject.lastUpdated(): Instant? = instant("last_updated")
}
