package unnamed;

/** The single "no value" result of the app's suspend bodies: Kotlin's Unit. */
public final class UnitValue {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private UnitValue() {
    }
}
