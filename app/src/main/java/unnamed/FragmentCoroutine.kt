/*
 * Collects the dataset list view model's UI state; kind 3 redraws the list, progress bar, button
 * and status text on every state, and any other kind opens the downloads screen when asked and
 * shows each message without repeating it.
 */
package unnamed

import android.view.View
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The dataset list's collectors, run in its view's scope: kind 3 draws each state (list, progress,
 * status), kind 1 shows each state's message once and opens the downloads screen when asked.
 */
class FragmentCoroutine(
    private val fragment: DatasetListFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow = fragment.getViewModel().uiState.flow
        if (kind == 3) {
            flow.collect { value ->
                val state = value as DatasetListState? ?: return@collect
                // A state that arrives while the view has no binding is skipped, not queued.
                val binding = fragment.binding ?: return@collect
                fragment.adapter.submitList(state.entries)
                binding.progress.visibility = if (state.busy) View.VISIBLE else View.GONE
                binding.progress.isIndeterminate = true
                // The button needs both an idle state and at least one selected item.
                binding.button.isEnabled = !state.busy && state.selectedItems().isNotEmpty()
                binding.statusText.text = state.selectedItems().joinToString { it.kind.directoryName }
            }
        } else {
            // Holds the last message seen, so an unchanged message in later states is not shown
            // again; a null message resets it, so the same text can show again afterwards.
            var shown: String? = null
            flow.collect { value ->
                val state = value as DatasetListState?
                if (state != null && state.openDownloads) {
                    fragment.getViewModel().downloadsOpened()
                    fragment.getHostActivity().showFragment(DownloadsFragment())
                }
                val message = state?.message
                if (message != null && message != shown) fragment.showTooltip(message)
                shown = message
            }
        }
    }
}
