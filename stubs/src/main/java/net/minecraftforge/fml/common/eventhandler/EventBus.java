// Stand-in for Forge's class of this name, written for this project from the mod's calls; not Forge.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Calls the subscribed methods of registered objects for each event posted.
 */
public class EventBus {
    private final List<Object> targets = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();

    private static final class Listener {
        private final Object target;
        private final Method method;

        private Listener(Object target, Method method) {
            this.target = target;
            this.method = method;
        }

        private EventPriority priority() {
            return method.getAnnotation(SubscribeEvent.class).priority();
        }
    }

    /**
     * Subscribes the object's public {@link SubscribeEvent} methods that take one event.
     */
    public void register(Object target) {
        targets.add(target);
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                listeners.add(new Listener(target, method));
            }
        }
        // A stable sort: equal priorities keep their registration order.
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    /**
     * Calls every handler whose parameter the event fits, highest priority first, until one
     * cancels it.
     *
     * @return whether the event was cancelled
     */
    public boolean post(Event event) {
        for (Listener listener : new ArrayList<>(listeners)) {
            if (event.isCanceled()) {
                break;
            }
            if (listener.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    listener.method.invoke(listener.target, event);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return event.isCanceled();
    }

    /**
     * Lists the classes of the registered objects.
     */
    @Override
    public String toString() {
        return targets.stream().map(t -> t.getClass().getSimpleName()).collect(Collectors.joining(", "));
    }
}
