/*
 * Answers a get-details request from a fetched promotion list. It refreshes the promo map kept by
 * the submission-details handler and looks up the requested promo id in the list. It then sends
 * the found item, or null, in a PromotionBusGetDetailsResponse keyed by the input's id.
 */
package com.sec.android.milksdk.core.net.promotion.handler;

import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.samsung.ecomm.api.krypton.event.KryptonError;
import com.samsung.ecomm.api.krypton.event.KryptonResponse;
import com.samsung.ecomm.api.krypton.model.KryptonPromotion;
import com.samsung.ecomm.api.krypton.model.KryptonPromotionItem;
import com.sec.android.milksdk.core.net.krypton.event.KryptonPromotionResponseEvent;
import com.sec.android.milksdk.core.net.promotion.base.PromotionKryptonParamHandler;
import com.sec.android.milksdk.core.net.promotion.event.PromotionBusGetDetailsResponse;
import com.sec.android.milksdk.core.net.promotion.input.PromotionGetDetailsInput;

import com.sec.android.milksdk.core.net.EventBusVisitor;
import com.sec.android.milksdk.core.net.BusResponse;

public class PromotionGetDetailsKryptonHandler extends PromotionKryptonParamHandler<PromotionGetDetailsInput> {
  public PromotionGetDetailsKryptonHandler(EventBusVisitor visitor, PromotionGetDetailsInput input) {
    super(visitor, input);
  }

  private void sendResponse(RetroResponseCode code, KryptonPromotionItem result) {

    PromotionBusGetDetailsResponse response = new PromotionBusGetDetailsResponse(mInput.getId(), code, result);
    mVisitor.sendResponse(mInput, (BusResponse) response);
  }

  @Override
  public boolean handle(KryptonPromotionResponseEvent sData) {
    PromotionGetSubmissionDetailsStatusResponseHandler.setPromoList(sData);

    // Both stay null unless filled below, so an event with no response sends a null code and a
    // null promotion.
    RetroResponseCode code = null;
    KryptonPromotionItem promotion = null;

    String promoId = mInput.getPromoId();
    KryptonResponse response = sData.response;
    if (response != null) {

      // The promotion can be found even when an error is also present; in that case both are sent
      // together.
      KryptonPromotion p = (KryptonPromotion) response.result;

      if (p != null) {
        promotion = PromotionKryptonParamHandler.getPromo(p.getPromotions(), promoId);
      }

      KryptonError error = response.error;
      if (error != null) {
        // The error's code and message become the response code; without an error the code stays
        // null.
        code = new RetroResponseCode(error.code, error.message);
      }
    }

    this.sendResponse(code, promotion);
    // Returns false after the response has been sent.
    return false;
  }
}
