/*
 * Hosted-view contract for setting expansion and show-only-when-expanded behaviour.
 */
package unnamed;

public interface ExpandableBehavior extends HostedView {
    public void setExpanded(boolean expanded);

    public void setOnlyShowWhenExpanded(boolean onlyShowWhenExpanded);
}
