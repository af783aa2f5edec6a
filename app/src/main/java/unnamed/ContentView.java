package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/** A container inserted as the first child of a parent once that parent is attached. */
public class ContentView extends FrameLayout {
    public ContentView(Context context) {
        super(context);
    }
}
