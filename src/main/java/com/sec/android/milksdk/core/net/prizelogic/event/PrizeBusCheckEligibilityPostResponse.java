/*
 * Response for a device eligibility post, carrying the request id, a RetroResponseCode and a
 * PromoDeviceEligibilityResponse; PrizeLogicVisitor builds it from the input's id and the call's
 * code and result.
 */
package com.sec.android.milksdk.core.net.prizelogic.event;

import com.samsung.ecom.net.promo.api.model.PromoDeviceEligibilityResponse;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.core.net.prizelogic.base.PrizeBusResponse;

public class PrizeBusCheckEligibilityPostResponse extends PrizeBusResponse<PromoDeviceEligibilityResponse> {

    public PrizeBusCheckEligibilityPostResponse(long requestId, RetroResponseCode code, PromoDeviceEligibilityResponse body) {
        super(requestId, code, body);
    }
}
