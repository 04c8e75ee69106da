/*
 * Bus response with a PromoResubmitResponseModel result. The request number and RetroResponseCode
 * pass unchanged to PromotionBusResponse.
 */
package com.sec.android.milksdk.core.net.promotion.event;

import com.samsung.ecom.net.promo.api.model.PromoResubmitResponseModel;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.core.net.promotion.base.PromotionBusResponse;

public class PromotionBusResubmitResponse extends PromotionBusResponse<PromoResubmitResponseModel>{

    public PromotionBusResubmitResponse(long requestNo, RetroResponseCode responseCode, PromoResubmitResponseModel response) {
        super(requestNo, responseCode, response);
    }
}
