/*
 * Supplies one shared registry, created lazily with double-checked locking on the volatile
 * instance field. The first caller reflectively invokes getEmptyRegistry on the class found by
 * RegistryClassLookup. It falls back to the plain emptyRegistry holder if that class is absent,
 * the call throws, or it returns null.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

final public class ExtensionRegistryHolder {
    public static volatile ExtensionRegistryHolder instance;
    public static final ExtensionRegistryHolder emptyRegistry;

    static {
        ExtensionRegistryHolder holder = new ExtensionRegistryHolder();
        Map map = Collections.EMPTY_MAP;
        emptyRegistry = holder;
    }

    public static ExtensionRegistryHolder getInstance() {
        ProtoRuntime field = ProtoRuntime.instance;
        ExtensionRegistryHolder result = instance;
        ExtensionRegistryHolder instance = result;
        if (instance == null) {
            // The second read inside the lock stops two threads that both saw null from storing
            // different instances. The volatile field makes the stored instance visible to later
            // unlocked reads.
            synchronized (ExtensionRegistryHolder.class) {
                instance = ExtensionRegistryHolder.instance;
                if (instance == null) {
                    // prefer the full registry class when it is present
                    Class clazz = RegistryClassLookup.registryClass;
                    if (clazz != null) {
                        try {
                            // Any reflective failure is swallowed, which leaves instance null so
                            // the emptyRegistry fallback below applies.
                            Object obj = clazz.getDeclaredMethod("getEmptyRegistry", new Class[0]).invoke(null, new Object[0]);
                            instance = (ExtensionRegistryHolder) obj;
                        } catch (Exception throwable) {
                        }
                    } else {
                        instance = null;
                    }
                    if (instance == null) {
                        instance = emptyRegistry;
                    }
                    ExtensionRegistryHolder.instance = instance;
                }
            }
        }
        return instance;
    }

}
