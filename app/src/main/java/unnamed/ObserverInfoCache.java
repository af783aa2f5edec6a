/*
 * Builds, for an observer class, the map from lifecycle event to annotated handler methods that
 * ObserverCallbacks dispatches, and caches it by class in one shared map. Superclass handlers come
 * first, taken from the cache or built by recursion, which caches them as well; then the class's
 * own methods are appended.
 */
package unnamed;

import androidx.lifecycle.OnLifecycleEvent;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/** Finds and caches the annotated lifecycle methods of observer classes. */
public final class ObserverInfoCache {
    public static final ObserverInfoCache INSTANCE = new ObserverInfoCache();

    public final Map<Class<?>, ObserverCallbacks> callbacksByClass = new HashMap<>();

    /**
     * Collects the methods of observerClass, and of its superclasses, annotated with
     * OnLifecycleEvent. declaredMethods, when given, replaces the class's own declared methods.
     */
    public ObserverCallbacks createCallbacks(Class<?> observerClass, Method[] declaredMethods) {
        ObserverCallbacks callbacks = new ObserverCallbacks();
        Class<?> superclass = observerClass.getSuperclass();
        // Object is skipped, so the recursion stops at the class just below it; interfaces are not
        // walked.
        if (superclass != null && superclass != Object.class) {
            ObserverCallbacks inherited = callbacksByClass.get(superclass);
            if (inherited == null) {
                inherited = createCallbacks(superclass, null);
            }
            for (Map.Entry<LifecycleEvent, java.util.List<ObserverCallbacks.Handler>> entry : inherited.handlersByEvent.entrySet()) {
                for (ObserverCallbacks.Handler handler : entry.getValue()) {
                    callbacks.add(entry.getKey(), handler.method);
                }
            }
        }
        Method[] methods = declaredMethods != null ? declaredMethods : observerClass.getDeclaredMethods();
        for (Method method : methods) {
            OnLifecycleEvent annotation = method.getAnnotation(OnLifecycleEvent.class);
            if (annotation == null) {
                continue;
            }
            LifecycleEvent event = LifecycleEvent.from(annotation.value());
            Class<?>[] params = method.getParameterTypes();
            // Zero or one parameter is allowed for any event and two only for ON_ANY, matching the
            // call shapes of Handler.invoke; two parameters on ON_START throw.
            if (params.length > 2 || (params.length == 2 && event != LifecycleEvent.ON_ANY)) {
                throw new IllegalArgumentException("Lifecycle method " + method.getName() + " takes too many arguments");
            }
            // Own methods follow inherited ones, and invokeHandlers walks each list from the end,
            // so they run first.
            callbacks.add(event, method);
        }
        // An empty result is stored too, so a superclass without handlers is found in the cache
        // next time.
        callbacksByClass.put(observerClass, callbacks);
        return callbacks;
    }
}
