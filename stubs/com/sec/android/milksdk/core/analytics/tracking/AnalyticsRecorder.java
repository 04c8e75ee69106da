package com.sec.android.milksdk.core.analytics.tracking;

import com.sec.android.milksdk.util.Logger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the analytics service where the app's analytics helper ends (the service can't be had here): its
 * AnalyticsDelegate keeps every event sent to it (the track method's name and its values), in order. No analytics
 * service is contacted.
 */
public final class AnalyticsRecorder implements InvocationHandler {

    /** One recorded event. */
    public static final class Event {
        public final String name;
        public final List<Object> values;

        Event(String name, Object[] values) {
            this.name = name;
            this.values = values == null ? Collections.emptyList()
                    : Collections.unmodifiableList(new ArrayList<>(Arrays.asList(values)));
        }

        @Override
        public String toString() {
            return name + values;
        }
    }

    private static final AnalyticsRecorder INSTANCE = new AnalyticsRecorder();

    private final List<Event> mEvents = new CopyOnWriteArrayList<>();
    private final AnalyticsDelegate mDelegate = (AnalyticsDelegate) Proxy.newProxyInstance(
            AnalyticsDelegate.class.getClassLoader(), new Class<?>[]{AnalyticsDelegate.class}, this);

    private AnalyticsRecorder() {
    }

    public static AnalyticsRecorder getInstance() {
        return INSTANCE;
    }

    public AnalyticsDelegate getDelegate() {
        return mDelegate;
    }

    public List<Event> getEvents() {
        return new ArrayList<>(mEvents);
    }

    public void clear() {
        mEvents.clear();
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return "AnalyticsRecorder.delegate";
            }
        }
        Event event = new Event(method.getName(), args);
        mEvents.add(event);
        Logger.debug("AnalyticsRecorder", event.toString());
        return null;
    }
}
