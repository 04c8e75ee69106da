/*
 * ProductDetailsMediator calls this on the main thread. errorId gets the error code or -1, and
 * errCode gets the transaction id.
 */
package com.sec.android.milksdk.core.Mediators;

import com.samsung.ecom.net.ecom.api.model.EcomSyndicateResponsePayload;

public interface SyndicateListener {

    void onSyndicateResponse(EcomSyndicateResponsePayload payload);

    void onSyndicateError(String responseMsg, int errorId, Long errCode);
}
