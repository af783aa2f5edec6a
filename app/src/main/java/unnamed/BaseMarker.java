package unnamed;

/** Tags a type without adding members; sub-interfaces name what is tagged. */
public interface BaseMarker {
}
