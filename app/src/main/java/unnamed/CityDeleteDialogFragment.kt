package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.github.dorlaria.rouelibre.R

/**
 * Asks before a city's data is deleted. Confirming deletes the city's dataset folder and sends
 * "city-deletion" with the city's id under [CITY_DELETION_CONFIRM]; cancelling does nothing.
 */
class CityDeleteDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val id = args.getString("city-id").orEmpty()
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(args.getString("city-name"))
            .setPositiveButton(R.string.city_list_delete) { _, _ ->
                if (CacheLocator.isValidName(id)) {
                    java.io.File(java.io.File(requireContext().filesDir, "datasets"), id).deleteRecursively()
                }
                parentFragmentManager.setFragmentResult("city-deletion", Bundle().apply { putString(CITY_DELETION_CONFIRM, id) })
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
