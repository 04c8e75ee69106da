/*
 * PhoneLoginMediator calls these on the main thread. additional is the request id, and on failure
 * httpStatus is the response code, or -1 when none came.
 */
package com.sec.android.milksdk.core.Mediators;

import com.samsung.ecom.net.ecom.api.model.EcomReferralSendInviteResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomReferralStatusResultPayload;

/** Hears the referral calls' answers: an invite sent, the user's referral status, or their errors. */
public interface ReferralListener {
    void onReferralInviteSent(EcomReferralSendInviteResponsePayload result, Long additional);

    void onReferralStatusReceived(EcomReferralStatusResultPayload result, Long additional);

    void onReferralInviteError(String serviceStatus, int httpStatus, Long additional);

    void onReferralStatusError(String serviceStatus, int httpStatus, Long additional);
}
