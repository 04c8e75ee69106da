/*
 * Response for a submission statuses get, carrying the request id, a RetroResponseCode and a
 * PromoSubmissionStatuses body; PrizeLogicVisitor builds it from the input's id and the call's
 * code and result.
 */
package com.sec.android.milksdk.core.net.prizelogic.event;

import com.samsung.ecom.net.promo.api.model.PromoSubmissionStatuses;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.core.net.prizelogic.base.PrizeBusResponse;

public class PrizeBusGetSubmissionStatusesGetResponse extends PrizeBusResponse<PromoSubmissionStatuses> {

    public PrizeBusGetSubmissionStatusesGetResponse(long requestId, RetroResponseCode code, PromoSubmissionStatuses body) {
        super(requestId, code, body);
    }
}
