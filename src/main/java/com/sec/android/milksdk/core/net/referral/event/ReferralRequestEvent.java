/*
 * Common base type for the referral request events; it adds nothing to BaseRequestEvent.
 */
package com.sec.android.milksdk.core.net.referral.event;

import com.sec.android.milksdk.core.platform.BaseRequestEvent;

public class ReferralRequestEvent extends BaseRequestEvent {
}
