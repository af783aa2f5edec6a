/*
 * Installs the Lyon address database served by the stub server as the active city's Addresses
 * dataset, then tests the repository's AddressIndex against it. installLyonAddresses() selects
 * "lyon", copies the file into the directory the dataset locator names and records it as
 * installed, so the index finds it with no download. The tests cover text search under two
 * LocaleFormatter modes, placing house numbers from street deltas, reverse geocoding within
 * distance limits, and the behaviour once the dataset is no longer installed.
 */
package unnamed

import io.github.dorlaria.rouelibre.RoueLibreApplication
import java.io.File
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Installs the stub server's Lyon address file as the active city's Addresses dataset. */
fun installLyonAddresses(): AppRepository {
    val app = RuntimeEnvironment.getApplication() as RoueLibreApplication
    val repo = app.appRepository
    // The preferences outlive one test's application: currentCity() points the locator at the stored city.
    runBlocking { repo.selectCity("lyon", true); repo.currentCity() }
    val locator = repo.datasets
    // The file goes where the locator expects the Addresses dataset for the selected city, under
    // the key's own file name.
    val target = File(locator.directoryFor(CacheKey.Addresses), CacheKey.Addresses.fileName)
    // The relative path is resolved from the test's working directory; overwrite replaces a copy
    // left by an earlier test.
    File("../stubs/server/data/lyon/addresses.sqlite").copyTo(target, overwrite = true)
    // The recorded size is the copied file's length, so it matches what is on disk.
    locator.setInstalled(mapOf(CacheKey.Addresses to InstalledDataset(CacheKey.Addresses, target.length(), null, Instant.now(), 2)))
    return repo
}

@RunWith(RobolectricTestRunner::class)
class AddressIndexTest {
    private lateinit var index: AddressIndex
    /**
     * Used as the search origin in every search.
     */
    private val bellecour = GeoPoint(45.7578, 4.832)

    @Before
    fun install() {
        index = installLyonAddresses().addressIndex
    }

    /**
     * Any result other than SuccessResult makes the cast throw, which fails the test.
     */
    private fun search(text: String, formatter: LocaleFormatter, limit: Int = 8): List<Address> = runBlocking {
        @Suppress("UNCHECKED_CAST")
        (index.search(text, bellecour, limit, formatter) as SuccessResult<*>).value as List<Address>
    }

    @Test
    fun wholeWordsNeedEveryWordWhileASentenceOnlyNeedsToContainTheStreet() {
        assertEquals("Rue Victor Hugo", search("rue victor hugo", LocaleFormatter.WholeWords).first().name)
        // Abbreviations expand to the index's unaccented words.
        assertEquals("Rue du Président Édouard Herriot", search("r du pdt edouard herriot", LocaleFormatter.WholeWords).first().name)
        val sentence = "on se retrouve rue victor hugo demain"
        // Under WholeWords every word of the text must match, so the extra words in the sentence
        // give no result.
        assertTrue(search(sentence, LocaleFormatter.WholeWords).isEmpty())
        assertEquals("Rue Victor Hugo", search(sentence, LocaleFormatter.WholeWordsInSentence).first().name)
    }

    @Test
    fun houseNumbersArePlacedFromTheStreetAnchorByTheirDeltas() {
        // Rue de la République is anchored at 45.7622, 4.836; 12 bis has deltas -132, -23 at scale 100000.
        val exact = search("12 bis rue de la republique", LocaleFormatter.WholeWords).first()
        assertEquals("12 bis Rue de la République", exact.name)
        assertEquals(MatchQuality.Exact, exact.quality)
        assertEquals(45.7622 - 0.00132, exact.point.latitude, 1e-9)
        assertEquals(4.836 - 0.00023, exact.point.longitude, 1e-9)
        // 28 lies between 12 and 34 on the even side (-135,-24 and -47,-1): placed in proportion.
        val between = search("28 rue de la republique", LocaleFormatter.WholeWords).first()
        assertEquals(MatchQuality.Interpolated, between.quality)
        // 28 sits 16 of the 22 steps from 12 to 34, so the latitude delta is -135 + 88 × 16/22 =
        // -71, giving 45.7622 - 0.00071 = 45.76149.
        assertEquals(45.7622 + (-135 + (-47 + 135) * 16.0 / 22) / 100000, between.point.latitude, 1e-9)
    }

    @Test
    fun reverseGeocodingTakesTheNearestNumberWithin150mOfAStreetWithin900m() = runBlocking {
        // The point is 12's own position (deltas -135, -24), so the nearest number is plain 12,
        // not 12 bis.
        val nearNumber = index.reverseGeocode(GeoPoint(45.7622 - 0.00135, 4.836 - 0.00024))!!
        assertEquals("12 Rue de la République", nearNumber.name)
        // 100 m from the nearest number: the street only.
        val streetOnly = index.reverseGeocode(GeoPoint(45.7622 - 0.00135 - 0.0009, 4.836 - 0.00024))
        assertEquals("Rue de la République", streetOnly?.name)
        // Several kilometres from Rue de la République, so nothing lies within the 900 m street
        // limit and the result is null.
        assertNull(index.reverseGeocode(GeoPoint(45.80, 4.90)))
    }

    @Test
    fun withoutTheDatasetSearchFailsAndReverseGeocodingFindsNothing() = runBlocking {
        // This clears the installed record of the same repository whose index was taken in
        // @Before; the index has to notice it on its next call.
        installLyonAddresses().datasets.setInstalled(emptyMap())
        assertTrue(index.search("rue victor hugo", bellecour, 8, LocaleFormatter.WholeWords) is FailureResult)
        // Reverse geocoding reports the missing dataset as null rather than as a failure.
        assertNull(index.reverseGeocode(bellecour))
    }
}
