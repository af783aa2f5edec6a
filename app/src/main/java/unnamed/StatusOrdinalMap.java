package unnamed;

/**
 * Case numbers of the availability indicator's switch, indexed by {@link AvailabilityLevel}
 * ordinal: 1 good (blue), 2 low (orange), 3 none (red), 4 medium (yellow).
 */
public final class StatusOrdinalMap {
    public static final int[] $SwitchMap$unnamed$StationStatus = new int[AvailabilityLevel.values().length];

    static {
        $SwitchMap$unnamed$StationStatus[AvailabilityLevel.Good.ordinal()] = 1;
        $SwitchMap$unnamed$StationStatus[AvailabilityLevel.Low.ordinal()] = 2;
        $SwitchMap$unnamed$StationStatus[AvailabilityLevel.None.ordinal()] = 3;
        $SwitchMap$unnamed$StationStatus[AvailabilityLevel.Medium.ordinal()] = 4;
    }

    private StatusOrdinalMap() {
    }
}
