/*
 * Adds a methodId, a methodName and a description, all strings that start null.
 */
package com.sec.android.milksdk.core.ecomm.event;

/** A request event on the bus, handled by EcommManager. */
public class SetShippingMethodRequest extends CartRequest {
    public String description;
    public String methodId;
    public String methodName;

    public SetShippingMethodRequest() {
    }
}
