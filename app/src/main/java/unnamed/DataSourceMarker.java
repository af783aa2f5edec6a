/*
 * A marker type that declares nothing beyond BaseMarker, used only for typing.
 */
package unnamed;

public interface DataSourceMarker extends BaseMarker {
}
