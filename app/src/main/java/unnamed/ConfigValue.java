package unnamed;

/** Tags a configuration value that a CarrierHolder keeps. */
public interface ConfigValue {
}
