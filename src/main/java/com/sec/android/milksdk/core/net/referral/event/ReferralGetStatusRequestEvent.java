/*
 * Referral request event that adds no fields to ReferralRequestEvent.
 */
package com.sec.android.milksdk.core.net.referral.event;

public class ReferralGetStatusRequestEvent extends ReferralRequestEvent {

}
