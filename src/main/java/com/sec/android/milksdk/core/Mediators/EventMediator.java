/*
 * Process-wide holder of one RTCacheData value. The setter, getters and consumeTradeIn share the
 * instance lock, so a reader sees either the old value or the new one; consumeTradeIn sets it back
 * to null.
 */
package com.sec.android.milksdk.core.Mediators;

import com.samsung.ecom.net.residualtradein.model.RTCacheData;

/**
 * Holds the trade-in the user picked before checkout until an order uses it up.
 */
public class EventMediator {

    private static final EventMediator instance = new EventMediator();

    private RTCacheData tradeIn;

    public static EventMediator getInstance() {
        return instance;
    }

    public synchronized void setTradeInCache(RTCacheData data) {
        tradeIn = data;
    }

    public synchronized RTCacheData getTradeInCache() {
        return tradeIn;
    }

    public RTCacheData getRtCacheData() {
        return getTradeInCache();
    }

    /** The order with this id used the trade-in: it is dropped. */
    public synchronized void consumeTradeIn(String orderId) {
        tradeIn = null;
    }
}
