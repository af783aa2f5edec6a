/*
 * Binds one search result row: bind, the only way to build one, casts the inflated root to
 * LinearLayout, so another root type throws ClassCastException, then finds label, department and
 * download views by id.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import io.github.dorlaria.rouelibre.R

/** Binding of R.layout.item_search_result_fragment, one city row of the city finder. */
class ItemSearchResultFragmentBinding private constructor(
    val root: LinearLayout,
    val tvLabel: TextView,
    val tvDepartment: TextView,
    val btnStartDownload: View,
) {
    companion object {
        fun bind(view: View): ItemSearchResultFragmentBinding = ItemSearchResultFragmentBinding(
            view as LinearLayout,
            view.require(R.id.tv_label),
            view.require(R.id.tv_department),
            view.require(R.id.btn_start_download),
        )
    }
}
