/*
 * Shows one line per installed dataset in a plain list, as the kind's title and the formatted
 * size. The lines are rebuilt from the repository's installed flow on each emission while the
 * fragment's view exists.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.github.dorlaria.rouelibre.RoueLibreApplication
import kotlinx.coroutines.launch

/** The active city's installed datasets, with their sizes; downloads run through its view model. */
class DownloadsFragment : BaseFragment() {

    val viewModel: PageViewModel by lazy {
        ViewModelProvider(this, StationsFactory(this, 23))[PageViewModel::class.java]
    }

    fun getAppComponent(): AppRepository = (requireActivity().application as RoueLibreApplication).appRepository

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = ListView(requireContext())
        val adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1)
        list.adapter = adapter
        // Reading the lazy property creates the view model now, together with the view, rather
        // than on some later first use.
        viewModel
        // The view's lifecycle scope stops the collection when the view is destroyed, so the
        // adapter of an old view is not refilled.
        viewLifecycleOwner.lifecycleScope.launch {
            getAppComponent().datasets.installed.collect { installed ->
                adapter.clear()
                adapter.addAll(installed.map { (kind, dataset) ->
                    "${getString(ContextElementHelper.kindTitle(kind))}: ${ContextElementHelper.formatSize(requireContext(), dataset.sizeBytes)}"
                })
            }
        }
        return list
    }
}
