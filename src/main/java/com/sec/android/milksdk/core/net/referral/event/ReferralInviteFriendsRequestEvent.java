/*
 * Request event whose payload ReferralApiComponent passes to inviteFriends.
 */
package com.sec.android.milksdk.core.net.referral.event;

import com.samsung.ecom.net.referralapi.model.InviteFriendsPayload;

public class ReferralInviteFriendsRequestEvent extends ReferralRequestEvent {
    public InviteFriendsPayload payload;
}
