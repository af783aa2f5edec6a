package unnamed;

import androidx.viewpager.widget.ViewPager;

/** Base of the pager page transformers. */
public abstract class BasePageTransformer implements ViewPager.PageTransformer {
}
