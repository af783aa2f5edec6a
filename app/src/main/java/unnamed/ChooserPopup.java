package unnamed;

import android.widget.ListView;

import androidx.appcompat.widget.ActivityChooserView;

/** The activity list popup of an ActivityChooserView, driven through the view's public calls. */
public final class ChooserPopup implements ShowablePopup {
    public final ActivityChooserView view;

    public ChooserPopup(ActivityChooserView view) {
        this.view = view;
    }

    @Override
    public void show() {
        view.showPopup();
    }

    @Override
    public void dismiss() {
        view.dismissPopup();
    }

    @Override
    public boolean isShowing() {
        return view.isShowingPopup();
    }

    /** The view keeps its list to itself, so there is none to hand out. */
    @Override
    public ListView getListView() {
        return null;
    }
}
