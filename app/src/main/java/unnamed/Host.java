package unnamed;

/**
 * A screen showing one journey: its two ends, whether it is a round trip, and the object graph it
 * reads from.
 */
public abstract class Host extends BaseFragment {
    public JourneyEndpoint origin;
    public JourneyEndpoint destination;
    public boolean roundTrip;

    public abstract AppRepository repository();
}
