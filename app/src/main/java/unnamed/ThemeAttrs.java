/*
 * Holds a shared one-element array of a theme attribute resource id.
 */
package unnamed;

public abstract class ThemeAttrs {
    public static final int[] themeAttrs = new int[]{2130903490};
}
