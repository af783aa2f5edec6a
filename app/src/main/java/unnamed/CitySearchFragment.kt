/*
 * Station list screen with search, bikes/docks mode toggles, sort buttons, refresh and an
 * empty-state panel. onCreateView looks up the layout's views into a SearchBinding, and
 * onViewCreated then needs that binding. onViewCreated sends clicks and text edits to the view
 * model and starts collectors on the view lifecycle that render its flows. Those collectors end
 * when the view is destroyed, and onDestroyView then releases the binding. The isCitySelected flag
 * is written by a selectedCity collector and read by updateUi.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.github.dorlaria.rouelibre.R
import io.github.dorlaria.rouelibre.RoueLibreApplication
import io.github.dorlaria.rouelibre.ui.MainActivity
import io.github.dorlaria.rouelibre.ui.ToggleRow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class CitySearchFragment : BaseFragment() {
    /**
     * The view model is created on first access, and its factory calls getRepository, which uses
     * requireActivity, so that first access must happen while the fragment is attached.
     */
    val viewModel: CitySearchViewModel by viewModels(
        factoryProducer = { CitySearchViewModel.Factory(getRepository()) }
    )
    /**
     * The adapter belongs to the fragment, not the view, so the same instance is reused when the
     * view is recreated.
     */
    @JvmField val adapter = StationListAdapter { viewModel.onStationClick(it) }

    /**
     * Registered during construction, as the Activity Result API requires; the result callback
     * does nothing.
     */
    private val requestLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    var isLoading: Boolean = false
    /**
     * Starts as true, so a NoData state offers Refresh until the first selectedCity value arrives.
     */
    var isCitySelected: Boolean = true

    /**
     * Non-null only from a successful onCreateView until onDestroyView, so code outside that
     * window must handle null.
     */
    @JvmField var binding: SearchBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_stations, container, false)
        // Holds the id of the last view looked up, so that when a lookup fails it names the
        // missing view; for example, a missing stations_list leaves R.id.stations_list here.
        var id = 0
        fun <T : View> find(viewId: Int): T? {
            id = viewId
            @Suppress("UNCHECKED_CAST")
            return BindingViews.findChild(root, viewId) as T?
        }
        // Binds the layout's views; stops at the first one that is missing.
        run {
            val actionButton = find<MaterialButton>(R.id.stations_empty_action) ?: return@run
            val emptyMessage = find<TextView>(R.id.stations_empty_message) ?: return@run
            val emptyPanel = find<LinearLayout>(R.id.stations_empty_panel) ?: return@run
            val emptyTitle = find<TextView>(R.id.stations_empty_title) ?: return@run
            val summary = find<TextView>(R.id.stations_header) ?: return@run
            val refreshButton = find<MaterialButton>(R.id.locate_button) ?: return@run
            val progress = find<CircularProgressIndicator>(R.id.stations_locating) ?: return@run
            val bikesToggle = find<MaterialButton>(R.id.stations_mode_bikes) ?: return@run
            val docksToggle = find<MaterialButton>(R.id.stations_mode_docks) ?: return@run
            val modeToggles = find<ToggleRow>(R.id.stations_mode_group) ?: return@run
            val sortByNameButton = find<MaterialButton>(R.id.stations_sort_name) ?: return@run
            val sortByDistanceButton = find<MaterialButton>(R.id.stations_sort_distance) ?: return@run
            val locateButton = find<MaterialButton>(R.id.stations_locate_button) ?: return@run
            // This view and the one at R.id.screen_subtitle are looked up only to require them; the binding
            // does not keep them.
            find<TextInputLayout>(R.id.stations_search_layout) ?: return@run
            val searchInput = find<TextInputEditText>(R.id.stations_search) ?: return@run
            val resultStationList = find<RecyclerView>(R.id.stations_list) ?: return@run
            val refreshLayout = find<SwipeRefreshLayout>(R.id.stations_refresh) ?: return@run
            find<TextView>(R.id.screen_subtitle) ?: return@run
            // The root of fragment_stations must be a ConstraintLayout, or this cast throws.
            val layout = root as ConstraintLayout
            binding = SearchBinding(
                layout,
                actionButton,
                emptyMessage,
                emptyPanel,
                emptyTitle,
                summary,
                refreshButton,
                progress,
                bikesToggle,
                docksToggle,
                modeToggles,
                sortByNameButton,
                sortByDistanceButton,
                locateButton,
                searchInput,
                resultStationList,
                refreshLayout,
            )
            // Returns from onCreateView itself, since run is inline, so the lines below are
            // reached only when some lookup returned null.
            return layout
        }
        Errors.fail("Missing required view with ID: " + root.resources.getResourceName(id))
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Relies on onCreateView having built the binding; if a view was missing, this throws.
        val binding = binding ?: error("view not created")

        binding.locateButton.setOnClickListener { viewModel.onLocateClick() }
        // The settings action of the main screen.
        view.findViewById<View>(io.github.dorlaria.rouelibre.R.id.stations_settings_button)?.setOnClickListener { (activity as? MainActivity)?.showFragment(SettingsFragment()) }
        binding.refreshButton.setOnClickListener { viewModel.onRefreshClick() }
        binding.sortByDistanceButton.setOnClickListener { viewModel.onSortByDistanceClick() }
        binding.sortByNameButton.setOnClickListener { viewModel.onSortByNameClick() }
        binding.refreshLayout.setOnRefreshListener { viewModel.refresh(true) }

        // Called on every edit; clearing the text in updateUi's ClearSearch action also comes
        // through here.
        binding.searchInput.doAfterTextChanged { viewModel.onSearchTextChanged(it) }
        // The Boolean that onSearchAction returns tells the framework whether the editor action
        // was consumed.
        binding.searchInput.setOnEditorActionListener { _, _, _ ->
            viewModel.onSearchAction()
        }

        // The list's size does not depend on its contents, so setHasFixedSize lets the
        // RecyclerView skip relayout of itself on adapter changes.
        binding.resultStationList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@CitySearchFragment.adapter
            addItemDecoration(RecyclerViewDivider(requireContext()))
            setHasFixedSize(true)
        }

        binding.bikesToggle.contentDescription = getString(R.string.stations_mode_bikes_description)
        binding.docksToggle.contentDescription = getString(R.string.stations_mode_docks_description)
        // This id is the one bikesToggle was found by.
        binding.modeToggles.check(R.id.stations_mode_bikes)
        // The listener is added after the initial check, so that check is not reported to the view
        // model; later checks, including those from updateUiForIndex, are reported.
        binding.modeToggles.addOnButtonCheckedListener { _, id, checked ->
            viewModel.onToggleChecked(id, checked)
        }

        val viewModel = viewModel
        // The data is loaded only when the view model has none yet, so recreating the view does
        // not reload. The load runs in viewModelScope and so continues after this view is gone.
        if (viewModel.data == null) {
            viewModel.viewModelScope.launch { viewModel.load() }
        }

        val activity = activity as? MainActivity
        if (activity != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                // Sets the flag; the collector below renders the empty panel with it at once.
                activity.selectedCity.collect { isCitySelected = it != null }
            }
            // Collects the same selectedCity flow a second time and passes each value to
            // MainActivityDialogAction, built with this fragment and case 0.
            viewLifecycleOwner.lifecycleScope.launch { activity.selectedCity.collect(MainActivityDialogAction(this@CitySearchFragment, 0)) }
        }

        // The state flow is collected in three separate coroutines (this panel, the refresh
        // indicator and the summary), and each stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.state.collect { updateUi(it) } }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { binding.refreshLayout.isRefreshing = it.isLoading }
        }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.stations.collect { adapter.submitList(it) } }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.locating.collect { binding.progress.isVisible = it } }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.errors.collect { sendAnswer(it) } }
        // A position outside the active city's plan is told to the user.
        viewLifecycleOwner.lifecycleScope.launch { for (point in viewModel.located) checkCityInstalled(point) }
        // The rows count what the toggle row shows; "updated x ago" follows the state; a clicked
        // station opens its details sheet.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.displayMode.collect { adapter.displayMode = it; adapter.notifyDataSetChanged() } }
        viewLifecycleOwner.lifecycleScope.launch {
            // States without updatedAt leave the summary unchanged. The elapsed time is measured
            // only when a state is emitted, so the text does not advance by itself between
            // emissions.
            viewModel.state.collect { val at = it.updatedAt ?: return@collect; val elapsed = RuntimeSupport.between(at, java.time.Instant.now()); binding.summary.text = TextFormat.formatElapsed(elapsed, requireContext(), elapsed.magnitude()) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selectedStation.collect { station ->
                if (station == null) return@collect
                // Clearing the selection before showing the sheet prevents the same station from
                // opening again when the flow re-emits or the view is recreated; the null emission
                // that follows returns early above.
                viewModel.selectedStation.value = null
                StationDetailsFragment().apply { arguments = Bundle().apply { putString("station-id", station.details.id) } }.show(parentFragmentManager, "station")
            }
        }
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here to avoid holding the old
        // RecyclerView.
        binding?.resultStationList?.adapter = null
        binding = null
        super.onDestroyView()
    }

    fun getRepository(): AppRepository {
        // The application must be a RoueLibreApplication; requireActivity throws if the fragment
        // is detached.
        return (requireActivity().application as RoueLibreApplication).appRepository
    }

    /** Tells the user and returns true when the current city's plan does not cover [point]. */
    suspend fun checkCityInstalled(point: GeoPoint): Boolean {
        // No message is sent, and false is returned, when there is no current city, no plan, an
        // inactive plan, or a plan that covers the point.
        val inst = getRepository().currentCity() ?: return false
        val plan = inst.plan ?: return false
        if (!plan.isActive()) return false
        if (plan.covers(point)) return false
        val network = inst.network
        sendAnswer(getString(R.string.outside_city_plan, requireContext().prettyShort(network.name, network.city)))
        return true
    }

    /**
     * Does nothing when there is no view. Each render sets the panel's visibility and, for a
     * non-None reason, rewrites its texts and replaces the action button's listener.
     */
    fun updateUi(profile: StationsState) {
        val binding = binding ?: return
        val feedback = binding.emptyMessage
        val message = binding.emptyTitle
        val action = binding.actionButton

        binding.emptyPanel.isVisible = profile.emptyReason() != EmptyReason.None
        val button = when (profile.emptyReason()) {
            EmptyReason.None -> EmptyAction.None
            // For NoData, the action depends on isCitySelected: with a city selected it offers a
            // refresh, and without one it asks the user to choose a city.
            EmptyReason.NoData -> if (isCitySelected) EmptyAction.Refresh else EmptyAction.ChooseCity
            EmptyReason.NoResults -> EmptyAction.ClearSearch
        }
        when (button) {
            // The panel is hidden for None, so the texts and listener left from an earlier render
            // are not seen.
            EmptyAction.None -> { }
            EmptyAction.Refresh -> {
                message.setText(R.string.stations_empty_no_data_title)
                feedback.setText(R.string.stations_empty_no_data_message)
                action.setText(R.string.empty_action_refresh)
                action.setOnClickListener { viewModel.refresh(true) }
            }
            EmptyAction.ChooseCity -> {
                message.setText(R.string.stations_empty_no_city_title)
                feedback.setText(R.string.stations_empty_no_city_message)
                action.setText(R.string.empty_action_choose_city)
                // Choosing a city here means moving focus to the search input.
                action.setOnClickListener { binding.searchInput.requestFocus() }
            }
            EmptyAction.ClearSearch -> {
                message.setText(R.string.stations_empty_no_results_title)
                feedback.text = getString(R.string.stations_empty_no_results_message, profile.query)
                action.setText(R.string.empty_action_clear_search)
                // Clearing the text goes through doAfterTextChanged, so the search is reset by the
                // same path as a manual edit.
                action.setOnClickListener { binding.searchInput.text = null }
            }
        }
    }

    /** Checks the display mode button at [index] (0 bikes, 1 docks); nothing once the view is gone. */
    fun updateUiForIndex(index: Int) {
        val binding = binding ?: return
        // Any index other than 0 selects docks; for example, 2 checks docksToggle.
        binding.modeToggles.check(if (index == 0) binding.bikesToggle.id else binding.docksToggle.id)
    }

    /** What the save-status snackbar counts: the favourite stations stored for the user. */
    val container: SavedFavourites get() = SavedFavourites(getRepository())

    /**
     * Counts the favourite station ids in the first value read from the preferences DataStore; a
     * missing key counts as 0.
     */
    class SavedFavourites(private val app: AppRepository) {
        // Returns the same instance.
        val repository: SavedFavourites get() = this

        suspend fun load(): Int =
            app.userPreferences.dataStore.data.first()[UserPreferences.favouriteStationIds]?.size ?: 0
    }

    /**
     * Shows the message only when hosted by MainActivity; otherwise it is dropped.
     */
    fun sendAnswer(msg: String) {
        (activity as? MainActivity)?.showSnackbar(msg, MessageKind.Answer, null, null)
    }
}
