package unnamed;

/** Something that provides one value on request. */
public interface ProviderHost {

    Object provide();
}
