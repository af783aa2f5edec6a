package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import io.github.dorlaria.rouelibre.R

/**
 * Rows with a label and two actions. On the city list the rows are [CityProposalItem]s with a
 * delete button, under a header whose buttons pick the sort column; on the dataset list they are
 * [DatasetEntry]s with import and delete buttons.
 */
class CityDeleteAdapter private constructor(
    private val onHeader: ((String?, CityListSorter.Field?) -> Unit)?,
    private val onImport: Invokable?,
    private val onDelete: (Any) -> Unit,
) : ListAdapter<Any, CityDeleteAdapter.Row>(SameRow) {

    /** City list: sort requests go to [onHeader], deletions to [onDelete]. */
    constructor(onHeader: (String?, CityListSorter.Field?) -> Unit, onDelete: (CityEntry) -> Unit) :
        this(onHeader, null, { item -> onDelete((item as CityProposalItem).entry) })

    /** Dataset list: both actions get the dataset's kind. */
    constructor(onImport: Invokable, onDelete: Invokable) :
        this(null, onImport, { item -> onDelete.invoke((item as DatasetEntry).kind) })

    class Row(val view: LinearLayout, val label: TextView, val first: MaterialButton, val second: MaterialButton) :
        RecyclerView.ViewHolder(view)

    private val hasHeader: Boolean get() = onHeader != null

    /** City list: a tap on a city's name picks it. */
    var onPick: ((CityProposalItem) -> Unit)? = null

    override fun onCurrentListChanged(previousList: MutableList<Any>, currentList: MutableList<Any>) {
        // The differ reports list positions, which the header shifts by one; rebind everything.
        if (hasHeader) notifyDataSetChanged()
    }

    override fun getItemCount(): Int = super.getItemCount() + if (hasHeader) 1 else 0

    override fun getItemViewType(position: Int): Int = if (hasHeader && position == 0) HEADER else ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val context = parent.context
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        row.setPadding(padding, padding / 2, padding, padding / 2)
        val label = TextView(context)
        row.addView(label, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val first = MaterialButton(context, null, androidx.appcompat.R.attr.borderlessButtonStyle)
        val second = MaterialButton(context, null, androidx.appcompat.R.attr.borderlessButtonStyle)
        row.addView(first)
        row.addView(second)
        return Row(row, label, first, second)
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        if (getItemViewType(position) == HEADER) {
            // The header's two buttons sort by name and by station count.
            holder.label.text = null
            holder.first.text = CityListSorter.Field.Name.name
            holder.first.visibility = View.VISIBLE
            holder.first.setOnClickListener { onHeader?.invoke(null, CityListSorter.Field.Name) }
            holder.second.text = CityListSorter.Field.Stations.name
            holder.second.setOnClickListener { onHeader?.invoke(null, CityListSorter.Field.Stations) }
            return
        }
        val item = getItem(if (hasHeader) position - 1 else position)
        val context = holder.view.context
        holder.second.setText(R.string.city_list_delete)
        holder.second.setOnClickListener { onDelete(item) }
        when (item) {
            is CityProposalItem -> {
                holder.label.text = item.entry.name
                holder.label.setOnClickListener { onPick?.invoke(item) }
                holder.first.visibility = View.GONE
            }
            is DatasetEntry -> {
                // The kind's title, then what is installed of it: its size and date, or nothing.
                val installed = item.installed?.let {
                    context.getString(R.string.dataset_installed_detail, ContextElementHelper.formatSize(context, it.sizeBytes),
                        java.text.DateFormat.getDateInstance().format(java.util.Date.from(it.installedAt)))
                }
                holder.label.text = context.getString(ContextElementHelper.kindTitle(item.kind)) + "\n" +
                    (installed ?: context.getString(R.string.dataset_not_installed))
                holder.first.visibility = View.VISIBLE
                holder.first.text = context.getString(R.string.city_list_import)
                holder.first.setOnClickListener { onImport?.invoke(item.kind) }
            }
            else -> holder.label.text = item.toString()
        }
    }

    /** Rows are the same city (by id) or the same dataset (by kind); contents by equality. */
    private object SameRow : androidx.recyclerview.widget.DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
            oldItem is CityProposalItem && newItem is CityProposalItem -> oldItem.entry.id == newItem.entry.id
            oldItem is DatasetEntry && newItem is DatasetEntry -> DiffItemCallback(2).areItemsTheSame(oldItem, newItem)
            else -> oldItem == newItem
        }

        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }

    private companion object {
        const val HEADER = 0
        const val ITEM = 1
    }
}
