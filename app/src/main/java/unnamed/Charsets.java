/*
 * Holds shared Charset constants, resolved once in the static initializer, such as the UTF-8
 * charset the catalogue loader uses to decode asset text.
 */
package unnamed;

import java.nio.charset.Charset;

public abstract class Charsets {
    public static volatile Charset defaultCharset;
    public static final Charset UTF_8;
    public static volatile Charset fallbackCharset;
    public static final Charset UTF_16LE;
    public static final Charset UTF_16BE;
    public static final Charset US_ASCII;

    static {
        // Charset.forName throws if a name is unsupported, so any missing charset fails class
        // initialization.
        UTF_8 = Charset.forName("UTF-8");
        // UTF-16 and ISO-8859-1 are only looked up, not kept
        Charset.forName("UTF-16");
        UTF_16BE = Charset.forName("UTF-16BE");
        UTF_16LE = Charset.forName("UTF-16LE");
        US_ASCII = Charset.forName("US-ASCII");
        Charset.forName("ISO-8859-1");
    }

}
