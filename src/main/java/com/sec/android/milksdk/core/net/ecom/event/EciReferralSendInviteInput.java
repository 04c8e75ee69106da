/*
 * Public-field input that names the user, by id and by name, who sends a referral invite.
 */
package com.sec.android.milksdk.core.net.ecom.event;

public class EciReferralSendInviteInput extends EcbInput {
    public String userId;
    public String userName;
}
