package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Holds one station row and the listener its clicks go to. */
public final class StationViewHolder extends RecyclerView.ViewHolder {
    public final StationRowBinding binding;
    public final Invokable clickListener;

    public StationViewHolder(StationRowBinding binding, Invokable clickListener) {
        super(binding.root);
        this.binding = binding;
        this.clickListener = clickListener;
    }
}
