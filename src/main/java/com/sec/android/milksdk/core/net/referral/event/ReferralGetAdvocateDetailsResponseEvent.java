/*
 * Response to an advocate-details request. Its ApiResponse holds a ReferralResponsePayload of
 * ReferralAdvocateDetails, and the constructor reuses the request's transaction id.
 */
package com.sec.android.milksdk.core.net.referral.event;

import com.samsung.ecom.net.referralapi.model.ReferralAdvocateDetails;
import com.samsung.ecom.net.referralapi.model.ReferralResponsePayload;

public class ReferralGetAdvocateDetailsResponseEvent extends ReferralResponseEvent<ReferralResponsePayload<ReferralAdvocateDetails>> {
    public ReferralGetAdvocateDetailsResponseEvent(ReferralRequestEvent requestEvent) {
        super(requestEvent);
    }
}
