package unnamed;

/** A property whose value a delegate provides, known by its name (e.g. "dataStore"). */
public final class DelegatedProperty {
    public final String name;
    public final String signature;

    public DelegatedProperty(String name, String signature) {
        this.name = name;
        this.signature = signature;
    }

    @Override
    public String toString() {
        return "property " + this.name;
    }
}
