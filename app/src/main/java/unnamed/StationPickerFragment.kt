/*
 * Builds the favourites dialog in code and keeps its list in step with two sources: the saved
 * favourite ids and the station repository's rows. Each combined emission goes to
 * MultiStepContinuation case 15, then to EntryCollectorSuspend, and then the rows are redrawn.
 * cachedItems and the adapter's own list must hold the same stations in the same order, because a
 * drag moves both and saveOrder writes cachedItems. The binding is set only between onCreateView
 * and onDestroyView.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.github.dorlaria.rouelibre.R
import io.github.dorlaria.rouelibre.RoueLibreApplication
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The favourite stations in their saved order (MultiStepContinuation case 15 renders them: binding
 * holds the empty text, the reorder hint shown with two or more stations, and the list; cachedItems
 * the list shown). A click picks one: the fragment result "chosen-favourite-station" with its
 * point-label, point-latitude and point-longitude and the "is-origin" argument. A long press drags
 * a station to another place; the new order is saved as MultiStepContinuation case 1 writes it.
 */
open class StationPickerFragment : DialogFragment() {
    @JvmField var binding: RequestBuilder? = null
    /**
     * Kept in the same order as the adapter's items; Rows.move edits both, and saveOrder reads
     * only this list, casting each entry to StationDetails.
     */
    @JvmField var cachedItems: ArrayList<Any?> = ArrayList()
    @JvmField val adapter = Rows()

    /** Each favourite's nearest address, filled by EntryCollectorSuspend (none without the address dataset). */
    private val addresses by lazy {
        // This is lazy because it needs the activity's application; items starts empty, so rows
        // show only names until addresses arrive.
        object : Store {
            override val items = MutableStateFlow<Map<String, StoredItem<*>>>(emptyMap())
            override val source = (requireActivity().application as RoueLibreApplication).appRepository.addressIndex
            override fun save(key: Key, values: Map<*, *>) = throw UnsupportedOperationException("the favourites' addresses are not saved")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply { setTitle(R.string.favourites_title) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val empty = TextView(context).apply { setText(R.string.no_favourites) }
        val hint = TextView(context).apply { setText(R.string.favourites_reorder_hint) }
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); adapter = this@StationPickerFragment.adapter }
        ItemTouchHelper(Reorder()).attachToRecyclerView(list)
        // Set before onViewCreated starts collecting, since case 15 draws into it.
        binding = RequestBuilder(empty, hint, list, null)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            listOf(empty, hint, list).forEach { addView(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val app = (requireActivity().application as RoueLibreApplication).appRepository
        val ids = app.userPreferences.dataStore.data.map { UserPreferences.getFavouriteStationIds(it) }
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs again whenever either the saved ids or the station rows change.
            combine(ids, app.stationRepository().stations()) { order, rows ->
                val byId = rows.associateBy { it.station.id }
                // Keeps the saved order and drops ids with no row: order [b, a, z] with rows for a
                // and b gives [b, a].
                order.mapNotNull { byId[it]?.station }
            }.collect {
                // Renders first, then fills the addresses, then rebinds every row so each one
                // picks up any address now present.
                MultiStepContinuation(this@StationPickerFragment, null, 15).invoke(it, null)
                EntryCollectorSuspend(it, addresses).invoke(this)
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so the views are released here.
        binding = null
        super.onDestroyView()
    }

    private fun pick(station: StationDetails) {
        val result = Bundle()
        result.putString("point-label", station.name)
        result.putDouble("point-latitude", station.position.latitude)
        result.putDouble("point-longitude", station.position.longitude)
        // Defaults to true both when there are no arguments and when the key is missing.
        result.putBoolean("is-origin", arguments?.getBoolean("is-origin", true) ?: true)
        parentFragmentManager.setFragmentResult("chosen-favourite-station", result)
        dismiss()
    }

    /** Saves the order shown, one id a line. */
    private fun saveOrder() {
        // Copied before launching, so drags made while the save runs do not change what this save
        // writes.
        val order = ArrayList(cachedItems.map { (it as StationDetails).id })
        val store = (requireActivity().application as RoueLibreApplication).appRepository.userPreferences.dataStore
        // Uses the fragment's lifecycleScope, not the view's, so the save is not cancelled when
        // only the view is destroyed.
        lifecycleScope.launch { store.edit { MultiStepContinuation(order, null, 1).invoke(FileListing(it), null) } }
    }

    /** One row a station, its name. */
    inner class Rows : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val items = ArrayList<StationDetails>()

        fun submitList(list: List<*>) {
            items.clear()
            list.mapTo(items) { it as StationDetails }
            notifyDataSetChanged()
        }

        fun move(from: Int, to: Int) {
            // Removes, then inserts at the target index: [A, B, C] with move(0, 2) gives [B, C,
            // A].
            items.add(to, items.removeAt(from))
            // Makes the same move on cachedItems, which must match items in size and order.
            cachedItems.add(to, cachedItems.removeAt(from))
            notifyItemMoved(from, to)
        }

        /**
         * The root of simple_list_item_1 is a TextView, which onBindViewHolder relies on when it
         * casts itemView.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Shows the name alone, or "name — address" once the address store has an entry for
            // this station id.
            val station = items[position]
            (holder.itemView as TextView).text = listOfNotNull(station.name, addresses.items.value[station.id]?.title).joinToString(" — ")
            holder.itemView.setOnClickListener { pick(station) }
        }

        override fun getItemCount() = items.size
    }

    /** Drag up or down after a long press; the order is saved when the row is dropped. */
    private inner class Reorder : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
        private var moved = false

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            adapter.move(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
            // Marks that the order changed, so clearView saves once per drop rather than once per
            // step.
            moved = true
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            // clearView also runs after a long press with no move; the flag keeps that from
            // saving, and it is reset for the next drag.
            if (moved) saveOrder()
            moved = false
        }
    }
}
