package unnamed;

/** Whether a station takes and gives bikes. */
public enum ServiceStatus {
    InService,
    OutOfService,
    Unknown
}
