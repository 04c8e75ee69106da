/*
 * Adds a statusCode, a jwt string and decoded user info; the constructor sets none of them, so
 * they start at 0 or null.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.ecom.api.model.EcomDecodeUserInfo;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class OtpVerifyResultEvent extends EcommResultEvent {
    public int statusCode;
    public String jwt;
    public EcomDecodeUserInfo userInfo;

    public OtpVerifyResultEvent(Long transactionId) {
        super(transactionId);
    }
}
