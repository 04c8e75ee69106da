/*
 * Turns a PrizeLogic resubmit response into a promotion-level response and passes it back through
 * the visitor. PromotionResubmitTokenHandler creates one instance for each resubmit request it
 * posts and attaches it as that request's tag. The input held here is therefore the one that
 * started the resubmission.
 */
package com.sec.android.milksdk.core.net.promotion.handler;

import com.sec.android.milksdk.core.net.prizelogic.event.PrizeBusResubmitPostResponse;
import com.sec.android.milksdk.core.net.promotion.base.VisitorInputParamHandler;
import com.sec.android.milksdk.core.net.promotion.event.PromotionBusResubmitResponse;
import com.sec.android.milksdk.core.net.promotion.input.PromotionResubmitInput;

import com.sec.android.milksdk.core.net.EventBusVisitor;
import com.sec.android.milksdk.core.net.BusResponse;

public class PromotionResubmitResponseHandler extends VisitorInputParamHandler<PromotionResubmitInput, PrizeBusResubmitPostResponse> {
    public PromotionResubmitResponseHandler(EventBusVisitor eventBusVisitor, PromotionResubmitInput promotionResubmitInput) {
        super(eventBusVisitor, promotionResubmitInput);
    }

    @Override
    public boolean handle(PrizeBusResubmitPostResponse prizeBusResubmitPostResponse) {
        // The id comes from the originating input. The code and result are copied from the
        // PrizeLogic response without any checks.
        PromotionBusResubmitResponse promotionBusResubmitResponse = new PromotionBusResubmitResponse(this.mInput.getId(), prizeBusResubmitPostResponse.getCode(), prizeBusResubmitPostResponse.getResult());
        this.mVisitor.sendResponse(this.mInput, (BusResponse) promotionBusResubmitResponse);
        return true;
    }
}
