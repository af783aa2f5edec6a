package unnamed;

/** A map view that can tell the area it shows. */
public interface BoundedMapView {
    GeoBounds getBoundingBox();
}
