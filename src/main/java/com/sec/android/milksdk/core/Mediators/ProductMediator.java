/*
 * Holds ProductMediator.Listener objects, an interface without methods, in a copy-on-write list.
 * addListener skips one already held by equals, and there is no singleton accessor.
 */
package com.sec.android.milksdk.core.Mediators;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The product pages registered while shown (the old product page adds itself on resume, removes itself on stop). */
public class ProductMediator {

    public interface Listener {}

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }
}
