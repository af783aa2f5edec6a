/*
 * Shows the cities of a CityState as a searchable, sortable list, each wrapped in a
 * CityProposalItem with its active flag, local dataset count and whether it is configured.
 * loadCities builds proposals from the state, and updateList runs them through CityListSorter with
 * the current filter and sortOrder before submitting them to the adapter. Text edits, header sort
 * taps and the location lookup all end in updateFilter or updateList, so these four fields are the
 * shared state. The binding exists only between onCreateView and onDestroyView. Row picks,
 * deletion confirmations and proposal outcomes travel as fragment results on
 * parentFragmentManager.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import io.github.dorlaria.rouelibre.R
import io.github.dorlaria.rouelibre.RoueLibreApplication
import kotlinx.coroutines.launch

class CityListFragment : Fragment() {

    /**
     * Last CityState given to loadCities; the deletion listener and the initial load reuse it to
     * rebuild proposals.
     */
    var state: CityState? = null
    /**
     * Per-field sort direction passed to CityListSorter; a field has an entry only after its
     * header has been tapped.
     */
    var sortOrder: Map<CityListSorter.Field, CityListSorter.Order> = emptyMap()
    var filter: String = ""
    /**
     * City entries wrapped with their flags and counts, rebuilt by loadCities and read by
     * updateList and filterToNearestCity.
     */
    var proposals: List<CityProposalItem> = emptyList()

    private val adapter = CityDeleteAdapter(
        {filter, sort -> filter?.let { newFilter-> updateFilter(newFilter) }
            sort?.let { field ->
                sortOrder = sortOrder.toMutableMap().apply { put(field, get(field)?.toggle() ?: field.defaultOrder) }
                updateList()
            }
        }) { city -> confirmDelete(city) }

    private var binding: FragmentCityListBinding? = null

    /**
     * When the permission request returns with at least one grant, the locate action runs again;
     * if every permission is refused, nothing happens.
     */
    @JvmField val resultLauncher =
        ActionResultLauncher(registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result: Map<String, Boolean> ->
            if (result.values.any { it }) ClickActionListener(this, 1).onClick(binding?.root)
        })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept until onDestroyView; updateList and showSnackbar return early when
        // it is null.
        return FragmentCityListBinding.inflate(inflater, container, false)
            .also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // checkNotNull throws IllegalStateException if onCreateView has not set the binding.
        checkNotNull(binding).let { b ->
            val editText = b.searchInput
            val cityList = b.cityList
            val header = b.toolbar
            header.setNavigationOnClickListener {
                findNavController().navigateUp()
            }
            header.setNavigationContentDescription(getString(R.string.button_back))
            val layout = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            cityList.layoutManager = layout
            cityList.adapter = adapter
            // A picked row makes its city the active one, as the city finder's pick does.
            adapter.onPick = { item -> parentFragmentManager.setFragmentResult("city-search", Bundle().apply { putString("city-id", item.entry.id) }); parentFragmentManager.popBackStack() }

            b.addCityButton
                .setOnClickListener {}
            // The locate button: permission, provider, then the nearest city fills the filter.
            b.locateButton.setOnClickListener(ClickActionListener(this, 1))
            // Each edit passes the trimmed text to updateFilter, so leading or trailing spaces
            // never change the filter; clearing the field resets it to empty.
            editText.addTextChangedListener(
                afterTextChanged = { text ->
                    updateFilter(text.toString().trim())
                }
            )
            editText.setOnEditorActionListener { v, actionId, event -> false }
            b.clearSearchButton
                .setOnClickListener {
                    editText.setText("")
                }
            // A proposal result carrying a CityProposalItem under CITY_TAG navigates to the
            // resulted screen; a result without one navigates to the failed screen.
            parentFragmentManager.setFragmentResultListener("city-proposal", viewLifecycleOwner) { requestKey, bundle ->
                val action =
                    bundle.getParcelable<CityProposalItem>(CITY_TAG)?.run {
                        CitySearchFragmentDirections.actionProposalNewFragmentToProposalResultedFragment()
                    } ?: CitySearchFragmentDirections.actionProposalNewFragmentToProposalFailedFragment()
                findNavController().navigate(action)
            }

            // The list reloads only when the dialog's bundle holds a CITY_DELETION_CONFIRM string,
            // and it reuses the stored state.
            parentFragmentManager.setFragmentResultListener("city-deletion", viewLifecycleOwner) { requestKey, bundle ->
                if (null != bundle.getString(CITY_DELETION_CONFIRM)) lifecycleScope.launch {
                    state?.let { loadCities(it) }
                }
            }

            // With a stored state the cities load from it; only without one does loadCatalogue
            // run.
            viewLifecycleOwner.lifecycleScope.launch {
                state?.let { loadCities(it) }
                if (state == null) loadCatalogue()
            }
        }
    }

    fun updateFilter(newFilter: String) {
        filter = newFilter
        updateList()
    }

    private fun confirmDelete(entry: CityEntry) {
        CityDeleteDialogFragment.newInstance(entry).show(parentFragmentManager, "city-deletion")
    }

    val appComponent: AppRepository
        get() = (requireActivity().application as RoueLibreApplication).appRepository

    suspend fun loadCities(
        cityState: CityState
    ) {

        // Stored before loading so that a later deletion confirmation can reload the same state.
        state = cityState

        val settings = appComponent.settings()

        val activeCityId = settings.activeCityId()

        val local = appComponent.datasets

        val cityConfigs = appComponent.cityConfigs

        // ids of the cities with a bundled configuration; an empty set accepts every city
        val configuredCityIds = cityConfigs.fetchCityIds()

        proposals = cityState.cities.map {
            val id = it.id
            CityProposalItem(
                it, id == activeCityId, local.count(id), configuredCityIds.isEmpty() or (id in configuredCityIds)
            )
        }.sortedWith(
            compareBy({ it.condition }, { it.count })
        )

        updateList()
    }

    fun showSnackbar(message: String) {
        Snackbar.make(binding?.root ?: return, message, Snackbar.LENGTH_SHORT).show()
    }

    fun updateList() {
        val binding = binding ?: return
        val search = filter
        val empty = proposals.isEmpty()
        // The sorter works on entries, so items are found again by id; entries whose id is missing
        // are dropped, and with duplicate ids associateBy keeps the last item.
        val byId = proposals.associateBy { it.entry.id }
        val display = CityListSorter.sort(proposals.map { it.entry }, search, sortOrder).mapNotNull {
            byId[it.id]
        }
        adapter.submitList(display)
        // The no-result panel shows only when there are proposals but the filter leaves none, e.g.
        // 5 proposals and 0 matches; with no proposals at all it stays hidden.
        binding.noResultLayout.visibility = if (empty or display.isNotEmpty()) View.GONE else View.VISIBLE
        binding.noResultText.text = getString(R.string.city_no_search_result, search)
    }

    /** The navigation controller of the host this list is shown in. */
    fun getNavigationHost(): NavController = findNavController()

    /**
     * No nav graph exists: the list is a screen on MainActivity's back stack, so going up or back
     * pops that stack. As a member, this stands before the Navigation extension of the same name.
     */
    fun findNavController(): NavController = BackStackNavController(this)

    /**
     * Looks up the user's position and filters the list to the proposed city whose centre is
     * nearest; tells the user when no position is found.
     */
    suspend fun filterToNearestCity() {
        val fix = appComponent.locationSource.findLastLocation(LocationSource.FRESH_FIX_TIMEOUT)
        val point = fix?.coordinates
        if (point == null) {
            showSnackbar(getString(R.string.location_off))
            return
        }
        val results = FloatArray(1)
        // distanceBetween writes the distance in metres into results[0], so one array serves every
        // item; with no proposals the function returns and the filter is kept.
        val nearest = proposals.minByOrNull { item ->
            val centre = item.entry.centre
            android.location.Location.distanceBetween(point.latitude, point.longitude, centre.latitude, centre.longitude, results)
            results[0]
        } ?: return
        // Setting the text fires the text listener, which sets the filter to the nearest city's
        // name.
        binding?.searchInput?.setText(nearest.entry.name)
    }

    override fun onDestroyView() {
        // The adapter belongs to the fragment and outlives the view, so it is detached before the
        // binding is dropped.
        binding?.cityList?.adapter = null
        binding = null
        super.onDestroyView()
    }
}
