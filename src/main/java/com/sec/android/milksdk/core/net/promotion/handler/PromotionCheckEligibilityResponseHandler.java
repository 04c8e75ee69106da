/*
 * Relays the result of a device-eligibility check back to the caller. The static process method
 * starts a PromotionCheckEligibilityTokenHandler. That handler posts the request tagged with an
 * instance of this class, which holds the visitor and the original input. When the eligibility
 * post response reaches handle, its code and result are wrapped in a
 * PromotionBusCheckDeviceEligibilityResponse keyed by the input's id and sent through the visitor.
 */
package com.sec.android.milksdk.core.net.promotion.handler;

import com.samsung.ecom.net.promo.api.model.PromoDeviceEligibilityResponse;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.core.net.prizelogic.event.PrizeBusCheckEligibilityPostResponse;
import com.sec.android.milksdk.core.net.promotion.base.PromotionInput;
import com.sec.android.milksdk.core.net.promotion.event.PromotionBusCheckDeviceEligibilityResponse;
import com.sec.android.milksdk.core.net.promotion.input.PromotionCheckEligibilityInput;

import com.sec.android.milksdk.core.net.EventBusVisitor;
import com.sec.android.milksdk.core.net.BusResponse;

public class PromotionCheckEligibilityResponseHandler {
  EventBusVisitor mVisitor;
  PromotionCheckEligibilityInput mInput;

  public PromotionCheckEligibilityResponseHandler(EventBusVisitor visitor, PromotionCheckEligibilityInput input) {
    mVisitor = visitor;
    mInput = input;
  }

  public synchronized static boolean process(EventBusVisitor visitor, PromotionCheckEligibilityInput input) {
    new PromotionCheckEligibilityTokenHandler(visitor, input).execute();
    // Always true, because this method only starts the request; the outcome is delivered later
    // through handle on the tagged instance.
    return true;
  }

  private static void sendResponse(EventBusVisitor visitor, PromotionInput<?> input, RetroResponseCode code, PromoDeviceEligibilityResponse result) {
    PromotionBusCheckDeviceEligibilityResponse response = new PromotionBusCheckDeviceEligibilityResponse(input.getId(), code, result);
    visitor.sendResponse(input, (BusResponse) response);
  }

  public boolean handle(PrizeBusCheckEligibilityPostResponse response) {
    sendResponse(mVisitor, mInput, response.getCode(), response.getResult());
    // Returns false even though the response has already been sent.
    return false;
  }
}
