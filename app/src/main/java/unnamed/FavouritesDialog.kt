package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.github.dorlaria.rouelibre.R
import io.github.dorlaria.rouelibre.RoueLibreApplication
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Lets the user pick one of their favourite stations as origin or destination (argument
 * "is-origin"). The choice goes back as the fragment result "chosen-favourite-station" with the
 * station's point-label, point-latitude and point-longitude, and is-origin.
 */
class FavouritesDialog : DialogFragment() {
    private var favourites: List<Station2> = emptyList()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.g8_favourites_title)
            .setItems(arrayOf<CharSequence>()) { _, _ -> }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        lifecycleScope.launch {
            val repository = (requireActivity().application as RoueLibreApplication).repository
            val ids = UserPreferences.getFavouriteStationIds(repository.userPreferences.dataStore.data.first())
            val stations = repository.stationRepository().stations().first()
            val byId = stations.associateBy { it.station.id }
            favourites = ids.mapNotNull { byId[it]?.station }
            val list = dialog.listView
            val addresses = object : Store {
                override val items = MutableStateFlow<Map<String, StoredItem<*>>>(emptyMap())
                override val source = repository.addresses()
                override fun save(key: Key, values: Map<*, *>) = throw UnsupportedOperationException("the favourites' addresses are not saved")
            }
            // Each favourite beside its nearest address (none without the address dataset).
            EntryCollectorSuspend(favourites, addresses).invoke(this)
            val names = favourites.map { listOfNotNull(it.name, addresses.items.value[it.id]?.title).joinToString(" — ") }
            list.adapter = android.widget.ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, names)
            list.setOnItemClickListener { _, _, position, _ -> choose(favourites[position]) }
            if (favourites.isEmpty()) dialog.setMessage(getString(R.string.g8_no_favourites))
        }
        return dialog
    }

    private fun choose(station: Station2) {
        val result = Bundle()
        result.putString("point-label", station.name)
        result.putDouble("point-latitude", station.position.latitude)
        result.putDouble("point-longitude", station.position.longitude)
        result.putBoolean("is-origin", arguments?.getBoolean("is-origin", true) ?: true)
        parentFragmentManager.setFragmentResult("chosen-favourite-station", result)
        dismiss()
    }
}
