package unnamed;

/** Which protobuf runtime is present: the full one (com.google.protobuf) or only the lite one. */
public final class ProtoRuntime {
    public static final ProtoRuntime instance = new ProtoRuntime();

    public final boolean fullRuntime = RegistryClassLookup.registryClass != null;
}
