/*
 * Implements the three page callbacks as empty methods, so page selection, scrolling and
 * scroll-state changes are all ignored.
 */
package unnamed;

public final class NoOpPageChangeListener extends PageChangeAdapter {
    @Override
    public final void onPageSelected(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }
}
