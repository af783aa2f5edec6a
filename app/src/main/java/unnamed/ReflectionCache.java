package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/** Methods looked up once by reflection; null when the platform lacks them. */
public final class ReflectionCache {
    /** ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy(boolean). */
    public static final Method removeOnCancelMethod = find();

    private ReflectionCache() {
    }

    private static Method find() {
        try {
            return ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", boolean.class);
        } catch (Throwable e) {
            return null;
        }
    }
}
