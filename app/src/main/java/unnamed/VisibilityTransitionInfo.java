/*
 * Mutable record of a view's visibility and parent at the start and end of a transition, filled in
 * one field at a time.
 */
package unnamed;

import android.view.ViewGroup;

final public class VisibilityTransitionInfo {
    public boolean toVisible;
    public boolean fromVisible;
    public int toVisibility;
    public int fromVisibility;
    public ViewGroup startParent;
    public ViewGroup endParent;
}
