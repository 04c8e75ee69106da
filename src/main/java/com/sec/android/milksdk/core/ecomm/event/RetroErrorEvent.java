/*
 * Carries a pincode and a city as strings; both remain null until assigned.
 */
package com.sec.android.milksdk.core.ecomm.event;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class RetroErrorEvent extends BaseEvent {
    public String pincode;
    public String city;

    public RetroErrorEvent(Long transactionId) {
        super(transactionId);
    }
}
