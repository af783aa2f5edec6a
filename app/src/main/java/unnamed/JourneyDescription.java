package unnamed;

/** The one-line description of a shared-bike trip: pick-up and drop-off stations and total minutes. */
public final class JourneyDescription {
    public final String pickup;
    public final String dropOff;
    public final long minutes;

    public JourneyDescription(String pickup, String dropOff, long minutes) {
        this.pickup = pickup;
        this.dropOff = dropOff;
        this.minutes = minutes;
    }

    @Override
    public String toString() {
        return pickup + " \u2192 " + dropOff + " \u00b7 " + minutes + " min";
    }
}
