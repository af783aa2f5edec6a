package unnamed

import android.view.View

/** One row of the city finder: the city it shows and its row view. */
data class QueryItem(val city: SearchCity, val view: View)
