// Stand-in for AndroidEventBus (org.simple:androideventbus, served by no registry here): a working
// bus. register() finds the @Subscriber methods of an object and its superclasses; post(event, tag)
// calls, on the main thread, every registered method whose tag is equal and whose parameter type
// takes the event (an int or boolean parameter takes an Integer or Boolean event).
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class EventBus {

    static final String DEFAULT_TAG = "default_tag";

    private static final EventBus DEFAULT = new EventBus();
    private static final Map<Class<?>, Class<?>> BOXES = new HashMap<>();

    static {
        BOXES.put(boolean.class, Boolean.class);
        BOXES.put(byte.class, Byte.class);
        BOXES.put(char.class, Character.class);
        BOXES.put(short.class, Short.class);
        BOXES.put(int.class, Integer.class);
        BOXES.put(long.class, Long.class);
        BOXES.put(float.class, Float.class);
        BOXES.put(double.class, Double.class);
    }

    /**
     * Subscribers stay strongly held until unregister, whereas the library keeps only weak
     * references to them.
     */
    private final Map<Object, List<Subscription>> subscribers = new IdentityHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        List<Subscription> found = new ArrayList<>();
        for (Class<?> c = subscriber.getClass(); c != null && !isPlatformClass(c); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                if (annotation != null && method.getParameterTypes().length == 1 && !method.isBridge()) {
                    method.setAccessible(true);
                    Class<?> type = method.getParameterTypes()[0];
                    Class<?> boxed = BOXES.get(type);
                    found.add(new Subscription(subscriber, method, annotation.tag(), boxed != null ? boxed : type));
                }
            }
        }
        synchronized (subscribers) {
            if (!subscribers.containsKey(subscriber)) {
                subscribers.put(subscriber, found);
            }
        }
    }

    // Framework and library base classes hold no subscriber methods.
    private static boolean isPlatformClass(Class<?> c) {
        String name = c.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("androidx.") || name.startsWith("kotlin.");
    }

    public void unregister(Object subscriber) {
        synchronized (subscribers) {
            subscribers.remove(subscriber);
        }
    }

    public void post(Object event, String tag) {
        if (event == null) {
            return;
        }
        List<Subscription> targets = new ArrayList<>();
        synchronized (subscribers) {
            for (List<Subscription> list : subscribers.values()) {
                for (Subscription s : list) {
                    if (s.tag.equals(tag) && s.type.isInstance(event)) {
                        targets.add(s);
                    }
                }
            }
        }
        for (Subscription s : targets) {
            // On the main thread the method runs at once, inside post; the library hands each
            // main-thread delivery to a Handler, so it runs later.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                s.deliver(event);
            } else {
                mainHandler.post(() -> s.deliver(event));
            }
        }
    }

    private final class Subscription {
        final Object target;
        final Method method;
        final String tag;
        final Class<?> type;

        Subscription(Object target, Method method, String tag, Class<?> type) {
            this.target = target;
            this.method = method;
            this.tag = tag;
            this.type = type;
        }

        void deliver(Object event) {
            synchronized (subscribers) {
                // An object unregistered while the event was on its way gets nothing.
                List<Subscription> current = subscribers.get(target);
                if (current == null || !current.contains(this)) {
                    return;
                }
            }
            try {
                method.invoke(target, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                // An exception from the subscriber is thrown on from here, while the library
                // prints its stack trace and carries on.
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new IllegalStateException(cause);
            }
        }
    }
}
