/*
 * Shows a searchable list of cities. Once the view exists, it loads the cities and the search
 * filters, inflates one row per city into containerCities, and keeps each row paired with its city
 * in items. Every text change stores the query and reruns updateUi, which filters the cities and
 * toggles each row's visibility instead of rebuilding the rows. Tapping a row's button sends that
 * city's info.countryCode under "city-id" to the parent fragment manager and pops the back stack.
 * onDestroyView clears binding and items, so code that resumes after a suspension checks binding
 * for null.
 */
package unnamed

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import io.github.dorlaria.rouelibre.R
import io.github.dorlaria.rouelibre.RoueLibreApplication
import java.util.LinkedHashSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: SearchFragmentBinding? = null
    private var items: List<QueryItem> = emptyList()
    private var query: String = ""
    private var filters: Map<String, List<String>> = emptyMap()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        val view = inflater.inflate(R.layout.search_fragment, container, false)
        binding = SearchFragmentBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws if the view was not bound in onCreateView.
        val b = checkNotNull(binding)
        b.toolbar.apply {
            setNavigationOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            setNavigationContentDescription(getString(R.string.action_back_description))
        }
        b.editSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                query = s?.toString().orEmpty()
                updateUi()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        b.editSearch.setOnEditorActionListener { _, _, _ ->
            b.editSearch.clearFocus()
            // Returning true consumes the editor action, so the only effect is that focus is
            // cleared.
            true
        }
        b.rootLayout.setOnClickListener {
            b.editSearch.clearFocus()
        }
        // Runs in the view lifecycle's scope, so loading is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { loadData() }
    }


    /**
     * Loads the cities and the search filters, then adds one row per city.
     */
    private suspend fun loadData() {
        val stations = (requireActivity().application as RoueLibreApplication)
            .appRepository.cities().load()

        // Filters are read on the IO dispatcher, and the result is assigned back on the calling
        // dispatcher.
        filters = withContext(Dispatchers.IO) { loadSearchFilters(requireContext()) }
        // The view may have been destroyed while loading, and in that case no rows are built.
        val b = binding ?: return

        val inflater = LayoutInflater.from(requireContext())
        val list = mutableListOf<QueryItem>()

        for (item in stations.cities) {
            val data = requireActivity().application.let { ctx ->
                (ctx as RoueLibreApplication).appRepository
            }.cities().getCity(item.city)

            // A city with no stored data gets no row, so no query can ever match it.
            if (data != null) {
                val info = data.info
                val name = info.city

                val view = inflater.inflate(
                    R.layout.item_search_result_fragment, b.containerCities, false
                )
                val itemBinding = ItemSearchResultFragmentBinding.bind(view)

                val tvDep = itemBinding.tvDepartment
                val tvLabel = itemBinding.tvLabel
                val btn = itemBinding.btnStartDownload
                val container = view as LinearLayout

                tvLabel.text = formatCityLabel(requireContext(), item.name, item.postalcode)
                tvDep.text = name
                tvDep.visibility = if (name.isNotBlank()) View.VISIBLE else View.GONE
                val countryCode = info.countryCode
                // A row without a country code has its button hidden, so that city cannot be
                // selected.
                btn.visibility = if (countryCode.isNullOrBlank()) View.GONE else View.VISIBLE

                val code = countryCode
                btn.setOnClickListener {
                    onCitySelected(code)
                }

                b.containerCities.addView(container)
                list.add(QueryItem(item, container))
            }
        }
        // updateUi runs once all rows are added; until then, text changes filter an empty list.
        items = list
        updateUi()
    }

    override fun onDestroyView() {
        items = emptyList()
        binding = null
        super.onDestroyView()
    }

    /** Sends the chosen city's catalogue id as "city-search" and closes the finder. */
    private fun onCitySelected(cityId: String?) {
        val result = Bundle()
        result.putString("city-id", cityId)
        parentFragmentManager.setFragmentResult("city-search", result)
        parentFragmentManager.popBackStack()
    }

    private fun updateUi() {
        val b = binding ?: return
        val cities = items.map { it.city }
        val matches = filterCities(cities, query, filters)
        val matchSet = matches.mapTo(LinkedHashSet()) { it.city }
        for (item in items) {
            // Matching is by the city string, so rows that share a city string are shown or hidden
            // together.
            item.view.visibility = if (item.city.city in matchSet) View.VISIBLE else View.GONE
        }
        // The panel appears only when rows exist and none match. For example, a query that matches
        // none of 3 rows hides all 3 and shows the panel, while an empty list shows neither rows
        // nor panel.
        val noResults = items.isNotEmpty() && matchSet.isEmpty()
        b.noResultsLayout.visibility = if (noResults) View.VISIBLE else View.GONE
        b.tvNoResults.text = getString(R.string.no_results_for_query, query)
    }
}
