/*
 * Bus response with a PromoDeviceEligibilityResponse result. The request number and
 * RetroResponseCode pass unchanged to PromotionBusResponse.
 */
package com.sec.android.milksdk.core.net.promotion.event;

import com.samsung.ecom.net.promo.api.model.PromoDeviceEligibilityResponse;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.core.net.promotion.base.PromotionBusResponse;

public class PromotionBusCheckDeviceEligibilityResponse
		extends PromotionBusResponse<PromoDeviceEligibilityResponse> {
	public PromotionBusCheckDeviceEligibilityResponse(long requestNo, RetroResponseCode responseCode, PromoDeviceEligibilityResponse response) {
		super(requestNo, responseCode, response);
	}
}
