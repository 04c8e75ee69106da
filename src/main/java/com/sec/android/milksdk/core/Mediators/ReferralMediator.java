/*
 * Holds referral-error listeners in a copy-on-write list. addListener skips one already present by
 * equals, so each is held once, and removeListener drops it.
 */
package com.sec.android.milksdk.core.Mediators;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands referral failures on to the screens that listen for them (the web views, the product page). */
public class ReferralMediator {

    /**
     * Created eagerly when the class loads, so every caller shares one registry.
     */
    private static final ReferralMediator instance = new ReferralMediator();

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public interface Listener {
        /**
         * Receives a numeric code together with separate error and message strings.
         */
        void onReferralError(int code, String error, String message);
    }

    public static ReferralMediator getInstance() {
        return instance;
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }
}
