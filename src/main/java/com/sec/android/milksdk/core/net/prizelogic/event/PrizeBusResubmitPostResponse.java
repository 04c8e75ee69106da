/*
 * Response for a resubmit post with a PromoResubmitResponseModel body; PrizeLogicVisitor builds it
 * from the input's id plus the resubmit call's code and result.
 */
package com.sec.android.milksdk.core.net.prizelogic.event;

import com.samsung.ecom.net.promo.api.model.PromoResubmitResponseModel;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.core.net.prizelogic.base.PrizeBusResponse;

public class PrizeBusResubmitPostResponse extends PrizeBusResponse<PromoResubmitResponseModel> {

    public PrizeBusResubmitPostResponse(long requestId, RetroResponseCode code, PromoResubmitResponseModel body) {
        super(requestId, code, body);
    }
}
