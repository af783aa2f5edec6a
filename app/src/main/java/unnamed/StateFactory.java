/*
 * Builds the object chosen by kind for a host. Kind 0 gives a StatsHolder over the repository's
 * address index. Any other kind builds a Presenter that is wired with the data store, station
 * availability, the positions of both journey endpoints, the round-trip flag, the mode and speed
 * bindings, and a callback over the options binding.
 */
package unnamed;

public final class StateFactory implements Initializer {
    public final int kind;
    public final Host host;

    public StateFactory(Host host, int key) {
        this.kind = key;
        this.host = host;
    }

    @Override
    public final Object create() {
        int mode = this.kind;
        Host host = this.host;
        AppRepository repository = host.repository();
        switch (mode) {
            case 0:
                AddressIndex stats = repository.getAddressIndex();
                return new StatsHolder(stats);
            default:
                // The data store and availability repository are fetched before the endpoint
                // checks.
                DataStoreHandle dataStoreHandle = repository.dataStore.getValue();
                StationAvailabilityRepository client = host.repository().getStationAvailability();
                JourneyEndpoint origin = host.origin;
                // Both origin and destination must be set; a null endpoint is passed to
                // Preconditions.fail with a message.
                if (origin != null) {

                    GeoPoint geoPoint = origin.position;
                    JourneyEndpoint destination = host.destination;
                    if (destination != null) {
                        GeoPoint geoPoint2 = destination.position;

                        boolean roundTrip = host.roundTrip;
                        Binding binding = host.repository().settings().journeyMode;
                        Binding binding2 = host.repository().settings().journeySpeed;
                        AppRepository repository2 = host.repository();
                        Binding binding3 = repository2.settings().journeyOptions;
                        Callback callback = new Callback(4, binding3, repository2);
                        Scheduler scheduler = new Scheduler(null);
                        return new Presenter(dataStoreHandle, client, geoPoint, geoPoint2, roundTrip, null,
                                scheduler,
                                binding, binding2, callback);

                    } else
                        Preconditions.fail("Required value was null.");
                } else
                    Preconditions.fail("Required value was null.");
                return null;
        }
    }
}
