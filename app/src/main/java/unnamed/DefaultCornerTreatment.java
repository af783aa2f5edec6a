package unnamed;

/** The plain corner of a shape: a sharp corner, as the base treatment draws it. */
public final class DefaultCornerTreatment extends DigitMappingKt {
}
