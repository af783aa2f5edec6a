package unnamed

import android.net.Uri
import androidx.lifecycle.viewModelScope
import java.io.File
import java.time.Instant
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The dataset list's state: which offline datasets of the active city are installed, with import
 * and deletion of single datasets, and the request to download the selection on the downloads
 * screen. The installed datasets are those [cacheLocator] knows.
 */
class SearchState(
    @JvmField val cacheLocator: CacheLocator,
    @JvmField val downloadDirectory: File,
    @JvmField val errorHandler: ErrorHandler,
    @JvmField val dispatcher: CoroutineDispatcher,
) : DatasetListViewModel() {

    /** As the shared model factory builds it; the search cache and keys play no part here. */
    constructor(
        cacheLocator: CacheLocator,
        @Suppress("UNUSED_PARAMETER") cacheStore: CacheStore,
        @Suppress("UNUSED_PARAMETER") keyProvider: CacheKeyProvider,
        downloadDirectory: File,
        @Suppress("UNUSED_PARAMETER") manifestKeyProvider: CacheKeyProvider,
        errorHandler: ErrorHandler,
        dispatcher: CoroutineDispatcher,
    ) : this(cacheLocator, downloadDirectory, errorHandler, dispatcher)

    /** The same state as [uiState], as the row actions read it. */
    @JvmField
    val datasets = uiState

    init {
        viewModelScope.launch {
            // After a cold start nothing has pointed the locator at the active city yet; the
            // graph's own lookup of the current city does.
            if (cacheLocator.activeName == null) withContext(dispatcher) { appComponent().currentCity() }
            cacheLocator.installed.collect { installed -> publish(installed) }
        }
        viewModelScope.launch {
            // Mobile data is allowed unless the settings ask for unmetered networks only.
            appComponent().settings().downloadSetting.collect { only ->
                uiState.flow.update { (it as DatasetListState? ?: current()).copy(allowMobileData = only != true) }
            }
        }
    }

    private fun current(): DatasetListState =
        uiState.flow.value as DatasetListState? ?: DatasetListState(emptyList(), null, false)

    private fun publish(installed: Map<CacheKey, InstalledDataset>) {
        val entries = CacheKey.entries.map { DatasetEntry(it, installed[it]) }
        uiState.flow.value = current().copy(entries = entries)
    }

    private fun setMessage(message: String?) {
        uiState.flow.update { (it as DatasetListState? ?: current()).copy(message = message, busy = false) }
    }

    /**
     * Selects for download the kinds that are not installed yet and, once the active city's
     * manifest is read, those whose installed file differs from the manifest's (an update).
     */
    fun checkForUpdates() {
        val state = current()
        uiState.flow.value = state.copy(selection = state.entries.filter { it.installed == null }.map { it.kind }.toSet())
        viewModelScope.launch {
            try {
                val manifest = withContext(dispatcher) { fetchManifest() }
                val installed = cacheLocator.installed.value
                val changed = manifest.datasets.mapNotNull { dataset ->
                    val kind = runCatching { CacheKey.valueOf(dataset.kind) }.getOrNull() ?: return@mapNotNull null
                    kind.takeIf { installed[kind]?.sha256 != dataset.sha256 }
                }
                uiState.flow.update { (it as DatasetListState).copy(selection = changed.toSet()) }
            } catch (e: Exception) {
                errorHandler.onError(e)
                setMessage(e.message ?: e.toString())
            }
        }
    }

    override fun download() {
        startDownload(current())
    }

    /** Downloads the selection even on a metered network. */
    fun downloadAnyway() {
        uiState.flow.value = current().copy(allowMobileData = true)
        startDownload(current())
    }

    /**
     * Downloads the selected kinds from the active city's manifest into [downloadDirectory], checks
     * each file's SHA-256 and installs it (CommitContinuation: format check, then the move into
     * place and the record); a failure leaves the installed data as it was and is shown.
     */
    private fun startDownload(state: DatasetListState) {
        val selected = state.selectedItems().map { it.kind }.toSet()
        if (selected.isEmpty()) return
        uiState.flow.value = state.copy(busy = true, message = null)
        viewModelScope.launch {
            try {
                withContext(dispatcher) {
                    val manifest = fetchManifest()
                    for (dataset in manifest.datasets) {
                        val kind = runCatching { CacheKey.valueOf(dataset.kind) }.getOrNull() ?: continue
                        if (kind in selected) install(kind, dataset)
                    }
                }
                uiState.flow.update { (it as DatasetListState).copy(selection = emptySet()) }
                setMessage(null)
            } catch (e: Exception) {
                errorHandler.onError(e)
                setMessage(e.message ?: e.toString())
            }
        }
    }

    private fun appComponent(): AppRepository =
        (cacheLocator.context.applicationContext as io.github.dorlaria.rouelibre.RoueLibreApplication).appRepository

    private fun client(): HttpClient = appComponent().filterLazy.value

    /** The active city's manifest (its manifestUrl from the saved catalogue), through ManifestLoader. */
    private suspend fun fetchManifest(): Manifest {
        if (cacheLocator.activeName == null) appComponent().currentCity()
        val cityId = cacheLocator.activeName ?: throw DatasetException("no active city")
        val catalogue = File(cacheLocator.context.filesDir, "catalogue.json")
        val cities = (if (catalogue.isFile) CatalogueParser.parse(catalogue.readText()) else null) as? SuccessResult<*>
        val city = (cities?.value as List<*>?)?.firstOrNull { (it as CityEntry).id == cityId } as CityEntry?
            ?: throw DatasetException("$cityId is not in the catalogue")
        return when (val result = ManifestLoader(client()).load(city.manifestUrl)) {
            is SuccessResult<*> -> result.value as Manifest
            is FailureResult -> throw DatasetException(describe(result.error))
            else -> throw DatasetException("unreadable manifest")
        }
    }

    private suspend fun install(kind: CacheKey, dataset: Manifest.Dataset) {
        val staged = File(downloadDirectory, kind.fileName ?: dataset.url.substringAfterLast('/'))
        try {
            DownloadClient(client()).download(dataset.url, staged)
            ArchiveStore(cacheLocator).install(staged, kind, dataset.sha256)
        } finally {
            staged.delete()
        }
    }

    private fun describe(error: Any?): String = when (error) {
        is HttpStatus -> "HTTP ${error.code}"
        is UnsupportedVersion -> "unsupported format version ${error.foundVersion}"
        is ErrorMessage -> error.message
        else -> error.toString()
    }

    /** The list asks to open the downloads screen for the selection; the request is not repeated. */
    fun downloadsOpened() {
        uiState.flow.value = current().copy(openDownloads = false)
    }

    override fun retry() {
        setMessage(null)
        checkForUpdates()
    }

    /** Installs the picked file as the dataset of [kind] (FileImportContinuation kind 1). */
    fun importFile(kind: CacheKey, uri: Uri) {
        uiState.flow.value = current().copy(busy = true)
        viewModelScope.launch {
            val result = withContext(dispatcher) {
                runCatching { FileImportContinuation(cacheLocator, kind, uri, null).invokeSuspend(kotlin.Unit) }
            }
            val failure = result.exceptionOrNull()
            val value = result.getOrNull()
            when {
                failure != null -> { errorHandler.onError(failure); setMessage(failure.message ?: failure.toString()) }
                value is DatasetFailure -> setMessage(describe(value.error))
                else -> setMessage(null)
            }
        }
    }

    /** Deletes the installed dataset of [kind] (MultiStepContinuation case 12). */
    fun delete(kind: CacheKey) {
        viewModelScope.launch {
            withContext(dispatcher) {
                MultiStepContinuation(cacheLocator, kind, null, 12).invokeSuspend(kotlin.Unit)
            }
        }
    }
}

/** A dataset operation that failed, with the text the list shows. */
class DatasetException(message: String) : Exception(message)
