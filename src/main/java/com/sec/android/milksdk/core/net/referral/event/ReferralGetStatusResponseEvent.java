/*
 * Status response built from a bare transaction id; it holds an EcomReferralStatusResultPayload
 * directly rather than an ApiResponse like the referral responses.
 */
package com.sec.android.milksdk.core.net.referral.event;

import com.samsung.ecom.net.ecom.api.model.EcomReferralStatusResultPayload;
import com.sec.android.milksdk.core.ecomm.EcomResponseEvent;

public class ReferralGetStatusResponseEvent extends EcomResponseEvent {

    public EcomReferralStatusResultPayload response;

    public ReferralGetStatusResponseEvent(Long transactionId) {
        super(transactionId);
    }

}
