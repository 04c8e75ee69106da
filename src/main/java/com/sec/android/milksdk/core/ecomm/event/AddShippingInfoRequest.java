/*
 * A cart request carrying a shipping info payload, plus a saved address and shipping options as
 * strings.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.ecom.api.model.EcomShippingInfoPayload;

/** A request event on the bus, handled by EcommManager. */
public class AddShippingInfoRequest extends CartRequest {
    public String savedAddress;
    public EcomShippingInfoPayload shippingInfo;
    public String shippingOptions;

    public AddShippingInfoRequest() {
    }
}
