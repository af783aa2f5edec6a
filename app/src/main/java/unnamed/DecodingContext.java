/*
 * Holds untyped fields that the no-argument constructor fills with byte and int arrays, and it
 * hands the 256-byte dictionary array to a btools.util.a instance. The int constructor leaves
 * every field null. clearMarkers treats table as a list of map markers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import org.maplibre.android.annotations.Marker;

public final class DecodingContext {
    public Object bitReader;
    public Cloneable buffer;
    public Object counts;
    public Object data;
    public Object dictionary;
    public Object lengths;
    public Object links;
    public Object offsets;
    public Object table;

    public DecodingContext() {
        byte[] bArr = new byte[65636];
        byte[] bArr2 = new byte[256];
        this.dictionary = bArr2;
        this.bitReader = new btools.util.a(bArr2);
        this.buffer = new byte[65636];
        this.table = new int[4096];
        this.counts = new int[2048];
        this.offsets = new int[2048];
        this.links = new int[2048];
        this.lengths = new int[2048];
        this.data = bArr;
    }

    public final void clearMarkers() {
        ArrayList arrayList = (ArrayList) this.table;
        // An empty list returns at once; otherwise every marker is visited before the list is
        // cleared.
        if (arrayList.isEmpty()) {
            return;
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Marker marker = (Marker) it.next();
            if (marker != null && marker.isInfoWindowShown()) {
                throw null;
            }
        }
        arrayList.clear();
    }

    public DecodingContext(int i) {
    }
}
