/*
 * Holiday deals response whose payload is a KryptonCatalog, bound to the request given.
 */
package com.sec.android.milksdk.core.net.krypton.event;

import com.samsung.ecomm.api.krypton.model.KryptonCatalog;

public class KryptonCatalogHolidayDealsResponseEvent extends KryptonResponseEvent<KryptonCatalog> {


    public KryptonCatalogHolidayDealsResponseEvent(KryptonRequestEvent requestEvent) {
        super(requestEvent);
    }
}
