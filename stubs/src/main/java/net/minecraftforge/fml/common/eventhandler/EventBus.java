// Stand-in for Forge's EventBus: registers @SubscribeEvent methods by reflection and dispatches posted events.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

public class EventBus {
    private static final class Listener {
        final Object target; // null for static methods
        final Method method;
        final Class<?> type;

        Listener(Object target, Method method) {
            this.target = target;
            this.method = method;
            this.type = method.getParameterTypes()[0];
        }
    }

    private final Set<Object> registered = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
    /** In registration order. */
    private final List<Listener> listeners = new ArrayList<Listener>();
    private final Map<Class<?>, Listener[]> cache = new ConcurrentHashMap<Class<?>, Listener[]>();

    /** An instance registers its non-static listeners; a Class object registers that class's static ones. */
    public synchronized void register(Object target) {
        if (!registered.add(target)) return;
        boolean statics = target instanceof Class;
        Class<?> cls = statics ? (Class<?>) target : target.getClass();
        Set<String> seen = new HashSet<String>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != statics) continue;
                Class<?>[] params = m.getParameterTypes();
                if (params.length != 1 || !Event.class.isAssignableFrom(params[0]))
                    throw new IllegalArgumentException("@SubscribeEvent method " + m
                            + " must take exactly one parameter that is an Event");
                if (!seen.add(m.getName() + Arrays.toString(params))) continue; // overridden in a subclass
                m.setAccessible(true);
                listeners.add(new Listener(statics ? null : target, m));
            }
        }
        cache.clear();
    }

    /** Calls each matching listener in registration order, skipping the rest once the event is canceled; returns whether it was. */
    public boolean post(Event event) {
        for (Listener l : listenersFor(event.getClass())) {
            // Forge orders listeners by EventPriority and still calls those marked
            // receiveCanceled; this stub has neither, so a cancel skips every later listener
            // whatever its priority.
            if (event.isCanceled()) break;
            try {
                l.method.invoke(l.target, event);
            } catch (InvocationTargetException e) {
                Throwable t = e.getCause();
                if (t instanceof RuntimeException) throw (RuntimeException) t;
                if (t instanceof Error) throw (Error) t;
                throw new RuntimeException(t);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return event.isCanceled();
    }

    private Listener[] listenersFor(Class<?> eventClass) {
        Listener[] ls = cache.get(eventClass);
        if (ls != null) return ls;
        synchronized (this) {
            List<Listener> match = new ArrayList<Listener>();
            for (Listener l : listeners) if (l.type.isAssignableFrom(eventClass)) match.add(l);
            ls = match.toArray(new Listener[0]);
            cache.put(eventClass, ls);
            return ls;
        }
    }
}
