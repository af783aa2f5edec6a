package unnamed;

/** The reader of the address normalisation rules. */
public final class RulesJson {
    public static final JsonConfig json = JsonConfig.INSTANCE;

    private RulesJson() {
    }
}
