/*
 * Connects an event bus to one BaseManager through a Looper-backed Handler. The constructor
 * subscribes this object to the bus. onEvent then keeps only posted PlatformEvent2 objects whose
 * names were registered through registerEvent or registerSignal. Registered events are queued as
 * message 0 and passed to the component's handleEvent, while signals go straight to handleSignal.
 * postEvent, publishEvent, post and dispatch all forward to the same bus post, and shutdown
 * reverses the setup and releases the component.
 */
package com.sec.android.milksdk.core.platform;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sec.android.milksdk.util.Logger;

import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventProcessor extends Handler {

    protected EventBus2 eventBus;
    protected BaseManager component = null;
    /**
     * Keyed by the name's hashCode rather than the name itself, and registering a name again
     * replaces its earlier type.
     */
    protected ConcurrentHashMap<Integer, SubscriptionType> subscriptions = new ConcurrentHashMap<Integer, SubscriptionType>();

    public EventProcessor(Looper looper, BaseManager component) {
        super(looper);
        ApplicationHolder.getInstance().register(this);

        this.component = component;

        // REGISTER
        eventBus.register(this);
    }

    public enum SubscriptionType {
        EVENT,
        SIGNAL
    }

    public void registerEvent(String name) {
        subscriptions.put(name.hashCode(), SubscriptionType.EVENT);
    }

    public void registerSignal(String name) {
        subscriptions.put(name.hashCode(), SubscriptionType.SIGNAL);
    }

    public PlatformEvent2 getEvent(Class clazz) {
        return (PlatformEvent2) eventBus.get(clazz);
    }

    /** The latest event of this class that was posted, or null. */
    public PlatformEvent2 getStickyEvent(Class clazz) {
        return getEvent(clazz);
    }

    public void postEvent(PlatformEvent2 event) {
        eventBus.post(event);
    }

    public void removeEvent(PlatformEvent2 event) {
        eventBus.remove(event);
    }

    public void cancelEvent(PlatformEvent2 event) {
        eventBus.cancel(event);
    }

    // convenience (semantics)
    public void publishEvent(PlatformEvent2 event) {
        eventBus.post(event);
    }

    public void post(PlatformEvent2 event) {
        eventBus.post(event);
    }

    public void dispatch(PlatformEvent2 event) {
        eventBus.post(event);
    }

    public void shutdown() {
        eventBus.unregister(this);

        subscriptions.clear();

        // Looper.quit drops every pending message, while quitSafely first lets messages that are
        // already due run. Only releases above KitKat take the quitSafely branch.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            getLooper().quit();
        } else {
            getLooper().quitSafely();
        }

        this.component = null;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message code 0 is the only one handled, and onEvent is where it is sent; any other code
        // is ignored.
        switch (msg.what) {
            case 0:
                // Copied into a local so that a shutdown on another thread that nulls the field
                // between the check and the call cannot lead to a null dereference.
                BaseManager component = this.component;
                if (component != null) {
                    component.handleEvent((PlatformEvent2) msg.obj);
                } else {
                    Logger.debug("EventProcessor", "Message wasn't handled, component is null. EventProcessor may have been shutdown.");
                }
                return;
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public final void onEvent(PlatformEvent2 event) {
        // Events are handed to the handler's thread, signals are handled on the posting thread
        SubscriptionType result = subscriptions.get(event.getName().hashCode());

        // An event whose name was never registered gives a null lookup and is dropped.
        if (result != null) {
            switch (result) {
                case EVENT:
                    this.obtainMessage(0, event).sendToTarget();
                    break;
                case SIGNAL:
                    this.component.handleSignal(event);
                    break;
            }
        }
    }

}
