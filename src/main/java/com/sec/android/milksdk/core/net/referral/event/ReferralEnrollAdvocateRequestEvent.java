/*
 * Request event whose payload ReferralApiComponent passes to enrollAdvocate.
 */
package com.sec.android.milksdk.core.net.referral.event;

import com.samsung.ecom.net.referralapi.model.EnrollAdvocatePayload;

public class ReferralEnrollAdvocateRequestEvent extends ReferralRequestEvent {
    public EnrollAdvocatePayload payload;
}
