/*
 * Asks for the billing records that fit a payment provider.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.ecom.api.model.EcomBillingAccountProvider;

/** A request event on the bus, handled by EcommManager. */
public class ApplicableBillingRecordsRequest extends CartRequest {
    /**
     * Stays null until the sender sets it.
     */
    public EcomBillingAccountProvider paymentMethod;

    public ApplicableBillingRecordsRequest() {
    }
}
