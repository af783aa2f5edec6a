package unnamed;

/** Tags the shared flow that owns collector slots. */
public interface SlotOwner {
}
