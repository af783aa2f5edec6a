package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * The active city's stations by position. The map renderer cannot run here, so the stations are
 * shown as a list of positions, refreshed like the map's markers.
 */
class StationsMapFragment : BaseFragment() {

    private val viewModel: ScreenViewModel by lazy {
        ViewModelProvider(this, StationsFactory(this, 4))[ScreenViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = ListView(requireContext())
        val adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1)
        list.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stations.collect { stations ->
                adapter.clear()
                adapter.addAll(stations.map { "${it.station.name}: ${it.station.position.latitude}, ${it.station.position.longitude}" })
            }
        }
        viewModel.refresh()
        return list
    }
}
