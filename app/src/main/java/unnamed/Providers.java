package unnamed;

/** Reads provided values. */
public final class Providers {

    private Providers() {
    }

    public static Object provide(ProviderHost host) {
        return host.provide();
    }

    /** The scope's value, or fallback while it has none. */
    public static Object provideWith(ProviderScope scope, Object fallback) {
        Object value = scope.value;
        return value != null ? value : fallback;
    }
}
