/*
 * CacheFactory subclass exposing four shared constants, FIRST through FOURTH, each constructed
 * with the same value passed to CacheFactory.
 */
package unnamed;

public final class ExtraDimension extends CacheFactory {

    public static final ExtraDimension FIRST = new ExtraDimension(29);
    public static final ExtraDimension SECOND = new ExtraDimension(29);
    public static final ExtraDimension THIRD = new ExtraDimension(29);
    public static final ExtraDimension FOURTH = new ExtraDimension(29);

    public ExtraDimension(int value) {
        super(value);
    }
}
