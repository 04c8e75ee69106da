/*
 * Bus response whose result is a PromotionSubmissions model. The request number and
 * RetroResponseCode go to PromotionBusResponse.
 */
package com.sec.android.milksdk.core.net.promotion.event;

import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.core.net.promotion.base.PromotionBusResponse;
import com.sec.android.milksdk.core.net.promotion.model.PromotionSubmissions;

public class PromotionBusGetSubmissionDetailsResponse extends PromotionBusResponse<PromotionSubmissions> {
	public PromotionBusGetSubmissionDetailsResponse(long requestNo, RetroResponseCode responseCode, PromotionSubmissions response) {
		super(requestNo, responseCode, response);
	}
}
