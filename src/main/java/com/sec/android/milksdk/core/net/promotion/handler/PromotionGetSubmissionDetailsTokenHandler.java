/*
 * Starts the submission-status request for a submission-details query. execute calls handle with
 * no token. getResponseHandler supplies a new PromotionGetSubmissionDetailsStatusResponseHandler
 * built from this handler's visitor and input. That handler caches the resulting submissions and
 * sends them to the caller.
 */
package com.sec.android.milksdk.core.net.promotion.handler;

import com.sec.android.milksdk.core.net.promotion.base.ParamHandler;
import com.sec.android.milksdk.core.net.promotion.base.PromotionStatusParamsGetter;
import com.sec.android.milksdk.core.net.promotion.base.PromotionStatusTokenHandler;
import com.sec.android.milksdk.core.net.promotion.input.PromotionGetSubmissionDetailsInput;

import com.sec.android.milksdk.core.net.EventBusVisitor;

public class PromotionGetSubmissionDetailsTokenHandler extends PromotionStatusTokenHandler<PromotionGetSubmissionDetailsInput> {
  public PromotionGetSubmissionDetailsTokenHandler(EventBusVisitor visitor, PromotionGetSubmissionDetailsInput input, PromotionStatusParamsGetter paramsGetter) {
    // The params getter goes straight to the base constructor;
    // PromotionGetSubmissionDetailsStatusResponseHandler.sendRequest passes null.
    super(visitor, input, paramsGetter);
  }

  @Override
  public synchronized boolean execute() {
    return handle(null);
  }

  @Override
  protected ParamHandler<?> getResponseHandler(EventBusVisitor visitor, PromotionGetSubmissionDetailsInput input) {
    // Ignores its parameters and uses this instance's fields.
    return new PromotionGetSubmissionDetailsStatusResponseHandler(mVisitor, mInput);
  }
}
