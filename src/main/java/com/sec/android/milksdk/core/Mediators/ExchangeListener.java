/*
 * Callbacks for an exchange offer: the raw JSON when it is loaded, the parsed response payload, or
 * an error with the response text and two codes.
 */
package com.sec.android.milksdk.core.Mediators;

import com.samsung.ecom.net.ecom.api.model.EcomExchangeResponsePayload;

public interface ExchangeListener {

    void onExchangeLoaded(String json);

    void onExchangeResponse(EcomExchangeResponsePayload payload);

    void onExchangeError(String responseString, int errorCode, Long errCode);
}
