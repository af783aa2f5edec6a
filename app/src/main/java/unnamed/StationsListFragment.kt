package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.launch

/** The active city's stations as a list: name with bikes and docks available. */
class StationsListFragment : StationLinesFragment(3) {
    override fun line(model: AvailabilityStateModel): String = describe(model)
}

/**
 * The active city's stations, one line each, kept up to date from the screen's view model, built
 * by FactoryDispatcher's case [kind].
 */
abstract class StationLinesFragment(private val kind: Int) : BaseFragment() {

    private val viewModel: ScreenViewModel by lazy {
        ViewModelProvider(this, StationsFactory(this, kind))[ScreenViewModel::class.java]
    }

    /** A station's line. */
    abstract fun line(model: AvailabilityStateModel): String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = ListView(requireContext())
        val adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1)
        list.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stations.collect { stations ->
                adapter.clear()
                adapter.addAll(stations.map { line(it) })
            }
        }
        viewModel.refresh()
        return list
    }
}

/**
 * Builds a screen's view model through FactoryDispatcher's case for that screen; a case that
 * builds the screen's factory instead (the station sheet's, case 22) has that factory make it.
 */
class StationsFactory(private val target: Any, private val kind: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val built = FactoryDispatcher(kind, target).create()
        return (if (built is ViewModelProvider.Factory && !modelClass.isInstance(built)) built.create(modelClass, extras) else built) as T
    }
}

/** A station's line in the lists: its name with the bikes and docks available when known. */
fun describe(model: AvailabilityStateModel): String {
    val availability = model.availability ?: return model.station.name
    return "${model.station.name} — $availability"
}
