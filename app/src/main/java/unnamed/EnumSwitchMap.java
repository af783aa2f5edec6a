package unnamed;

// Maps the enum's ordinals to the indices used by switch statements.
public abstract class EnumSwitchMap {
    public static final int[] ordinalMap;

    static {
        int[] mapping = new int[HashUtils.enumValues(3).length];
        try {
            // Slots not set stay 0; mapped entries start at 1.
            mapping[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        ordinalMap = mapping;
    }
}
