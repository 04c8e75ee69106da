/*
 * Search reply that takes only the request's transaction id; the response field starts null and
 * must be assigned after construction.
 */
package com.sec.android.milksdk.core.net.krypton.event;

import com.samsung.ecomm.api.krypton.event.KryptonCatalogSearchResponse;
import com.sec.android.milksdk.core.platform.PlatformEvent;

public class KryptonCatalogSearchResponseEvent extends PlatformEvent {

    public KryptonCatalogSearchResponse response;

    public KryptonCatalogSearchResponseEvent(KryptonCatalogSearchRequestEvent requestEvent) {
        super(requestEvent.getTransactionId());
    }
}
