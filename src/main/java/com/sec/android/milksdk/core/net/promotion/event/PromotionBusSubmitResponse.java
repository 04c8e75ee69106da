/*
 * Bus response with a PromoPostResponseModel result. The request number and RetroResponseCode pass
 * unchanged to PromotionBusResponse.
 */
package com.sec.android.milksdk.core.net.promotion.event;

import com.samsung.ecom.net.promo.api.model.PromoPostResponseModel;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.core.net.promotion.base.PromotionBusResponse;

public class PromotionBusSubmitResponse extends PromotionBusResponse<PromoPostResponseModel> {

	public PromotionBusSubmitResponse(long requestNo, RetroResponseCode responseCode, PromoPostResponseModel response) {
		super(requestNo, responseCode, response);
	}
}
