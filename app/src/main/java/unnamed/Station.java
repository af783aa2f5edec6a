package unnamed;

/**
 * A station as the list and the details show it: its fixed details, its live availability (null
 * until known), the last status report (may be null) and whether it is in service.
 */
public final class Station extends ItemRecord {
    public final StationDetails details;
    public final StationAvailability availability;
    public final StationStatus statusInfo;
    public final ServiceStatus serviceStatus;

    public Station(StationDetails details, StationAvailability availability, StationStatus statusInfo, ServiceStatus serviceStatus) {
        super(details, null);
        this.details = details;
        this.availability = availability;
        this.statusInfo = statusInfo;
        this.serviceStatus = serviceStatus;
    }

    public ServiceStatus status() {
        return serviceStatus != null ? serviceStatus : ServiceStatus.Unknown;
    }

    /** Where the station is. */
    public Information getInformation() {
        return new Information(details.position);
    }

    /** The location of a station. */
    public static final class Information {
        public final GeoPoint location;

        public Information(GeoPoint location) {
            this.location = location;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Station)) {
            return false;
        }
        Station that = (Station) other;
        return details.equals(that.details) && java.util.Objects.equals(availability, that.availability)
                && java.util.Objects.equals(statusInfo, that.statusInfo) && serviceStatus == that.serviceStatus;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(details, availability, statusInfo, serviceStatus);
    }

    @Override
    public String toString() {
        return "Station(details=" + details + ", availability=" + availability + ", status=" + serviceStatus + ")";
    }
}
