package unnamed;

/** Reads the content of JSON primitives. */
public final class ValueConverter {
    private ValueConverter() {
    }

    /** The primitive's number as a long; a fraction or text throws ConversionException. */
    public static long toLong(NumericExtra value) {
        String text = value.asString();
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            throw new ConversionException("not an integer: " + text);
        }
    }

    /** An identifier written as a JSON string or number; any other element throws InvalidStationException. */
    public static Identifier decode(ExtraValue element) {
        if (element instanceof NumericExtra && !(element instanceof JsonNull)) {
            return new Identifier(((NumericExtra) element).asString());
        }
        throw new InvalidStationException("station identifier is not a string or a number: " + element);
    }

    /** The text of a decoded identifier. */
    public static final class Identifier {
        private final String value;

        public Identifier(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }
}
