package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import com.google.android.material.button.MaterialButton
import androidx.lifecycle.lifecycleScope
import io.github.dorlaria.rouelibre.R
import io.github.dorlaria.rouelibre.ui.MainActivity
import kotlinx.coroutines.launch

/**
 * Searches the city's addresses for a journey's origin or destination (argument "is-origin"),
 * near the point in "origin-latitude"/"origin-longitude" when given, and offers the shortcuts (my
 * position, a point on the map, a favourite station). A picked result goes out as
 * "chosen-address" (label, latitude, longitude) and a shortcut as "chosen-shortcut", through
 * [ChoiceActionHandler] cases 0 and 1, which also hide the keyboard and close the search.
 */
class PlaceSearchFragment : AddressFragment() {
    private var results: List<StoredItem<String>> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val context = inflater.context
        val form = FormBinding.inflate(inflater, container, false)
        binding = form
        val column = form.root
        val input = form.input
        input.setText(arguments?.getString("query"))
        val chooseShortcut = ChoiceActionHandler(1, this, AddressFragment::class.java, "chooseShortcut", "chooseShortcut(Lunnamed/Shortcut;)V", 0, 1)
        val chooseAddress = ChoiceActionHandler(1, this, AddressFragment::class.java, "chooseAddress", "chooseAddress(Lunnamed/StoredItem;)V", 0, 0)
        for ((shortcut, text) in listOf(Shortcut.MyPosition to R.string.my_position, Shortcut.OnMap to R.string.shortcut_on_map, Shortcut.Favourite to R.string.shortcut_favourite)) {
            val button = MaterialButton(context, null, androidx.appcompat.R.attr.borderlessButtonStyle)
            button.setText(text)
            button.tag = shortcut
            button.setOnClickListener { chooseShortcut.invoke(shortcut) }
            column.addView(button)
        }
        val list = ListView(context)
        list.id = R.id.address_results
        val adapter = ArrayAdapter<String>(context, android.R.layout.simple_list_item_1)
        list.adapter = adapter
        column.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        input.setOnEditorActionListener { _, _, _ ->
            search(input.text.toString(), adapter)
            true
        }
        list.setOnItemClickListener { _, _, position, _ ->
            results.getOrNull(position)?.let { chooseAddress.invoke(it) }
        }
        return column
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun search(text: String, adapter: ArrayAdapter<String>) {
        val activity = activity as? MainActivity ?: return
        val args = arguments
        viewLifecycleOwner.lifecycleScope.launch {
            // Without the address dataset: the activity's message, whose retry searches again.
            if (activity.appComponent().addresses().store.find(DataKind.Addresses) == null) {
                activity.showSnackbar(getString(R.string.addresses_not_installed), SnackbarPriority.Answer, R.string.action_retry) { search(text, adapter) }
                return@launch
            }
            val near = if (args != null && args.containsKey("origin-latitude")) {
                GeoPoint(args.getDouble("origin-latitude"), args.getDouble("origin-longitude"))
            } else {
                activity.getCurrentLocation()
            } ?: return@launch
            // Typed words first as whole words, then as a sentence that names a street.
            val found = activity.searchAddresses(text, near, LocaleFormatter.WholeWords, null)
                .ifEmpty { activity.searchAddresses(text, near, LocaleFormatter.WholeWordsInSentence, null) }
            val context = context ?: return@launch
            results = found.map { StoredItem(it.streetId, it.displayLabel(context), it.point, it.displayLabel(context), it.displayLocality(context)) }
            adapter.clear()
            adapter.addAll(results.map { listOf(it.title, it.detail).filterNot { part -> part.isNullOrBlank() }.joinToString(", ") })
        }
    }
}
