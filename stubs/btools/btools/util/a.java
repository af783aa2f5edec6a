// Stand-in for the offline routing engine's btools.util bit reader (the engine is served by no
// registry): it reads bits, lowest first, from the byte array it is built over. Only the
// constructor is used by the app (DecodingContext).
package btools.util;

public final class a {
    public final byte[] buffer;
    public int bitPosition;

    public a(byte[] buffer) {
        this.buffer = buffer;
    }
}
