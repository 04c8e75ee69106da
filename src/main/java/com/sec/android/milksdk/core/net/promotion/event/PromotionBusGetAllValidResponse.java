/*
 * Bus response whose result is a list of KryptonPromotionItem entries. The request number and
 * response code pass unchanged to the base class.
 */
package com.sec.android.milksdk.core.net.promotion.event;

import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.samsung.ecomm.api.krypton.model.KryptonPromotionItem;
import com.sec.android.milksdk.core.net.promotion.base.PromotionBusResponse;

import java.util.List;

public class PromotionBusGetAllValidResponse extends PromotionBusResponse<List<KryptonPromotionItem>> {
	public PromotionBusGetAllValidResponse(long requestNo, RetroResponseCode responseCode, List<KryptonPromotionItem> response) {
		super(requestNo, responseCode, response);
	}
}
