/*
 * Posts a catalog sync request and then a pricing sync request on the shared bus, in that order,
 * each with its own transaction id. Because the bus posts sticky events, each request also stays
 * as the latest of its type; the managers that registered those event names act on them.
 */
package com.sec.android.milksdk.core.sync;

import com.sec.android.milksdk.core.net.krypton.event.KryptonCatalogSyncRequestEvent;
import com.sec.android.milksdk.core.net.krypton.event.KryptonPricingSyncRequestEvent;
import com.sec.android.milksdk.core.platform.EventBus2;

/** Asks the catalog components for a fresh copy of the catalog and its prices. */
public class SyncManager {

    private static final SyncManager INSTANCE = new SyncManager();

    public static SyncManager getInstance() {
        return INSTANCE;
    }

    public void sync() {
        EventBus2 bus = new EventBus2();
        bus.post(new KryptonCatalogSyncRequestEvent());
        bus.post(new KryptonPricingSyncRequestEvent());
    }
}
