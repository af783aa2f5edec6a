package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import androidx.lifecycle.lifecycleScope
import io.github.dorlaria.rouelibre.R
import io.github.dorlaria.rouelibre.ui.MainActivity
import kotlinx.coroutines.launch

/**
 * Searches the city's addresses for a journey's origin or destination (argument "is-origin"),
 * near the point in "origin-latitude"/"origin-longitude" when given. Picking a result sends
 * "chosen-address" with its label, latitude and longitude, and closes the search.
 */
class PlaceSearchFragment : BaseFragment() {
    private var results: List<Address> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val context = inflater.context
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        val input = EditText(context)
        input.setHint(R.string.place_search_hint)
        input.setSingleLine()
        input.imeOptions = EditorInfo.IME_ACTION_SEARCH
        input.setText(arguments?.getString("query"))
        column.addView(input)
        val list = ListView(context)
        val adapter = ArrayAdapter<String>(context, android.R.layout.simple_list_item_1)
        list.adapter = adapter
        column.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        input.setOnEditorActionListener { _, _, _ ->
            search(input.text.toString(), adapter)
            true
        }
        list.setOnItemClickListener { _, _, position, _ ->
            val picked = results.getOrNull(position) ?: return@setOnItemClickListener
            val result = Bundle()
            result.putString("label", picked.displayLabel(requireContext()))
            result.putDouble("latitude", picked.point.latitude)
            result.putDouble("longitude", picked.point.longitude)
            parentFragmentManager.setFragmentResult("chosen-address", result)
            parentFragmentManager.popBackStack()
        }
        return column
    }

    private fun search(text: String, adapter: ArrayAdapter<String>) {
        val activity = activity as? MainActivity ?: return
        val args = arguments
        viewLifecycleOwner.lifecycleScope.launch {
            val near = if (args != null && args.containsKey("origin-latitude")) {
                GeoPoint(args.getDouble("origin-latitude"), args.getDouble("origin-longitude"))
            } else {
                activity.getCurrentLocation()
            } ?: return@launch
            results = activity.searchAddresses(text, near, LocaleFormatter.WholeWordsInSentence, null)
            adapter.clear()
            adapter.addAll(results.map { it.displayLabel(requireContext()) })
        }
    }
}
