/*
 * Review page request; product id, sort, offset and limit are all strings, so numeric paging
 * values must be formatted by the caller.
 */
package com.sec.android.milksdk.core.net.krypton.event;

public class KryptonGetReviewForProductRequestEvent extends KryptonRequestEvent {

    public String productId;
    public String sort;
    public String offset;
    public String limit;

    public KryptonGetReviewForProductRequestEvent(String productId, String sort, String offset, String limit)
    {
        super();
        this.productId = productId;
        this.sort = sort;
        this.offset = offset;
        this.limit = limit;
    }
}
