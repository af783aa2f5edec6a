package unnamed;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.AbstractList;
import java.util.List;

/**
 * A list adapter over any items; {@code differ.currentList} is a live view of the shown list.
 */
public abstract class ListAdapter extends androidx.recyclerview.widget.ListAdapter<Object, RecyclerView.ViewHolder> {
    public final Differ differ = new Differ();

    protected ListAdapter(DiffUtil.ItemCallback<Object> callback) {
        super(callback);
    }

    /** Notifies the list of changed rows. */
    public final Observers observers = new Observers();

    /** The number of rows shown. */
    public final int itemCount() {
        return getItemCount();
    }

    /** Change notifications of this adapter. */
    public final class Observers {
        public void notifyRangeChanged(int start, int count) {
            notifyItemRangeChanged(start, count);
        }
    }

    /** The shown list, as the subclasses read it; submitList replaces it. */
    public final class Differ {
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void submitList(List list, Runnable commitCallback) {
            ListAdapter.this.submitList(list, commitCallback);
        }

        public final List<Object> currentList = new AbstractList<Object>() {
            @Override
            public Object get(int index) {
                return getCurrentList().get(index);
            }

            @Override
            public int size() {
                return getCurrentList().size();
            }
        };
    }
}
