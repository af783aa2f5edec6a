/*
 * Acts as a flow collector for a CitySearchFragment and picks its reaction by the kind given at
 * construction. Kind 0 records whether a non-null city string arrived, then redraws from the view
 * model's current state. Kind 1 shows a snackbar for a Save status. Any other kind posts an index
 * update to the fragment's root view.
 */
package unnamed

import io.github.dorlaria.rouelibre.R
import io.github.dorlaria.rouelibre.ui.MainActivity
import kotlinx.coroutines.flow.FlowCollector

class MainActivityDialogAction(
    private val owner: CitySearchFragment,
    private val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                owner.isCitySelected = (value as String?) != null
                owner.updateUi(owner.viewModel.state.value)
            }

            1 -> {
                showDialog(value as Save)
            }

            else -> {
                val index = (value as Number).toInt()
                // Nothing is posted when the binding or its root is null.
                owner.binding?.root?.post { owner.updateUiForIndex(index) }
            }
        }
    }

    suspend fun showDialog(status: Save) {
        val context = owner.activity as? MainActivity ?: return

        val count = owner.container.repository.load()
        // An idle status with a loaded count of zero shows no snackbar.
        if (status == SaveIdle && count == 0) return

        val rc = if (status == SaveIdle) {
            R.string.action_close_city_description to { owner.updateUi(owner.viewModel.state.value) }
        } else {
            R.string.cloo_close to { owner.updateUi(owner.viewModel.state.value) }
        }

        val (description, onClosed) = rc

        val msg = formatCityDialog(
            status,
            owner.requireContext(),
            owner.viewModel.state.value.selectedCity != null
        )

        context.showSnackbar(msg, SnackbarIcon.Refresh, description) { onClosed() }
    }
}
