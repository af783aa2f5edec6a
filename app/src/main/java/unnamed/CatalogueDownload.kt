package unnamed

import io.github.dorlaria.rouelibre.R
import io.github.dorlaria.rouelibre.RoueLibreApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Downloads the catalogue from R.string.catalogue_url with [CatalogueLoader] (which caches it as
 * files/catalogue.json on success) and gives its result: a [SuccessResult] of [CityEntry]s or a
 * [FailureResult].
 */
suspend fun downloadCatalogue(app: RoueLibreApplication): CatalogueResult = withContext(Dispatchers.IO) {
    val deps = Dependencies(app, app.appRepository.filterLazy.value)
    CatalogueLoader(app.getString(R.string.catalogue_url), deps, null, 1).invokeSuspend(kotlin.Unit) as CatalogueResult
}

/** The city list's first load: the catalogue from the server, or a message when it fails. */
suspend fun CityListFragment.loadCatalogue() {
    val result = downloadCatalogue(requireActivity().application as RoueLibreApplication)
    @Suppress("UNCHECKED_CAST")
    if (result is SuccessResult<*>) loadCities(CityState(result.value as List<CityEntry>))
    else showSnackbar(getString(R.string.catalogue_unavailable))
}
