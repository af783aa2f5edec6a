package unnamed;

import java.util.Random;

/** A per-thread value made on first use; kind picks what is made (1: a java.util.Random). */
public final class ThreadLocalHolder extends ThreadLocal<Object> {
    public final int kind;

    public ThreadLocalHolder(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        switch (kind) {
            case 1:
                return new Random();
            default:
                throw new IllegalStateException("No initial value for kind " + kind);
        }
    }
}
