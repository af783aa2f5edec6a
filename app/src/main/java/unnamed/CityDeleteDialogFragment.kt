package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.github.dorlaria.rouelibre.R

/**
 * Asks before a city's data is deleted. Confirming starts the city list's deletion body
 * (SuspendLambdaContinuation kind 1: removes the city's data, clears it as the active city,
 * reloads the list) and sends "city-deletion" with the city's id under [CITY_DELETION_CONFIRM]
 * and its name; cancelling does nothing.
 */
class CityDeleteDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val id = args.getString("city-id").orEmpty()
        val name = args.getString("city-name")
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.city_delete_title)
            .setMessage(getString(R.string.city_delete_message, name))
            .setPositiveButton(R.string.city_delete_confirm) { _, _ ->
                val list = parentFragmentManager.fragments.firstOrNull { it is CityListFragment } as CityListFragment?
                if (list != null) {
                    CharTypesKt.launch(list.lifecycleScope, null, SuspendLambdaContinuation(list, id, name, null, 1), 3)
                }
                parentFragmentManager.setFragmentResult("city-deletion", Bundle(args).apply { putString(CITY_DELETION_CONFIRM, id) })
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        fun newInstance(entry: CityEntry): CityDeleteDialogFragment = CityDeleteDialogFragment().apply {
            arguments = Bundle().apply {
                putString("city-id", entry.id)
                putString("city-name", entry.name)
            }
        }
    }
}
