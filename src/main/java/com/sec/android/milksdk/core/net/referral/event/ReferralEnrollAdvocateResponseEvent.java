/*
 * Response to an enroll-advocate request. Its response field holds an ApiResponse wrapping a
 * ReferralResponsePayload of ReferralEnrollmentData, and it keeps the originating request.
 */
package com.sec.android.milksdk.core.net.referral.event;

import com.samsung.ecom.net.referralapi.model.ReferralEnrollmentData;
import com.samsung.ecom.net.referralapi.model.ReferralResponsePayload;

public class ReferralEnrollAdvocateResponseEvent extends ReferralResponseEvent<ReferralResponsePayload<ReferralEnrollmentData>> {
    public ReferralEnrollAdvocateResponseEvent(ReferralRequestEvent requestEvent) {
        super(requestEvent);
    }
}
