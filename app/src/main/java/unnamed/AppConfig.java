package unnamed;

/**
 * Settings a ClientProvider may be handed by its host. The provider reads none of them, so there
 * is nothing here yet.
 */
public final class AppConfig {
}
