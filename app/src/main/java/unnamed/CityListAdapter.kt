/*
 * Shows each catalogue CityEntry as one padded TextView row holding the city's name. The differ
 * matches rows by city id and redraws a row when its entry is no longer equal. Each bind attaches
 * an ItemClickListener built with kind 0 for a tap and kind 1 for a long tap.
 */
package unnamed

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** Catalogue cities; a tap runs [primaryAction] and a long tap [secondaryAction] on the city. */
class CityListAdapter(
    @JvmField val primaryAction: Invokable,
    @JvmField val secondaryAction: Invokable,
) : ListAdapter<CityEntry, CityListAdapter.Row>(SameCity) {

    private object SameCity : androidx.recyclerview.widget.DiffUtil.ItemCallback<CityEntry>() {
        /**
         * A city whose fields changed but kept its id counts as the same row, so it is updated in
         * place rather than removed and inserted.
         */
        override fun areItemsTheSame(oldItem: CityEntry, newItem: CityEntry): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: CityEntry, newItem: CityEntry): Boolean = oldItem == newItem
    }

    class Row(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val text = TextView(parent.context)
        /**
         * 16 dp in pixels, used on all four sides; at density 2.0 this is 32 px.
         */
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding, padding, padding)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Row(text)
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        val city = getItem(position)
        holder.text.text = city.name
        holder.text.setOnClickListener(ItemClickListener(this, city, 0))
        // Returning true consumes the long press, so the ordinary click listener does not also run
        // for it.
        holder.text.setOnLongClickListener {
            ItemClickListener(this, city, 1).onClick(it)
            true
        }
    }
}
