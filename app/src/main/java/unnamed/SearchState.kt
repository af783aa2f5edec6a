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
            cacheLocator.installed.collect { installed -> publish(installed) }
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

    /** Selects for download the kinds that are not installed yet. */
    fun checkForUpdates() {
        val state = current()
        uiState.flow.value = state.copy(selection = state.entries.filter { it.installed == null }.map { it.kind }.toSet())
    }

    override fun download() {
        startDownload(current())
    }

    /** Downloads the selection even on a metered network. */
    fun downloadAnyway() {
        uiState.flow.value = current().copy(allowMobileData = true)
        startDownload(current())
    }

    /** Downloads run on the downloads screen; the list asks to open it for the selection. */
    private fun startDownload(state: DatasetListState) {
        if (state.selectedItems().isEmpty()) return
        uiState.flow.value = state.copy(openDownloads = true)
    }

    /** The downloads screen was opened; the request is not repeated. */
    fun downloadsOpened() {
        uiState.flow.value = current().copy(openDownloads = false)
    }

    override fun retry() {
        setMessage(null)
        checkForUpdates()
    }

    /** Installs the picked file as the dataset of [kind], replacing what was installed. */
    fun importFile(kind: CacheKey, uri: Uri) {
        uiState.flow.value = current().copy(busy = true)
        viewModelScope.launch {
            try {
                withContext(dispatcher) {
                    val target = cacheLocator.fileFor(kind)
                        ?: File(cacheLocator.directoryFor(kind), uri.lastPathSegment?.substringAfterLast('/') ?: kind.directoryName)
                    target.parentFile?.mkdirs()
                    val resolver = cacheLocator.context.contentResolver
                    val hash = resolver.openInputStream(uri)!!.use { CacheLocator.hashFile(target, it) }
                    val installed = HashMap(cacheLocator.installed.value)
                    installed[kind] = InstalledDataset(kind, target.length(), hash, Instant.now(), CacheLocator.SUPPORTED_FORMAT_VERSION)
                    cacheLocator.setInstalled(installed)
                    cacheLocator.saveIndex(installed)
                }
                setMessage(null)
            } catch (e: Exception) {
                errorHandler.onError(e)
                setMessage(e.message ?: e.toString())
            }
        }
    }

    /** Deletes the installed dataset of [kind]. */
    fun delete(kind: CacheKey) {
        viewModelScope.launch {
            withContext(dispatcher) {
                cacheLocator.directoryFor(kind)?.deleteRecursively()
                val installed = HashMap(cacheLocator.installed.value)
                installed.remove(kind)
                cacheLocator.setInstalled(installed)
                cacheLocator.saveIndex(installed)
            }
        }
    }
}
