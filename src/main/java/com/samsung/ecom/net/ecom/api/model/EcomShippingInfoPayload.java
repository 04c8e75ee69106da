package com.samsung.ecom.net.ecom.api.model;

public class EcomShippingInfoPayload extends EcomBillingInfo {

    /**
     * Wraps this shipping info into a V3 payload.
     *
     * @return the V3 payload holding this shipping info
     */
    public EcomShippingInfoPayload_V3 convertToV3Payload() {
        // The wrapper holds this object itself, so later edits to it show in the payload.
        EcomShippingInfoPayload_V3 v3Payload = new EcomShippingInfoPayload_V3();
        v3Payload.shippingInfo = this;
        return v3Payload;
    }

}
