/*
 * Response for a register get that passes the request id, a RetroResponseCode and a
 * PromoGetResponseModel body straight to PrizeBusResponse with no further handling.
 */
package com.sec.android.milksdk.core.net.prizelogic.event;

import com.samsung.ecom.net.promo.api.model.PromoGetResponseModel;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.core.net.prizelogic.base.PrizeBusResponse;

public class PrizeBusRegisterGetResponse extends PrizeBusResponse<PromoGetResponseModel> {

    public PrizeBusRegisterGetResponse(long requestId, RetroResponseCode code, PromoGetResponseModel body) {
        super(requestId, code, body);
    }
}
