/*
 * One shared bus: screens register a Listener, post calls each registered listener in registration
 * order on the posting thread, and unregister takes it off.
 */
package com.samsung.ecomm.commons.ui.events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells the registered search screens that a search was made (post), while their views exist. */
public final class SearchEventBus {

    /** A screen told of each search. */
    public interface Listener {
        void onSearchEvent();
    }

    private static final SearchEventBus INSTANCE = new SearchEventBus();

    /**
     * Copy-on-write, so post walks a snapshot: a listener that unregisters during post raises no
     * ConcurrentModificationException.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    private SearchEventBus() {
    }

    public static SearchEventBus getInstance() {
        return INSTANCE;
    }

    public void register(Listener listener) {
        // Registering twice keeps one entry, so each post calls a listener only once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(Listener listener) {
        listeners.remove(listener);
    }

    public void post() {
        for (Listener listener : listeners) {
            listener.onSearchEvent();
        }
    }
}
