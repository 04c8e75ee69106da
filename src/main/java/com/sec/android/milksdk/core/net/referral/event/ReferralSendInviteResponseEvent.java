/*
 * Send-invite response holding an EcomReferralSendInviteResponsePayload. It can be built from a
 * transaction id or from any BaseEvent.
 */
package com.sec.android.milksdk.core.net.referral.event;

import com.samsung.ecom.net.ecom.api.model.EcomReferralSendInviteResponsePayload;
import com.sec.android.milksdk.core.ecomm.event.BaseEvent;
import com.sec.android.milksdk.core.ecomm.EcomResponseEvent;

public class ReferralSendInviteResponseEvent extends EcomResponseEvent {

    public EcomReferralSendInviteResponsePayload response;

    public ReferralSendInviteResponseEvent(Long transactionId) {
        super(transactionId);
    }

    /**
     * Only the event's transaction id is used; no reference to the event is kept.
     */
    public ReferralSendInviteResponseEvent(BaseEvent event) {
            super(event.getTransactionId());
    }}
