package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/** A container laid over the city list that reacts to gestures made on it. */
public class BaseGestureView extends FrameLayout {
    public final FragmentCityListBinding binding;

    public BaseGestureView(Context context, FragmentCityListBinding binding) {
        super(context);
        this.binding = binding;
    }
}
