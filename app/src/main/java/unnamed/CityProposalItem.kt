package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * A city as the city list proposes it: whether it is the active city, how much of its data is
 * stored ([count]) and whether a bundled configuration allows it.
 */
data class CityProposalItem(
    val entry: CityEntry,
    val active: Boolean,
    val count: Int,
    val allowed: Boolean,
) : Parcelable {

    /** Sort rank: the active city first, then allowed cities, then the others. */
    val condition: Int
        get() = when {
            active -> 0
            allowed -> 1
            else -> 2
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(entry) {
            dest.writeString(id)
            dest.writeString(name)
            dest.writeString(mainCity)
            dest.writeString(operator)
            dest.writeString(country)
            dest.writeDouble(bounds.minLatitude)
            dest.writeDouble(bounds.minLongitude)
            dest.writeDouble(bounds.maxLatitude)
            dest.writeDouble(bounds.maxLongitude)
            dest.writeDouble(centre.latitude)
            dest.writeDouble(centre.longitude)
            dest.writeValue(stationCount)
            dest.writeInt(stationSamples.size)
            for (sample in stationSamples) {
                dest.writeDouble(sample.latitude)
                dest.writeDouble(sample.longitude)
            }
            dest.writeString(gbfsDiscoveryUrl)
            dest.writeString(manifestUrl)
            dest.writeValue(dataSizeBytes)
            dest.writeString(releaseTag)
        }
        dest.writeInt(if (active) 1 else 0)
        dest.writeInt(count)
        dest.writeInt(if (allowed) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CityProposalItem> {
        override fun createFromParcel(source: Parcel): CityProposalItem {
            val id = source.readString()!!
            val name = source.readString()!!
            val mainCity = source.readString()
            val operator = source.readString()
            val country = source.readString()
            val bounds = GeoBounds(source.readDouble(), source.readDouble(), source.readDouble(), source.readDouble())
            val centre = GeoPoint(source.readDouble(), source.readDouble())
            val stationCount = source.readValue(Int::class.java.classLoader) as Int?
            val samples = List(source.readInt()) { GeoPoint(source.readDouble(), source.readDouble()) }
            val entry = CityEntry(
                id, name, mainCity, operator, country, bounds, centre, stationCount, samples,
                source.readString()!!, source.readString()!!,
                source.readValue(Long::class.java.classLoader) as Long?, source.readString(),
            )
            return CityProposalItem(entry, source.readInt() != 0, source.readInt(), source.readInt() != 0)
        }

        override fun newArray(size: Int): Array<CityProposalItem?> = arrayOfNulls(size)
    }
}

/** Bundle key of the chosen city in the "city-proposal" result. */
const val CITY_TAG = "city-proposal-item"

/** Bundle key of the deleted city's id in a confirmed "city-deletion" result. */
const val CITY_DELETION_CONFIRM = "city-id"
