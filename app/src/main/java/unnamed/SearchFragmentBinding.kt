/*
 * Binds the city finder's layout by finding each required view under a root that must be a
 * LinearLayout. It then passes them to the private constructor, so bind is the only way to get an
 * instance. Each lookup goes through require, which throws a NullPointerException naming the
 * missing id.
 */
package unnamed

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.appbar.MaterialToolbar
import io.github.dorlaria.rouelibre.R

/** Binding of R.layout.search_fragment, the city finder. */
class SearchFragmentBinding private constructor(
    val rootLayout: LinearLayout,
    val toolbar: MaterialToolbar,
    val editSearch: EditText,
    val containerCities: LinearLayout,
    val noResultsLayout: View,
    val tvNoResults: TextView,
) {
    /**
     * Returns the same object as rootLayout, typed as a plain View.
     */
    val root: View get() = rootLayout

    companion object {
        /**
         * The cast of view throws ClassCastException before any lookup when the root is not a
         * LinearLayout. The lookups then run in argument order, so the first missing id is the one
         * reported.
         */
        fun bind(view: View): SearchFragmentBinding = SearchFragmentBinding(
            view as LinearLayout,
            view.require(R.id.toolbar),
            view.require(R.id.edit_search),
            view.require(R.id.container_cities),
            view.require(R.id.no_results_layout),
            view.require(R.id.tv_no_results),
        )
    }
}

/** The descendant with the given id, or the binding failure naming the missing id. */
@Suppress("UNCHECKED_CAST")
internal fun <T : View> View.require(id: Int): T =
    ViewBindings.findChildViewById(this, id) as T?
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
