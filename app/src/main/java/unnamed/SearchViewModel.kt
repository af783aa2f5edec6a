/*
 * Holds the search screen state in a StateFlow and fills it from repository.fetch. search clears
 * the results for a blank query. It stops without fetching when the boolean preference is off.
 * Otherwise it marks the state as loading, then stores either the fetched list or the error.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SearchViewModel(
    private val prefs: UserPreferences,
    private val repository: RequestBuilder
) : ViewModelBase() {

    private val uiState = MutableStateFlow(
        SearchUiState(
            query = "",
            items = emptyList(),
            isLoading = false,
            hideEmptyStations = prefs.getBooleanPreference(),
            error = null
        )
    )

    val uiStateFlow: StateFlow<SearchUiState> = uiState.asStateFlow()

    private val queryFlow = MutableStateFlow("")

    init {
        viewModelScope.launch {
            // queryFlow starts empty, so this first search takes the blank branch and only clears
            // the items.
            search(queryFlow.value)
        }
    }

    suspend fun search(v: String) {
        if (v.isBlank()) {
            uiState.update { it.copy(items = emptyList(), isLoading = false, error = null) }
            return
        }

        if (!prefs.getBooleanPreference()) {
            uiState.update { it.copy(isLoading = false, hideEmptyStations = false) }
            return
        }

        uiState.update { it.copy(isLoading = true, hideEmptyStations = true) }

        // A success whose value is not a List leaves an empty item list.
        when (val r = repository.fetch(v)) {
            is SuccessResult<*> -> uiState.update { it.copy(items = (r.value as? List<*>).orEmpty(), isLoading = false, error = null) }
            is FailureResult -> uiState.update { it.copy(items = emptyList(), isLoading = false, error = r.error) }
        }
    }
}
