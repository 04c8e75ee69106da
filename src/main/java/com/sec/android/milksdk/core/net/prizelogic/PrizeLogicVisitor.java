/*
 * Runs promotion service calls for PrizeLogic inputs. Each visit overload builds a call from the
 * input plus the partner id and secret in PromotionConstants, and passes it to sendRequest. It
 * then wraps the call's code and result in a response tagged with the input's id and passes that
 * to sendResponse. The response is built only after sendRequest returns, from whatever the call
 * holds at that point, and no overload checks the code before sending the response.
 */
package com.sec.android.milksdk.core.net.prizelogic;

import com.sec.android.milksdk.core.net.prizelogic.event.PrizeBusCheckEligibilityPostResponse;
import com.sec.android.milksdk.core.net.prizelogic.event.PrizeBusGetSubmissionStatusesGetResponse;
import com.sec.android.milksdk.core.net.prizelogic.event.PrizeBusRegisterPostResponse;
import com.sec.android.milksdk.core.net.prizelogic.event.PrizeBusResubmitPostResponse;
import com.sec.android.milksdk.core.net.prizelogic.input.PrizeLogicCheckDeviceEligibilityPostInput;
import com.sec.android.milksdk.core.net.prizelogic.input.PrizeLogicGetSubmissionStatusesGetInput;
import com.sec.android.milksdk.core.net.prizelogic.input.PrizeLogicRegisterPostInput;
import com.sec.android.milksdk.core.net.prizelogic.input.PrizeLogicResubmitPostInput;
import com.sec.android.milksdk.core.platform.EventProcessor;

import com.sec.android.milksdk.core.net.EventBusVisitor;
import com.sec.android.milksdk.core.net.BusResponse;
import com.samsung.ecom.net.promo.PromoDeviceEligibilityCall;
import com.samsung.ecom.net.promo.PromoRegisterCall;
import com.samsung.ecom.net.promo.PromoResubmitCall;
import com.samsung.ecom.net.promo.PromoSubmissionStatusesCall;

class PrizeLogicVisitor extends EventBusVisitor {

    public PrizeLogicVisitor(EventProcessor eventProcessor) {
        super(eventProcessor);
    }

    @Override
    protected String getNetworkCategory() {
        // The same value is returned for every input this visitor handles, since it does not
        // depend on the input.
        return "PrizeLogic";
    }

    public void visit(PrizeLogicGetSubmissionStatusesGetInput input) {
        // Every call reads its credentials from PromotionConstants, so changing them there affects
        // all four request types at once.
        PromoSubmissionStatusesCall call = new PromoSubmissionStatusesCall(PromotionConstants.partnerId, PromotionConstants.secret, input.getImei(), input.getTimestamp());
        sendRequest(input, call);

        // input.getId() becomes the response's request id, which ties it back to this input; the
        // code and result are read from the call object, not returned by sendRequest.
        BusResponse response = new PrizeBusGetSubmissionStatusesGetResponse(input.getId(), call.getCode(), call.getResult());
        sendResponse(input, response);

    }

    public void visit(PrizeLogicCheckDeviceEligibilityPostInput input) {
        PromoDeviceEligibilityCall call = new PromoDeviceEligibilityCall(PromotionConstants.partnerId, PromotionConstants.secret, input.getPromoId(), input.getDevices(), input.getTimestamp());
        sendRequest(input, call);

        BusResponse response = new PrizeBusCheckEligibilityPostResponse(input.getId(), call.getCode(), call.getResult());
        sendResponse(input, response);
    }

    public void visit(PrizeLogicRegisterPostInput input) {
        // The arguments are positional and passed in this exact order, so adding a field to the
        // input means matching the PromoRegisterCall constructor's parameter order.
        PromoRegisterCall call = new PromoRegisterCall(PromotionConstants.partnerId, PromotionConstants.secret, input.getImei(), input.getEmailAddress(), input.getUserId(), input.getSamsungGuid(),
                input.getFirebaseId(), input.getMac(), input.getPromoId(), input.getPromoForm(), input.getReceipts(), input.getTimestamp(), input.getIsAdditionalDevice());
        sendRequest(input, call);

        BusResponse response = new PrizeBusRegisterPostResponse(input.getId(), call.getCode(), call.getResult());
        sendResponse(input, response);
    }

    public void visit(PrizeLogicResubmitPostInput input) {
        PromoResubmitCall call = new PromoResubmitCall(PromotionConstants.partnerId, PromotionConstants.secret,
                input.getImei(), input.getPromoId(), input.getReceipt(), input.getTimestamp());
        sendRequest(input, call);
        BusResponse response = new PrizeBusResubmitPostResponse(input.getId(), call.getCode(), call.getResult());
        sendResponse(input, response);
    }
}
