/*
 * Response to an invite-friends request. Its ApiResponse holds a ReferralResponsePayload of
 * ReferralInviteFriendsData, and it keeps the originating request.
 */
package com.sec.android.milksdk.core.net.referral.event;

import com.samsung.ecom.net.referralapi.model.ReferralInviteFriendsData;
import com.samsung.ecom.net.referralapi.model.ReferralResponsePayload;

public class ReferralInviteFriendsResponseEvent extends ReferralResponseEvent<ReferralResponsePayload<ReferralInviteFriendsData>> {
    public ReferralInviteFriendsResponseEvent(ReferralRequestEvent requestEvent) {
        super(requestEvent);
    }
}
