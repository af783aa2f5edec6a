package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The annotated lifecycle methods of one observer class, by the event they handle. Methods take
 * no argument, the owner, or (for ON_ANY) the owner and the event.
 */
public final class ObserverCallbacks {
    public final HashMap<LifecycleEvent, List<Handler>> handlersByEvent = new HashMap<>();

    public void add(LifecycleEvent event, Method method) {
        List<Handler> list = handlersByEvent.get(event);
        if (list == null) {
            list = new ArrayList<>();
            handlersByEvent.put(event, list);
        }
        list.add(new Handler(method));
    }

    /** Calls each handler of the list, if any, on target. */
    public static void invokeHandlers(List handlers, AppLifecycleOwner source, LifecycleEvent event, Object target) {
        if (handlers == null) {
            return;
        }
        for (int i = handlers.size() - 1; i >= 0; i--) {
            ((Handler) handlers.get(i)).invoke(source, event, target);
        }
    }

    /** One annotated method. */
    public static final class Handler {
        public final Method method;

        public Handler(Method method) {
            this.method = method;
            method.setAccessible(true);
        }

        public void invoke(AppLifecycleOwner source, LifecycleEvent event, Object target) {
            try {
                switch (method.getParameterTypes().length) {
                    case 0:
                        method.invoke(target);
                        break;
                    case 1:
                        method.invoke(target, source);
                        break;
                    default:
                        method.invoke(target, source, event);
                        break;
                }
            } catch (InvocationTargetException e) {
                throw new RuntimeException("Failed to call observer method", e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
