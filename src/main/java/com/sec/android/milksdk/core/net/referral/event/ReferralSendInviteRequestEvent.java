/*
 * Request event holding a user id and user name; it extends BaseRequestEvent directly.
 */
package com.sec.android.milksdk.core.net.referral.event;

import com.sec.android.milksdk.core.platform.BaseRequestEvent;

public class ReferralSendInviteRequestEvent extends BaseRequestEvent {

    public String userId, userName;
}
