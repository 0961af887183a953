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
        final EventPriority priority;
        final boolean receiveCanceled;
        final long order;

        Listener(Object target, Method method, SubscribeEvent sub, long order) {
            this.target = target;
            this.method = method;
            this.type = method.getParameterTypes()[0];
            this.priority = sub.priority();
            this.receiveCanceled = sub.receiveCanceled();
            this.order = order;
        }
    }

    private static final Comparator<Listener> ORDER = new Comparator<Listener>() {
        public int compare(Listener a, Listener b) {
            int c = a.priority.compareTo(b.priority);
            return c != 0 ? c : Long.compare(a.order, b.order);
        }
    };

    private final Map<Object, List<Listener>> byTarget = new IdentityHashMap<Object, List<Listener>>();
    private final Map<Class<?>, Listener[]> cache = new ConcurrentHashMap<Class<?>, Listener[]>();
    private long counter;

    /** An instance registers its non-static listeners; a Class object registers that class's static ones. */
    public synchronized void register(Object target) {
        if (byTarget.containsKey(target)) return;
        boolean statics = target instanceof Class;
        Class<?> cls = statics ? (Class<?>) target : target.getClass();
        List<Listener> found = new ArrayList<Listener>();
        Set<String> seen = new HashSet<String>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
                if (sub == null || Modifier.isStatic(m.getModifiers()) != statics) continue;
                Class<?>[] params = m.getParameterTypes();
                if (params.length != 1 || !Event.class.isAssignableFrom(params[0]))
                    throw new IllegalArgumentException("@SubscribeEvent method " + m
                            + " must take exactly one parameter that is an Event");
                if (!seen.add(m.getName() + Arrays.toString(params))) continue; // overridden in a subclass
                m.setAccessible(true);
                found.add(new Listener(statics ? null : target, m, sub, counter++));
            }
        }
        byTarget.put(target, found);
        cache.clear();
    }

    public synchronized void unregister(Object target) {
        if (byTarget.remove(target) != null) cache.clear();
    }

    /** Calls each matching listener in priority then registration order; returns whether the event ended canceled. */
    public boolean post(Event event) {
        for (Listener l : listenersFor(event.getClass())) {
            if (event.isCanceled() && !l.receiveCanceled) continue;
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
            for (List<Listener> list : byTarget.values())
                for (Listener l : list)
                    if (l.type.isAssignableFrom(eventClass)) match.add(l);
            Collections.sort(match, ORDER);
            ls = match.toArray(new Listener[0]);
            cache.put(eventClass, ls);
            return ls;
        }
    }
}
