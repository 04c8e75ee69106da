/*
 * Handles the promotion list fetched for a get-all-valid request. It stores the list in the shared
 * static state of both status response handlers, then starts the submission-status request whose
 * handler reports the valid promotions.
 */
package com.sec.android.milksdk.core.net.promotion.handler;

import com.sec.android.milksdk.core.net.krypton.event.KryptonPromotionResponseEvent;
import com.sec.android.milksdk.core.net.promotion.base.PromotionKryptonParamHandler;
import com.sec.android.milksdk.core.net.promotion.input.PromotionGetAllValidInput;

import com.sec.android.milksdk.core.net.EventBusVisitor;

public class PromotionGetAllValidKryptonHandler extends PromotionKryptonParamHandler<PromotionGetAllValidInput> {
  public PromotionGetAllValidKryptonHandler(EventBusVisitor visitor, PromotionGetAllValidInput input) {
    super(visitor, input);
    if (input.isForceRefresh()) {
      setForceRefresh();
    }
  }

  @Override
  public boolean handle(KryptonPromotionResponseEvent sData) {
    // Both handlers are filled before process, so the status response later sends the list from
    // this event.
    PromotionGetSubmissionDetailsStatusResponseHandler.setPromoList(sData);
    PromotionGetAllValidStatusResponseHandler.setPromoList(sData);
    PromotionGetAllValidStatusResponseHandler.process(mVisitor, mInput, sData);
    return true;
  }
}
