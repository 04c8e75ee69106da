/*
 * Carries deviceId, imei, offerId, postalCode and sku as separate strings; the empty constructor
 * leaves all five null.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.sec.android.milksdk.core.platform.BaseRequestEvent;

/** A request event on the bus, handled by EcommManager. */
public class TransactionForExchangeRequest extends BaseRequestEvent {
    public String deviceId;
    public String imei;
    public String offerId;
    public String postalCode;
    public String sku;

    public TransactionForExchangeRequest() {
    }
}
