/*
 * Exposes a ViewPager as a PagerHost by holding it in a final field.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

public final class ViewPagerWrapper implements PagerHost {
    public final ViewPager viewPager;

    public ViewPagerWrapper(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

}
