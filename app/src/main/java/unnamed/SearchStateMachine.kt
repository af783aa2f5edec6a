package unnamed

import kotlinx.coroutines.flow.update
import unnamed.PlaceSearchState as SearchState

internal class SearchStateMachine(private val state: SearchState) {
    /** Collects the shared store into the search state; never returns normally. */
    suspend fun observeSharedState(): Nothing =
        state.dependencies.sharedStore.flow.collect(SearchStateCollector(state, 2))

    /**
     * Runs the search workload to completion.
     *
     * Sets the loading flag, resolves the current query through [SearchState.queryProvider], executes the search
     * through the configured source, and dispatches the result. The loading flag is always cleared before the
     * outcome is dispatched.
     */
    suspend fun run() {
        state.loading.update { it.copy(isLoading = true) }

        // A null query ends the run with MissingQuery as the failure, and the source is never
        // called.
        when (val query = state.queryProvider()) {
            null -> {
                state.loading.update { it.copy(isLoading = false) }
                state.effects.send(SearchEvent.Failed(MissingQuery))
            }
            else -> when (val result = state.source.search(query)) {
                is RequestResult.Failure -> {
                    state.loading.update { it.copy(isLoading = false) }
                    state.effects.send(SearchEvent.Failed(result.error))
                }
                is RequestResult.Success -> {
                    state.loading.update { it.copy(isLoading = false) }
                    // Unlike failures, a successful result goes to onResult rather than through
                    // the effects channel.
                    state.onResult(result.value)
                }
            }
        }
    }
}
