package unnamed;

/**
 * The settings of a JsonFormat: whether default values are written, pretty printing and its
 * indent, whether nulls are written explicitly, whether bad values fall back to defaults, the
 * class discriminator and its mode, alternative (@NamedAlias) names, and whether unknown keys in
 * the input are skipped.
 */
public final class JsonSettings {
    public final boolean encodeDefaults;
    public final boolean prettyPrint;
    public final boolean explicitNulls;
    public final String indent;
    public final boolean coerceInputValues;
    public final String classDiscriminator;
    public final boolean useAlternativeNames;
    public final DiscriminatorMode discriminatorMode;
    public final boolean ignoreUnknownKeys;

    public JsonSettings(boolean encodeDefaults, boolean prettyPrint, boolean explicitNulls, String indent,
            boolean coerceInputValues, String classDiscriminator, boolean useAlternativeNames,
            DiscriminatorMode discriminatorMode, boolean ignoreUnknownKeys) {
        this.encodeDefaults = encodeDefaults;
        this.prettyPrint = prettyPrint;
        this.explicitNulls = explicitNulls;
        this.indent = indent;
        this.coerceInputValues = coerceInputValues;
        this.classDiscriminator = classDiscriminator;
        this.useAlternativeNames = useAlternativeNames;
        this.discriminatorMode = discriminatorMode;
        this.ignoreUnknownKeys = ignoreUnknownKeys;
    }

    @Override
    public String toString() {
        return "JsonSettings(encodeDefaults=" + this.encodeDefaults + ", prettyPrint=" + this.prettyPrint
                + ", explicitNulls=" + this.explicitNulls + ", indent='" + this.indent + "', coerceInputValues="
                + this.coerceInputValues + ", classDiscriminator='" + this.classDiscriminator + "', useAlternativeNames="
                + this.useAlternativeNames + ", discriminatorMode=" + this.discriminatorMode + ", ignoreUnknownKeys="
                + this.ignoreUnknownKeys + ")";
    }
}
