/*
 * Keeps RedemptionListener instances in a copy-on-write set. Registering the same listener twice
 * keeps one entry, and iteration sees a snapshot unaffected by concurrent changes.
 */
package com.sec.android.milksdk.core.Mediators;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Keeps the redemption screens that are open, as listeners of the redemption steps' answers. */
public class ScreenMediator {

    private static final ScreenMediator INSTANCE = new ScreenMediator();

    private final Set<RedemptionListener> listeners = new CopyOnWriteArraySet<>();

    public static ScreenMediator getInstance() {
        return INSTANCE;
    }

    public void register(RedemptionListener listener) {
        listeners.add(listener);
    }

    public void unregister(RedemptionListener listener) {
        listeners.remove(listener);
    }
}
