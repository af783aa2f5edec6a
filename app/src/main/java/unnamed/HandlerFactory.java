package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Builds handlers whose messages are not held back by display sync barriers (API 28+). */
public final class HandlerFactory {
    private HandlerFactory() {
    }

    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
