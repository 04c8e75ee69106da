/*
 * Response event wrapping the coupons payload. The constructor hands the request id,
 * RetroResponseCode and EcomGetCouponsResponsePayload to EcbResponse without adding state.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomGetCouponsResponsePayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

public class EcbGetCouponsResponse extends EcbResponse<EcomGetCouponsResponsePayload> {
    public EcbGetCouponsResponse(long id, RetroResponseCode responseCode, EcomGetCouponsResponsePayload payload) {
        super(id, responseCode, payload);
    }
}
