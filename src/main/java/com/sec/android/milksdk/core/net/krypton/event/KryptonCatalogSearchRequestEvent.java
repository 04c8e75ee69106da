/*
 * Catalog search request holding free text; it extends BaseRequestEvent directly, not
 * KryptonRequestEvent.
 */
package com.sec.android.milksdk.core.net.krypton.event;

import com.sec.android.milksdk.core.platform.BaseRequestEvent;

public class KryptonCatalogSearchRequestEvent extends BaseRequestEvent {

    public String searchText;

    public KryptonCatalogSearchRequestEvent(String text) {
        super();
        searchText = text;
    }
}
