/*
 * Carries the order container returned for a line-item return post, together with the order and
 * contact values the caller passed in, so a subscriber can match the result to its return. The
 * constructor hands elapsed time, status and result to EcbResponse and copies the seven strings
 * into public fields.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomOrderContainer;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

public class EcbOrderReturnLineItemPostResponse extends EcbResponse<EcomOrderContainer> {

    /**
     * These fields are public and not final, so any receiver can overwrite them after
     * construction, and none is checked for null.
     */
    public String orderId;
    public String lineItemId;
    public String emailId;
    public String phoneNumber;
    public String billinzZip;
    public String shippingZip;
    public String orderExtRef;

    public EcbOrderReturnLineItemPostResponse(long elapsedTime,
                                              RetroResponseCode status,
                                              EcomOrderContainer result,
                                              String orderId,
                                              String lineItemId,
                                              String emailId,
                                              String phoneNumber,
                                              String billinzZip,
                                              String shippingZip,
                                              String orderExtRef) {
        super(elapsedTime, status, result);
        this.orderId = orderId;
        this.lineItemId = lineItemId;
        this.emailId = emailId;
        this.phoneNumber = phoneNumber;
        this.billinzZip = billinzZip;
        this.shippingZip = shippingZip;
        this.orderExtRef = orderExtRef;
    }
}
