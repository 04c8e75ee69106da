/*
 * Bus response whose result is a single KryptonPromotionItem. The base class stores it with its
 * request number and response code.
 */
package com.sec.android.milksdk.core.net.promotion.event;

import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.samsung.ecomm.api.krypton.model.KryptonPromotionItem;
import com.sec.android.milksdk.core.net.promotion.base.PromotionBusResponse;

public class PromotionBusGetDetailsResponse extends PromotionBusResponse<KryptonPromotionItem> {
	public PromotionBusGetDetailsResponse(long requestNo, RetroResponseCode responseCode, KryptonPromotionItem response) {
		super(requestNo, responseCode, response);
	}
}
