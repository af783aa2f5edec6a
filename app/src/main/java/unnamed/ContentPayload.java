package unnamed;

import android.content.ClipData;

/**
 * Content handed to a view (paste, drag and drop, keyboard image): the clip, where it came from
 * (source) and how to insert it (flags, bit 1: as plain text).
 */
public final class ContentPayload {
    public final ClipData clip;
    public final int source;
    public final int flags;

    public ContentPayload(ClipData clip, int source, int flags) {
        this.clip = clip;
        this.source = source;
        this.flags = flags;
    }

    public ClipData getClip() {
        return clip;
    }

    public int getSource() {
        return source;
    }

    public int getFlags() {
        return flags;
    }
}
