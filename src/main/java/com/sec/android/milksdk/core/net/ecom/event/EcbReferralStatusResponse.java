/*
 * Response event carrying a referral status result payload; its one constructor forwards elapsed
 * time, status and payload to EcbResponse and declares no further state.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomReferralStatusResultPayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

public class EcbReferralStatusResponse extends EcbResponse<EcomReferralStatusResultPayload> {


    public EcbReferralStatusResponse(long elapsedTime,
                                     RetroResponseCode status,
                                     EcomReferralStatusResultPayload result) {
        super(elapsedTime, status, result);
    }
}
