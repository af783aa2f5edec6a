package unnamed;

/**
 * A decoder of GBFS feeds: station identifiers may be written as JSON strings or numbers, so the
 * identifier is read as the raw JSON element.
 */
public interface GbfsDecoder extends Decoder {
    default ExtraValue getEncodedIdentifier() {
        return decodeJsonElement();
    }
}
