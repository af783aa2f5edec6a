/*
 * A stateless marker: every RouteEmpty equals every other, and all share one hash code.
 */
package unnamed;

/** Nothing planned yet. */
public final class RouteEmpty extends RouteState {
    @Override
    public boolean equals(Object other) {
        return other instanceof RouteEmpty;
    }

    @Override
    public int hashCode() {
        return RouteEmpty.class.hashCode();
    }
}
