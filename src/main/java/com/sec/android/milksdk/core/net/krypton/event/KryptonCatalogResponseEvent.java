/*
 * Catalog response whose payload is a KryptonCatalog, bound to the request given.
 */
package com.sec.android.milksdk.core.net.krypton.event;

import com.samsung.ecomm.api.krypton.model.KryptonCatalog;

public class KryptonCatalogResponseEvent extends KryptonResponseEvent<KryptonCatalog>
{
    public KryptonCatalogResponseEvent(KryptonRequestEvent requestEvent) {
        super(requestEvent);
    }
}
