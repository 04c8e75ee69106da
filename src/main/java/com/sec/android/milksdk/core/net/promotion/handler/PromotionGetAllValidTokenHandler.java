/*
 * Starts the submission-status request for a get-all-valid promotions query. execute calls handle
 * with no token. getResponseHandler supplies a new PromotionGetAllValidStatusResponseHandler built
 * with no promo id.
 */
package com.sec.android.milksdk.core.net.promotion.handler;

import com.sec.android.milksdk.core.net.promotion.base.ParamHandler;
import com.sec.android.milksdk.core.net.promotion.base.PromotionStatusTokenHandler;
import com.sec.android.milksdk.core.net.promotion.input.PromotionGetAllValidInput;

import com.sec.android.milksdk.core.net.EventBusVisitor;

public class PromotionGetAllValidTokenHandler extends PromotionStatusTokenHandler<PromotionGetAllValidInput> {
  public PromotionGetAllValidTokenHandler(EventBusVisitor visitor, PromotionGetAllValidInput input) {
    // Passes no params getter.
    super(visitor, input, null);
  }

  @Override
  public synchronized boolean execute() {
    return handle(null);
  }

  @Override
  protected ParamHandler<?> getResponseHandler(EventBusVisitor visitor, PromotionGetAllValidInput input) {
    return new PromotionGetAllValidStatusResponseHandler(mVisitor, mInput, null);
  }
}
