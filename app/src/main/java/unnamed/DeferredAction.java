package unnamed;

import androidx.emoji2.text.EmojiCompat;

/** Work posted to run later. Kind 0 loads emoji support once it has been configured. */
public final class DeferredAction implements Runnable {
    public final int kind;

    public DeferredAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                if (EmojiCompat.isConfigured()) {
                    EmojiCompat.get().load();
                }
                return;
            default:
                throw new IllegalStateException("Unknown deferred action " + kind);
        }
    }
}
