package com.sec.android.milksdk.core.net.krypton.event;

import com.sec.android.milksdk.core.platform.BaseRequestEvent;

/**
 * Request for adding saerch keyword related to product to payload
 */

public class CatalogSearchAddRequestEvent extends BaseRequestEvent
{

    // Search keyword
    public String searchTerm;
    // related product id
    public String producId;
    // epoch time at device
    public long time;

}
