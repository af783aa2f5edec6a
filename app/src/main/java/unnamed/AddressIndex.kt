/*
 * Opens the installed address dataset as a read-only SQLite database and keeps it, with every
 * street row loaded into memory, until the file's path, size or modification time changes. search
 * and reverseGeocode both start with getIndex, which reuses, reopens or drops the cached
 * AddressInfo. A search parses the query with the dataset's normalization rules and recalls
 * streets through the full-text table. It then ranks them with CollectionUtils.rank and resolves
 * each street, plus an optional house number, to a position. reverseGeocode instead picks the
 * nearest street or house number to a point.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AddressIndex(
    private val fileProvider: CacheLocator,
    private val languageSource: NormalizationRulesLoader,
    private val settings: ContextValue,
) {
    /**
     * Only one caller opens a file at a time; the cached value is checked again inside the lock,
     * so callers that waited reuse the index the first one built.
     */
    private val loadMutex = Mutex()
    private var cachedIndex: AddressInfo? = null

    suspend fun getIndex(): AddressInfo? {
        val file = fileProvider.fileFor(CacheFactory.Addresses)
        // Without a dataset the previous database is closed and forgotten, so a removed file stops
        // being used at the next lookup.
        if (file == null) {
            cachedIndex?.database?.close()
            cachedIndex = null
            return null
        }
        // A rewrite that changes the file's size or modification time gives a new key, so the old
        // database is closed and the file reopened.
        val source = "${file.path}:${file.length()}:${file.lastModified()}"
        cachedIndex?.let { if (it.source == source) return it }
        return loadMutex.withLock {
            cachedIndex?.let { if (it.source == source) return@withLock it }
            cachedIndex?.database?.close()
            val database =
                SQLiteDatabase.openDatabase(
                    file.path,
                    null,
                    SQLiteDatabase.OPEN_READONLY,
                    AddressDatabaseErrorHandler(),
                )
            // A damaged or mismatched index closes the database it opened before the error goes on.
            try {
                val streets = readStreets(database)
                // Missing, non-numeric or non-positive metadata falls back to SCALE_FALLBACK, the
                // divisor readHouseNumbers applies to stored offsets.
                val deltaScale =
                    database.rawQuery("SELECT value FROM metadata WHERE key = ?", arrayOf("deltaScale")).use { cursor ->
                        if (cursor.moveToFirst() && cursor.getString(0) != null) {
                            cursor.getString(0).toDoubleOrNull()?.takeIf { it > 0 } ?: SCALE_FALLBACK
                        } else {
                            SCALE_FALLBACK
                        }
                    }
                // An absent or blank language defaults to "fr" before the normalization rules are
                // loaded.
                val localeTag =
                    database.rawQuery("SELECT value FROM metadata WHERE key = ?", arrayOf("normalizationLanguage")).use { cursor ->
                        if (cursor.moveToFirst()) cursor.getString(0) else null
                    }
                        ?.takeIf { it.isNotBlank() }
                        ?: "fr"
                val normalization = languageSource.getRules(localeTag)
                // The cache is set only after every read above has succeeded.
                AddressInfo(source, database, streets, deltaScale, normalization).also { cachedIndex = it }
            } catch (e: Throwable) {
                database.close()
                throw e
            }
        }
    }

    /**
     * Loads every street row once per opened file; ranking and findNearest scan this list instead
     * of querying SQLite. The SELECT order fixes the indexes below: former city is column 4,
     * latitude and longitude are 5 and 6. Nullable type and former city stay null.
     */
    private fun readStreets(database: SQLiteDatabase): ArrayList<SearchableStreet> {
        val cursor =
            database.rawQuery(
                "SELECT id, normalized_type, normalized_name, " +
                    "normalized_city, normalized_former_city, latitude, longitude FROM street",
                null,
            )
        return cursor.use { c ->
            val result = ArrayList<SearchableStreet>(c.count)
            while (c.moveToNext()) {
                result.add(
                    SearchableStreet(
                        id = c.getLong(0),
                        type = if (c.isNull(1)) null else c.getString(1),
                        name = c.getString(2),
                        city = c.getString(3),
                        position = GeoPoint(c.getDouble(5), c.getDouble(6)),
                        formerCity = if (c.isNull(4)) null else c.getString(4),
                    ),
                )
            }
            result
        }
    }

    /** The opened address file: its key, database, streets in memory, delta scale and rules. */
    class AddressInfo(
        val source: String,
        val database: SQLiteDatabase,
        val streets: List<SearchableStreet>,
        val deltaScale: Double,
        val normalization: unnamed.AddressInfo,
    )

    /** Builds a street row; Kotlin names the arguments, which the Java constructor cannot take. */
    private fun SearchableStreet(
        id: Long,
        type: String?,
        name: String,
        city: String,
        position: GeoPoint,
        formerCity: String?,
    ): SearchableStreet = unnamed.SearchableStreet(id, type, name, city, position, formerCity)

    /** Address lookups read files and SQLite: callers switch to this dispatcher. */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /** Where the address dataset is installed. */
    val store: CacheLocator get() = fileProvider

    /**
     * Finds addresses for [query], nearest to [location] first among equally good streets: at most
     * [limit] results, as [SuccessResult] with a list of [HybridCacheEntry], or [FailureResult]
     * when no address dataset is installed.
     */
    suspend fun search(query: String, location: GeoPoint?, limit: Int, formatter: LocaleFormatter): LoadResult<List<HybridCacheEntry>> {
        // A missing dataset gives a FailureResult, while a query with no tokens after parsing
        // succeeds with an empty list and runs no SQL.
        val info = getIndex() ?: return FailureResult(MissingAddressData)
        val parsed = info.normalization.parseQuery(query)
        if (parsed.tokens.isEmpty()) return SuccessResult(emptyList())
        // Wraps the caller's Job, or a fresh one outside any job, so searchStreets can stop before
        // its full scan once the caller is cancelled.
        val job = AddressSearchJob(currentCoroutineContext()[Job] ?: Job())
        val streets = searchStreets(info, parsed, location, limit, formatter, job)
        return SuccessResult(
            streets.map { street ->
                val distance = if (location != null) ValueHelpers.distance(street.position, location) else 0.0
                matchAddress(info, AddressItem(street, distance), parsed)
            },
        )
    }

    /** The nearest known address to [point], or null without data or when nothing is close. */
    suspend fun reverseGeocode(point: GeoPoint): HybridCacheEntry? {
        val info = getIndex() ?: return null
        return findNearest(info, point)
    }

    /** No address dataset is installed for the active city. */
    object MissingAddressData

    companion object {
        /**
         * Finds the nearest address record to an arbitrary position.
         *
         * Only the [MAX_POINT_STREET_CANDIDATES] closest streets within [MAX_POINT_STREET_RADIUS] are considered.
         * The closest house number (or the street position when a street has none) must lie within
         * [MAX_POINT_ADDRESS_RADIUS]; within [MAX_POINT_EXACT_RADIUS] the house number is reported as an exact
         * match, otherwise only the street is.
         */
        fun findNearest(info: AddressInfo, point: GeoPoint): HybridCacheEntry? {
            // Distances use whatever units ValueHelpers.distance returns, and the radius constants
            // are compared in those same units.
            val candidates =
                info.streets
                    .filter { ValueHelpers.distance(it.position, point) <= MAX_POINT_STREET_RADIUS }
                    .sortedBy { ValueHelpers.distance(it.position, point) }
                    .take(MAX_POINT_STREET_CANDIDATES)
            if (candidates.isEmpty()) return null

            var bestDistance = Double.MAX_VALUE
            var bestStreet: SearchableStreet? = null
            var bestEntry: AddressEntry? = null
            // For each candidate the closest house number counts, or the street position when it
            // has none; the strict comparison keeps the earlier, nearer street on ties.
            for (street in candidates) {
                val numbers = readHouseNumbers(info, street.id, street.position)
                val nearest = numbers.minByOrNull { ValueHelpers.distance(it.position, point) }
                val distance =
                    nearest?.let { ValueHelpers.distance(it.position, point) } ?: ValueHelpers.distance(street.position, point)
                if (distance < bestDistance) {
                    bestDistance = distance
                    bestStreet = street
                    bestEntry = nearest
                }
            }
            val street = bestStreet ?: return null
            // Example: a best distance of 40 is within 50, so number, suffix and Exact are
            // reported; 120 gives StreetOnly with no number but the house number's position; 200
            // returns null.
            if (bestDistance > MAX_POINT_ADDRESS_RADIUS) return null

            val exact = bestDistance <= MAX_POINT_EXACT_RADIUS
            val streetInfo = readStreetInfo(info, street.id)
            return HybridCacheEntry(
                streetId = street.id,
                number = if (exact) bestEntry?.number else null,
                suffix = if (exact) bestEntry?.suffix.orEmpty() else "",
                displayName = streetInfo.displayName,
                city = streetInfo.city,
                postcode = streetInfo.postcode,
                kind = streetInfo.kind,
                position = bestEntry?.position ?: street.position,
                quality = if (bestEntry != null && exact) MatchQuality.Exact else MatchQuality.StreetOnly,
                distance = bestDistance,
                source = info.normalization.language,
            )
        }

        /**
         * An exact number match wins, preferring the query's suffix and otherwise the lowest
         * suffix. Without one, interpolation supplies the position and quality. With no house
         * numbers, or when interpolation returns nothing, the street anchor is kept with
         * StreetOnly.
         */
        fun matchAddress(info: AddressInfo, item: AddressItem, query: AddressResult): HybridCacheEntry {
            val street = item.street
            val anchor = street.position
            val streetInfo = readStreetInfo(info, street.id)
            var position = anchor
            var quality = MatchQuality.StreetOnly
            val number = query.number
            if (number != null) {
                val numbers = readHouseNumbers(info, street.id, anchor)
                if (numbers.isNotEmpty()) {
                    val matching = numbers.filter { it.number == number }
                    val entry =
                        matching.firstOrNull { it.suffix == query.suffix }
                            ?: matching.minWithOrNull(compareBy({ it.suffix }))
                    if (entry != null) {
                        position = entry.position
                        quality = MatchQuality.Exact
                    } else {
                        // Interpolate among same-parity numbers first, then among all numbers of the street.
                        val sameParity = numbers.filter { (it.number % 2) == (number % 2) }
                        val interpolated =
                            interpolateHouseNumber(number, sameParity) ?: interpolateHouseNumber(number, numbers)
                        if (interpolated != null) {
                            position = interpolated.position
                            quality = interpolated.quality
                        }
                    }
                }
            }
            return HybridCacheEntry(
                streetId = street.id,
                number = if (quality == MatchQuality.StreetOnly) null else number,
                suffix = query.suffix,
                displayName = streetInfo.displayName,
                city = streetInfo.city,
                postcode = streetInfo.postcode,
                kind = streetInfo.kind,
                position = position,
                quality = quality,
                distance = item.distance,
                source = info.normalization.language,
            )
        }

        /** Finds matching streets: FTS recall, then exact scored filtering on the persistent set. */
        fun searchStreets(
            info: AddressInfo,
            query: AddressResult,
            point: GeoPoint?,
            limit: Int,
            normalizer: LocaleFormatter,
            currentJob: AddressSearchJob,
        ): List<SearchableStreet> {
            val streets = info.streets
            val normalization = info.normalization
            // Tokens the rules mark as unknown are left out of the full-text query, unless that
            // would leave nothing, in which case all tokens are used.
            val meaningful = query.tokens.filterNot { it in normalization.unknownTokens }
            val terms = if (meaningful.isNotEmpty()) meaningful else query.tokens
            val streetQuery = terms.joinToString(" ") { normalizer.format(it) }
            // Bound to the MATCH and LIMIT placeholders: recall is capped at 400 docids, which are
            // then matched against street ids.
            val limits = arrayOf(streetQuery, "400")

            val matchingIds = HashSet<Long>()
            val cursor =
                info.database.rawQuery(
                    "SELECT docid FROM street_search WHERE street_search MATCH ? LIMIT ?",
                    limits,
                )
            cursor.use {
                while (it.moveToNext()) {
                    matchingIds.add(it.getLong(0))
                }
            }

            // With no hits the filter is skipped and an empty list is ranked, which leads to the
            // fallback below.
            val matching = if (matchingIds.isEmpty()) emptyList() else streets.filter { it.id in matchingIds }
            val matches =
                CollectionUtils.rank(
                    streets = matching,
                    query = query,
                    unknownTokens = normalization.unknownTokens,
                    point = point,
                    limit = limit,
                    normalizer = normalizer,
                )
            // Example: with limit 10, two ranked hits fall back to the full scan; with limit 2,
            // two hits are enough.
            if (matches.size >= 3 || matches.size >= limit) return matches

            // Too few FTS hits: rank the whole street set instead.
            currentJob.state.ensureActive()
            return CollectionUtils.rank(streets, query, normalization.unknownTokens, point, limit, normalizer)
        }

        private const val MAX_POINT_STREET_RADIUS = 900.0
        private const val MAX_POINT_STREET_CANDIDATES = 40
        private const val MAX_POINT_ADDRESS_RADIUS = 150.0
        private const val MAX_POINT_EXACT_RADIUS = 50.0
        private const val SCALE_FALLBACK = 100000.0

        private fun readStreetInfo(
            info: AddressInfo,
            streetId: Long,
        ): StreetInfo {
            val cursor =
                info.database.rawQuery(
                    "SELECT display_name, city, former_city, postcode, kind FROM street WHERE id = ?",
                    arrayOf(streetId.toString()),
                )
            return cursor.use {
                // A street id with no row throws IllegalStateException.
                check(it.moveToFirst()) { "street $streetId absent from the index" }
                val displayName = it.getString(0)
                // The former city, when present, is shown instead of the current one.
                val city = it.getString(2) ?: it.getString(1)
                val postcode = if (it.isNull(3)) null else it.getString(3)
                // A kind of 1 is a landmark; any other value is a street.
                val kind = if (it.getInt(4) == 1) AddressKind.Landmark else AddressKind.Street
                StreetInfo(displayName = displayName, city = city, postcode = postcode, kind = kind)
            }
        }

        /**
         * House positions are stored as integer offsets from the street anchor: with deltaScale
         * 100000, a delta_lat of 250 adds 0.0025 to the anchor latitude.
         */
        private fun readHouseNumbers(
            info: AddressInfo,
            streetId: Long,
            anchor: GeoPoint,
        ): List<AddressEntry> {
            val cursor =
                info.database.rawQuery(
                    "SELECT number, suffix, delta_lat, delta_lon FROM house_number WHERE street_id = ?",
                    arrayOf(streetId.toString()),
                )
            return cursor.use { c ->
                val numbers = ArrayList<AddressEntry>(c.count)
                while (c.moveToNext()) {
                    val scale = info.deltaScale
                    numbers.add(
                        AddressEntry(
                            number = c.getInt(0),
                            suffix = c.getString(1),
                            position =
                                GeoPoint(
                                    anchor.lat + c.getInt(2) / scale,
                                    anchor.lon + c.getInt(3) / scale,
                                ),
                        ),
                    )
                }
                numbers
            }
        }
    }
}
