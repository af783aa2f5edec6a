package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * For one station's details, the sheet's view-model factory (see create); for the
 * active city's downloads, their view model (fetch a dataset file, install it).
 */
class PageViewModel private constructor(
    private val details: StationDetailsSource?,
    @JvmField val display: PreferenceState,
    private val messages: Any?,
    private val closer: Any?,
    private val dispatcher: CoroutineDispatcher,
    @JvmField val stationId: String,
    private val datasets: CacheLocator?,
    private val client: DownloadClient?,
    private val downloadDir: File?,
    private val archives: ArchiveStore?,
) : ViewModel(), androidx.lifecycle.ViewModelProvider.Factory {

    constructor(
        details: StationDetailsSource,
        display: PreferenceState,
        messages: StationDetailsTask,
        closer: StationDetailsTask,
        fragmentTask: Any?,
        dispatcher: CoroutineDispatcher,
        stationId: String,
    ) : this(details, display, messages, closer, dispatcher, stationId, null, null, null, null)

    constructor(
        datasets: CacheLocator,
        client: DownloadClient,
        warnings: DownloadsTask,
        downloadDir: File,
        reports: DownloadsTask,
        archives: ArchiveStore,
        meteredSetting: PreferenceState,
    ) : this(null, meteredSetting, warnings, reports, kotlinx.coroutines.Dispatchers.IO, "", datasets, client, downloadDir, archives)

    /**
     * For a station (the first constructor, FactoryDispatcher case 22) this is the sheet's
     * view-model factory: it builds the sheet's one model, [FleetPreferenceStore], over the app's
     * graph, with [display] as its clock.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val source = details ?: throw IllegalArgumentException("not a station page: ${modelClass.name}")
        require(modelClass.isAssignableFrom(FleetPreferenceStore::class.java)) { "unexpected model: ${modelClass.name}" }
        return StationSheetSources((messages as StationDetailsTask).fragment.getAppComponent(), source, stationId).model(display) as T
    }

    /**
     * Downloads the dataset file at url (as a manifest lists it) and installs it as the dataset of
     * kind name (a [CacheKey] name). With the unmetered-only setting on, a metered network gets a
     * warning first; the download goes ahead regardless.
     */
    fun download(url: String, name: String, metered: Boolean) {
        val client = client ?: return
        viewModelScope.launch {
            val unmeteredOnly = display.first() == true
            if (metered && unmeteredOnly) (messages as DownloadsTask).run(null)
            val result = runCatching {
                withContext(dispatcher) {
                    // After a cold start nothing has pointed the locator at the active city yet.
                    if (datasets!!.activeName == null) (datasets.context.applicationContext as io.github.dorlaria.rouelibre.RoueLibreApplication).appRepository.currentCity()
                    val kind = CacheKey.valueOf(name)
                    val file = File(downloadDir, kind.fileName ?: url.substringAfterLast('/'))
                    client.download(url, file)
                    try {
                        archives!!.install(file, kind)
                    } finally {
                        file.delete()
                    }
                    kind
                }
            }
            (closer as DownloadsTask).run(result.fold({ it.name }, { it.message ?: it.toString() }))
        }
    }
}
