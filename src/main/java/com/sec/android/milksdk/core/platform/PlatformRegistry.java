/*
 * Keeps an ordered list of registered objects without duplicates, in a copy-on-write list that
 * registration and the life-cycle callbacks share without a lock. register(Object) starts a
 * BaseManager with the context held by ApplicationHolder. The static register(Class) creates the
 * instance and adds it to the holder's registry. Each activity callback goes, in registration
 * order, to every registered object that itself implements ActivityLifecycleCallbacks.
 */
package com.sec.android.milksdk.core.platform;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.sec.android.milksdk.util.Logger;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the app's managers, mediators and listeners. A BaseManager that is registered is started
 * (its own looper, its events subscribed on the bus). Registered objects that follow the activity
 * life cycle hear of it through this registry, which the application registers as its callbacks.
 */
public class PlatformRegistry implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "PlatformRegistry";

    /**
     * Iteration in each() works on a snapshot, so an object registered during a callback is first
     * called on the next callback.
     */
    private final List<Object> registered = new CopyOnWriteArrayList<>();

    /** Registers a new instance of the given class (it needs a constructor without arguments). */
    public static void register(Class<?> type) {
        try {
            // No accessible no-argument constructor, or a constructor that throws, is logged and
            // swallowed, and nothing is registered.
            ApplicationHolder.getRegistry().register(type.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            Logger.error(TAG, "Could not create " + type.getName(), e);
        }
    }

    public void register(Object object) {
        // Duplicates are judged by equals, so an object equal to one already listed is ignored.
        if (object == null || registered.contains(object)) {
            return;
        }
        registered.add(object);
        // The object is listed before it is initialized, so it stays registered even when
        // onInitialize fails. The result of initialize is ignored.
        if (object instanceof BaseManager) {
            ((BaseManager) object).initialize(ApplicationHolder.getInstance().getContext());
        }
    }

    /**
     * Listeners share the one list with managers, so a listener that is a BaseManager is started
     * too.
     */
    public void addListener(Object listener) {
        register(listener);
    }

    /** What has been registered, in the order it was. */
    public List<Object> getRegistered() {
        // A read-only view over the live list, so later registrations show through it.
        return Collections.unmodifiableList(registered);
    }

    private void each(Callback callback) {
        for (Object object : registered) {
            if (object instanceof Application.ActivityLifecycleCallbacks) {
                callback.on((Application.ActivityLifecycleCallbacks) object);
            }
        }
    }

    private interface Callback {
        void on(Application.ActivityLifecycleCallbacks target);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle state) {
        each(t -> t.onActivityCreated(activity, state));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        each(t -> t.onActivityStarted(activity));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        each(t -> t.onActivityResumed(activity));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        each(t -> t.onActivityPaused(activity));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        each(t -> t.onActivityStopped(activity));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        each(t -> t.onActivitySaveInstanceState(activity, outState));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        each(t -> t.onActivityDestroyed(activity));
    }
}
