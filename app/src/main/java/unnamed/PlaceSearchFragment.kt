package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import androidx.lifecycle.lifecycleScope
import io.github.dorlaria.rouelibre.R
import io.github.dorlaria.rouelibre.ui.MainActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Searches the city's addresses for a journey's origin or destination (argument "is-origin"),
 * near the point in "origin-latitude"/"origin-longitude" when given, and offers the shortcuts (my
 * position, a point on the map, a favourite station). The typed query goes through
 * [SearchStateMachine]; the results and empty states are shown by its [AddressSearchFragment]. A
 * picked result goes out as "chosen-address" (label, latitude, longitude) and a shortcut as
 * "chosen-shortcut", through [ChoiceActionHandler] cases 0 and 1, which also hide the keyboard and
 * close the search.
 */
class PlaceSearchFragment : AddressFragment() {
    /** The query the search state reads, as its shared store. */
    private val query = MutableStateFlow<Any?>(null)
    private val found = MutableStateFlow<List<Any?>>(emptyList())
    private var indexReady = true
    private var error: SearchError? = null
    private val state = PlaceSearchState(
        object : SearchDependencies {
            override val sharedStore = object : SharedQueryStore {
                override val flow = query
            }
        },
        PlaceSearchSource { text -> findAddresses(text) },
        found,
    )
    private val machine = SearchStateMachine(state)
    private val chooseAddress = ChoiceActionHandler(1, this, AddressFragment::class.java, "chooseAddress", "chooseAddress(Lunnamed/StoredItem;)V", 0, 0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val context = inflater.context
        val form = FormBinding.inflate(inflater, container, false)
        binding = form
        val column = form.root
        val input = form.input
        input.setText(arguments?.getString("query"))
        val chooseShortcut = ChoiceActionHandler(1, this, AddressFragment::class.java, "chooseShortcut", "chooseShortcut(Lunnamed/Shortcut;)V", 0, 1)
        for ((shortcut, text) in listOf(Shortcut.MyPosition to R.string.my_position, Shortcut.OnMap to R.string.shortcut_on_map, Shortcut.Favourite to R.string.shortcut_favourite)) {
            val button = MaterialButton(context, null, androidx.appcompat.R.attr.borderlessButtonStyle)
            button.setText(text)
            button.tag = shortcut
            button.setOnClickListener { chooseShortcut.invoke(shortcut) }
            column.addView(button)
        }
        val results = FrameLayout(context)
        results.id = R.id.address_results
        column.addView(results, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        input.setOnEditorActionListener { _, _, _ ->
            query.value = input.text.toString()
            search()
            true
        }
        return column
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.address_results, AddressSearchFragment()).commitNow()
        }
        childFragmentManager.setFragmentResultListener("search-retry", viewLifecycleOwner) { _, _ -> search() }
        childFragmentManager.setFragmentResultListener("open-datasets", viewLifecycleOwner) { _, _ ->
            (activity as? MainActivity)?.showDatasets()
        }
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch { machine.observeSharedState() }
        scope.launch { state.loading.collect { show() } }
        scope.launch {
            for (event in state.effects) {
                val failure = (event as SearchEvent.Failed).error
                indexReady = failure != AddressIndex.MissingAddressData
                error = failure as? SearchError
                show()
            }
        }
    }

    /** The results screen's view exists from here on: its first state (the prompt). */
    override fun onStart() {
        super.onStart()
        show()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** Hands a picked result on as "chosen-address" (ChoiceActionHandler case 0). */
    fun choose(place: StoredItem<*>) {
        chooseAddress.invoke(place)
    }

    private fun results(): AddressSearchFragment? = childFragmentManager.findFragmentById(R.id.address_results) as? AddressSearchFragment

    private fun search() {
        indexReady = true
        error = null
        // After the query store's collector has taken the typed text.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) { machine.run() }
    }

    /** The search's state as the results screen shows it (MultiStepContinuation case 0). */
    private fun show() {
        val results = results() ?: return
        val ui = state.loading.value
        val snapshot = SearchSnapshot(ui.query, if (error == null && indexReady) ui.items else emptyList(), ui.isLoading, indexReady)
        snapshot.error = error
        MultiStepContinuation(results, null, 0).invoke(snapshot, null)
    }

    /** Typed words first as whole words, then as a sentence that names a street. */
    private suspend fun findAddresses(text: String): RequestResult<List<Any?>> {
        val activity = activity as? MainActivity ?: return RequestResult.Success(emptyList())
        val args = arguments
        val near = if (args != null && args.containsKey("origin-latitude")) {
            GeoPoint(args.getDouble("origin-latitude"), args.getDouble("origin-longitude"))
        } else {
            activity.getCurrentLocation()
        }
        val service = activity.appComponent().addressIndex
        val found = try {
            withContext(service.dispatcher) {
                val words = service.search(text, near, 8, LocaleFormatter.WholeWords)
                val hits = (words as? SuccessResult<*>)?.value as List<*>?
                if (hits.isNullOrEmpty() && words is SuccessResult<*>) service.search(text, near, 8, LocaleFormatter.WholeWordsInSentence) else words
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return RequestResult.Failure(SearchError(e))
        }
        if (found is FailureResult) return RequestResult.Failure(found.error)
        val context = context ?: return RequestResult.Success(emptyList())
        val addresses = ((found as SuccessResult<*>).value as List<*>).map { it as Address }
        return RequestResult.Success(addresses.map { StoredItem(it.streetId, it.displayLabel(context), it.point, it.displayLabel(context), it.displayLocality(context)) })
    }
}
