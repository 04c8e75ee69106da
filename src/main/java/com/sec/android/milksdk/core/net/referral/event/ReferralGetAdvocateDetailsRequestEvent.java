/*
 * Request event whose email and timestamp are passed as-is to getAdvocateDetails.
 */
package com.sec.android.milksdk.core.net.referral.event;

public class ReferralGetAdvocateDetailsRequestEvent extends ReferralRequestEvent {
    public String email;

    public String timestamp;
}
