/* Stand-in for the unserved library AndroidEventBus (org.simple.eventbus): tag-based event bus, written from the app's calls. */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * register scans the object's class and superclasses for @Subscriber methods (any visibility);
 * post(event, tag) calls, on the main thread, each registered method with that tag whose parameter
 * accepts the event. Subscribers are held weakly; registering twice has no extra effect.
 */
public class EventBus {
    public static final String DEFAULT_TAG = "default_tag";

    private static final EventBus DEFAULT = new EventBus();

    private final List<Subscription> subscriptions = new ArrayList<>();
    private final List<WeakReference<Object>> registered = new ArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (this) {
            purge();
            if (indexOf(subscriber) >= 0) {
                return;
            }
            registered.add(new WeakReference<>(subscriber));
            Set<String> seen = new HashSet<>();
            for (Class<?> c = subscriber.getClass(); c != null && !isSystemClass(c); c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    Subscriber annotation = m.getAnnotation(Subscriber.class);
                    if (annotation == null || m.getParameterTypes().length != 1) {
                        continue;
                    }
                    // an overriding method hides the one it overrides
                    if (!seen.add(m.getName() + "(" + m.getParameterTypes()[0].getName() + ")")) {
                        continue;
                    }
                    m.setAccessible(true);
                    subscriptions.add(new Subscription(subscriber, m, annotation.tag()));
                }
            }
        }
    }

    public void unregister(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (this) {
            int i = indexOf(subscriber);
            if (i >= 0) {
                registered.remove(i);
            }
            for (Iterator<Subscription> it = subscriptions.iterator(); it.hasNext(); ) {
                Subscription s = it.next();
                Object target = s.target.get();
                if (target == null || target == subscriber) {
                    s.active = false;
                    it.remove();
                }
            }
        }
    }

    /** Delivers on the main thread: at once when called there, otherwise through the main looper. */
    public void post(final Object event, final String tag) {
        // A post from the main thread is delivered at once, before post returns. AndroidEventBus
        // hands main-thread delivery to a Handler, so there it runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event, tag);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliver(event, tag);
                }
            });
        }
    }

    private void deliver(Object event, String tag) {
        List<Subscription> snapshot = new ArrayList<>();
        synchronized (this) {
            for (Subscription s : subscriptions) {
                if (s.tag.equals(tag) && accepts(s.method.getParameterTypes()[0], event)) {
                    snapshot.add(s);
                }
            }
        }
        for (Subscription s : snapshot) {
            Object target = s.target.get();
            if (target == null || !s.active) {
                continue;
            }
            try {
                s.method.invoke(target, event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static boolean accepts(Class<?> type, Object event) {
        if (event == null) {
            return !type.isPrimitive();
        }
        return box(type).isInstance(event);
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == boolean.class) return Boolean.class;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return Void.class;
    }

    private static boolean isSystemClass(Class<?> c) {
        String name = c.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.");
    }

    private int indexOf(Object subscriber) {
        for (int i = 0; i < registered.size(); i++) {
            if (registered.get(i).get() == subscriber) {
                return i;
            }
        }
        return -1;
    }

    /** Drops entries whose subscriber has been garbage collected. */
    private void purge() {
        for (Iterator<WeakReference<Object>> it = registered.iterator(); it.hasNext(); ) {
            if (it.next().get() == null) {
                it.remove();
            }
        }
        for (Iterator<Subscription> it = subscriptions.iterator(); it.hasNext(); ) {
            if (it.next().target.get() == null) {
                it.remove();
            }
        }
    }

    private static final class Subscription {
        final WeakReference<Object> target;
        final Method method;
        final String tag;
        volatile boolean active = true;

        Subscription(Object target, Method method, String tag) {
            this.target = new WeakReference<>(target);
            this.method = method;
            this.tag = tag;
        }
    }
}
