package unnamed;

/** A slot of a shared flow that one collector at a time can hold. */
public abstract class SlotBase {
    /** Takes the slot for a collector of owner; false when it is taken already. */
    public abstract boolean tryClaim(SlotOwner owner);

    /** Frees the slot and returns the suspended emitters to resume, if any. */
    public abstract Continuation[] release(SlotOwner owner);
}
