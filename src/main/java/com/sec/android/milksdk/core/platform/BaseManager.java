/*
 * Runs a manager's event handling on a HandlerThread of its own. initialize starts that thread,
 * builds an EventProcessor over its looper for this manager, and registers the name of every event
 * and signal class the subclass lists. It then returns the subclass's onInitialize result. A
 * non-null mEventProcessor marks a started manager, so a second initialize does nothing, and
 * unInitialize clears it so a later initialize can start again. Both methods are synchronized on
 * the instance, so a start and a stop never interleave.
 */
package com.sec.android.milksdk.core.platform;

import android.content.Context;
import android.os.HandlerThread;

import java.util.List;

/**
 * A platform manager: once registered it runs on a looper of its own. Events whose classes it
 * names in registerEvents() are queued to that looper and handed to handleEvent; those named in
 * registerSignals() reach handleSignal at once on the posting thread.
 */
public abstract class BaseManager {

    /**
     * The manager's name, used both as the thread's name and as the log tag of subclasses.
     */
    protected final String TAG;
    protected Context mCtx;
    protected EventProcessor mEventProcessor;
    private HandlerThread mThread;

    public BaseManager(String name) {
        TAG = name;
    }

    public String getName() {
        return TAG;
    }

    /** Starts the manager once: its looper, its subscriptions, then onInitialize(). */
    public synchronized boolean initialize(Context context) {
        // A repeated call returns true without running onInitialize again, even when the first
        // call's onInitialize returned false.
        if (mEventProcessor != null) {
            return true;
        }
        // A context set earlier, for example by ComponentInjector.injectMCtx, is kept; the
        // argument only fills an empty field.
        if (mCtx == null) {
            mCtx = context;
        }
        mThread = new HandlerThread(TAG);
        mThread.start();
        mEventProcessor = new EventProcessor(mThread.getLooper(), this);
        // Subscriptions are made after the looper is running. A null list from the subclass means
        // no subscriptions of that kind.
        List<Class<? extends PlatformEvent2>> events = registerEvents();
        if (events != null) {
            for (Class<? extends PlatformEvent2> event : events) {
                mEventProcessor.registerEvent(event.getName());
            }
        }
        List<Class<? extends PlatformEvent2>> signals = registerSignals();
        if (signals != null) {
            for (Class<? extends PlatformEvent2> signal : signals) {
                mEventProcessor.registerSignal(signal.getName());
            }
        }
        return onInitialize();
    }

    public synchronized void unInitialize() {
        if (mEventProcessor != null) {
            mEventProcessor.shutdown();
            mEventProcessor = null;
        }
    }

    protected abstract void handleEvent(PlatformEvent2 event);

    protected abstract void handleSignal(PlatformEvent2 signal);

    protected abstract List<Class<? extends PlatformEvent2>> registerEvents();

    protected abstract List<Class<? extends PlatformEvent2>> registerSignals();

    public abstract boolean onInitialize();

    /**
     * The base has no properties, so it returns null for every name unless a subclass overrides
     * it.
     */
    protected String getProperty(String name) {
        return null;
    }
}
