/*
 * Callback pair for a cart submission: success carries the request id and the server's submission
 * response, and error carries three strings and an int.
 */
package com.sec.android.milksdk.core.Mediators;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartSubmissionResponse;

public interface CheckoutListener {

    void onCheckOutError(Long requestId, String s1, String s2, String s3, int i);

    void onCheckOutSuccess(Long requestId, EcomShoppingCartSubmissionResponse response);
}
