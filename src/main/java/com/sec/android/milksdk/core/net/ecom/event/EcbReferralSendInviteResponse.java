/*
 * Response event for sending a referral invite; elapsed time, status code and invite payload pass
 * unchanged to EcbResponse, and this class stores nothing else.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomReferralSendInviteResponsePayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

public class EcbReferralSendInviteResponse extends EcbResponse<EcomReferralSendInviteResponsePayload> {

    public EcbReferralSendInviteResponse(long elapsedTime,
                                         RetroResponseCode status,
                                         EcomReferralSendInviteResponsePayload result) {
        super(elapsedTime, status, result);
    }
}
