/*
 * Abstract RecyclerView view holder that only passes its item view to the base class.
 */
package unnamed;

import android.view.View;

abstract public class ItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public ItemViewHolder(View view) {
        super(view);
    }
}
