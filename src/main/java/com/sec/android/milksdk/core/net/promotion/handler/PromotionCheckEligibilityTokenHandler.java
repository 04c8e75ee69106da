/*
 * Builds and posts the prize-logic device-eligibility request for a promotion check. execute calls
 * handle with no token. handle builds the post input from the input's promo id, its devices and
 * the current server time in milliseconds as a decimal string. It wraps that input in a
 * PrizeBusRequest, tags it with a new PromotionCheckEligibilityResponseHandler and posts it on the
 * visitor's event processor.
 */
package com.sec.android.milksdk.core.net.promotion.handler;

import com.sec.android.milksdk.core.net.prizelogic.base.PrizeLogicInput;
import com.sec.android.milksdk.core.net.prizelogic.event.PrizeBusRequest;
import com.sec.android.milksdk.core.net.prizelogic.input.PrizeLogicCheckDeviceEligibilityPostInput;
import com.sec.android.milksdk.core.net.promotion.input.PromotionCheckEligibilityInput;

import com.samsung.ecom.net.util.ServerClock;
import com.sec.android.milksdk.core.net.EventBusVisitor;
import com.sec.android.milksdk.core.net.BusRequest;

public class PromotionCheckEligibilityTokenHandler {

  EventBusVisitor mVisitor;
  PromotionCheckEligibilityInput mInput;

  public PromotionCheckEligibilityTokenHandler(EventBusVisitor visitor, PromotionCheckEligibilityInput input) {
    mVisitor = visitor;
    mInput = input;
  }

  public synchronized boolean execute() {
    return handle(null);
  }

  protected PromotionCheckEligibilityResponseHandler getResponseHandler(EventBusVisitor visitor, PromotionCheckEligibilityInput input) {
    // Ignores both parameters and builds the handler from this instance's fields.
    return new PromotionCheckEligibilityResponseHandler(mVisitor, mInput);
  }

  public boolean handle(String token) {
    // the token argument is not used here
    PrizeLogicCheckDeviceEligibilityPostInput prizeLogicInput = new PrizeLogicCheckDeviceEligibilityPostInput(mInput.getPromoId(), mInput.getDevices(), Long.toString(ServerClock.currentTimeMillis()));

    BusRequest<PrizeLogicInput> prizeBusGetAllValid = new PrizeBusRequest(prizeLogicInput);

    // The tag is set before posting, so the request already carries its response handler when it
    // is posted.
    prizeBusGetAllValid.setTag(getResponseHandler(mVisitor, mInput));
    mVisitor.getEventProcessor().post(prizeBusGetAllValid);

    // Always true once the request is posted.
    return true;
  }
}
