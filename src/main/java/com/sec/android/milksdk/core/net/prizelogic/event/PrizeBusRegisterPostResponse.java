/*
 * Response for a register post holding a PromoPostResponseModel body; PrizeLogicVisitor creates it
 * after the register call, from the input's id and the call's code and result.
 */
package com.sec.android.milksdk.core.net.prizelogic.event;

import com.samsung.ecom.net.promo.api.model.PromoPostResponseModel;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.core.net.prizelogic.base.PrizeBusResponse;

public class PrizeBusRegisterPostResponse extends PrizeBusResponse<PromoPostResponseModel> {

    public PrizeBusRegisterPostResponse(long requestId, RetroResponseCode code, PromoPostResponseModel body) {
        super(requestId, code, body);
    }
}
