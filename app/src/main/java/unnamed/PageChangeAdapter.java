package unnamed;

import androidx.viewpager.widget.ViewPager;

/** Base of the pager page-change listeners; every callback is optional. */
public abstract class PageChangeAdapter extends ViewPager.SimpleOnPageChangeListener {
}
