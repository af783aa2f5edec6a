package unnamed;

/** The full protobuf runtime's ExtensionRegistry class, or null when only the lite runtime is here. */
public final class RegistryClassLookup {
    public static final Class registryClass = find("com.google.protobuf.ExtensionRegistry");

    private RegistryClassLookup() {
    }

    private static Class find(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable notPresent) {
            return null;
        }
    }
}
