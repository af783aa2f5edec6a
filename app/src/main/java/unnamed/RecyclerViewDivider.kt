package unnamed

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/** A thin divider between the station rows. */
class RecyclerViewDivider(context: Context) : DividerItemDecoration(context, VERTICAL)
