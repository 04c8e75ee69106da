/*
 * Adds an EcomSamsungPayInfo payload, null by default, and a submitOptions flag, false by default,
 * to CartRequest.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.ecom.api.model.EcomSamsungPayInfo;

/** A request event on the bus, handled by EcommManager. */
public class SubmitCartRequest extends CartRequest {
    public EcomSamsungPayInfo submitPayload;
    public boolean submitOptions;

    public SubmitCartRequest() {
    }
}
