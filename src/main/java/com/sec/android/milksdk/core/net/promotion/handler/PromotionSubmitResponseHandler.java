/*
 * Handles the PrizeLogic register response for a promotion submission and forwards the outcome
 * through the visitor. The code is read from the nested result model. For code 0 or 1001, the
 * submitted answers, the original result and the promo id are stored through static setters on
 * PromotionGetSubmissionDetailsStatusResponseHandler, and KryptonUtil is re-enabled. A
 * PromotionBusSubmitResponse is sent for every response, whatever its code.
 */
package com.sec.android.milksdk.core.net.promotion.handler;

import com.samsung.ecom.net.promo.api.model.PromoPostResponseModel;
import com.samsung.ecom.net.promo.api.model.PromoResult;
import com.sec.android.milksdk.core.net.krypton.KryptonUtil;
import com.sec.android.milksdk.core.net.prizelogic.base.PrizeLogicInput;
import com.sec.android.milksdk.core.net.prizelogic.event.PrizeBusRegisterPostResponse;
import com.sec.android.milksdk.core.net.prizelogic.input.PrizeLogicRegisterPostInput;
import com.sec.android.milksdk.core.net.promotion.base.VisitorInputParamHandler;
import com.sec.android.milksdk.core.net.promotion.event.PromotionBusSubmitResponse;
import com.sec.android.milksdk.core.net.promotion.input.PromotionSubmitInput;

import com.sec.android.milksdk.core.net.EventBusVisitor;
import com.sec.android.milksdk.core.net.BusResponse;

public class PromotionSubmitResponseHandler extends VisitorInputParamHandler<PromotionSubmitInput, PrizeBusRegisterPostResponse> {
    /**
     * The register input that was posted, kept so its answers can be stored once the server
     * accepts them. It is null when the constructor receives any other kind of input.
     */
    private final PrizeLogicRegisterPostInput mAnswers;

    public PromotionSubmitResponseHandler(EventBusVisitor eventBusVisitor, PromotionSubmitInput promotionSubmitInput, PrizeLogicInput<?> prizeLogicInput) {
        super(eventBusVisitor, promotionSubmitInput);
        if (prizeLogicInput instanceof PrizeLogicRegisterPostInput) {
            this.mAnswers = (PrizeLogicRegisterPostInput) prizeLogicInput;
        } else {
            this.mAnswers = null;
        }
    }

    @Override
    public boolean handle(PrizeBusRegisterPostResponse prizeBusRegisterPostResponse) {
        Integer code;
        PromoPostResponseModel result = prizeBusRegisterPostResponse.getResult();
        if (result != null) {
            PromoResult promoResult = result.getResult();
            if (promoResult != null && (code = promoResult.getCode()) != null) {
                int codeValue = code.intValue();
                // Codes -109 and -108 only re-enable KryptonUtil and store nothing. Codes other
                // than these four change no state. A missing result, PromoResult or code skips
                // this whole block.
                if (codeValue != -109 && codeValue != -108) {
                    if (codeValue == 0 || codeValue == 1001) {
                        // clearUnsavedData() is called on the posted input, and its return value
                        // is stored as the answers for this promo id.
                        PromotionGetSubmissionDetailsStatusResponseHandler.setAnswers(this.mInput.getPromoId(), this.mAnswers.clearUnsavedData());
                        PromotionGetSubmissionDetailsStatusResponseHandler.setOriginalResult(this.mInput.getPromoId(), result);
                        PromotionGetSubmissionDetailsStatusResponseHandler.setSubmittedPromoId(this.mInput.getPromoId());
                        KryptonUtil.setEnabled(true);
                    }
                } else {
                    KryptonUtil.setEnabled(true);
                }
            }
        }
        // The bus-level code comes from the response itself, not from the nested PromoResult code
        // checked above.
        PromotionBusSubmitResponse promotionBusSubmitResponse = new PromotionBusSubmitResponse(this.mInput.getId(), prizeBusRegisterPostResponse.getCode(), result);
        this.mVisitor.sendResponse(this.mInput, (BusResponse) promotionBusSubmitResponse);
        return true;
    }
}
