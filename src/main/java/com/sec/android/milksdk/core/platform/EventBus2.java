/*
 * Forwards registration and posting to EventBus.getDefault() and posts every event as sticky. A
 * subscriber method marked sticky that registers later still receives the latest event of its
 * type, and get reads that same stored event until remove drops it.
 */
package com.sec.android.milksdk.core.platform;

import org.greenrobot.eventbus.EventBus;

/**
 * The platform bus: a thin face over the app-wide greenrobot EventBus. Every instance talks to the
 * same bus. A posted event is delivered to the subscribers and also kept as the latest of its
 * type, so get(Class) hands it back later (stores such as an account store are read this way).
 */
public class EventBus2 {

    private final EventBus bus = EventBus.getDefault();

    public void register(Object subscriber) {
        // The check avoids the EventBusException that greenrobot throws when an already registered
        // subscriber registers again.
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.postSticky(event);
    }

    /** The latest event of this type that was posted, or null. */
    public Object get(Class<?> type) {
        // Events are kept under their exact runtime class, so an event of a subclass is not
        // returned by get of its superclass.
        return bus.getStickyEvent(type);
    }

    /** Forgets the kept event; it is not delivered again. */
    public void remove(Object event) {
        bus.removeStickyEvent(event);
    }

    /** Stops delivery of an event to the subscribers after the current one (posting thread only). */
    public void cancel(Object event) {
        bus.cancelEventDelivery(event);
    }
}
