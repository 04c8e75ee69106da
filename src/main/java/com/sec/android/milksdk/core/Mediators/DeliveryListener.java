/*
 * Callback pair for a postal-code delivery check: failure with a message and a code, success with
 * a payload and maxAge.
 */
package com.sec.android.milksdk.core.Mediators;

public interface DeliveryListener {

    void onPincodeCheckFailed(String responseMsg, int code, Long errorId);

    void onPincodeCheckSuccess(String responsePayload, String maxAge, Long errorId);
}
