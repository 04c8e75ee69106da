/*
 * Response for a resubmit get that passes the request id, a RetroResponseCode and a
 * PromoGetResponseModel body unchanged to the PrizeBusResponse constructor.
 */
package com.sec.android.milksdk.core.net.prizelogic.event;

import com.samsung.ecom.net.promo.api.model.PromoGetResponseModel;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.core.net.prizelogic.base.PrizeBusResponse;

public class PrizeBusResubmitGetResponse extends PrizeBusResponse<PromoGetResponseModel> {

    public PrizeBusResubmitGetResponse(long requestId, RetroResponseCode code, PromoGetResponseModel body) {
        super(requestId, code, body);
    }
}
