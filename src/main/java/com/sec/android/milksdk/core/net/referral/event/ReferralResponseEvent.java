/*
 * Generic response event that takes its request's transaction id and keeps the request itself, so
 * listeners can match a result to what was asked. The response field holds the typed ApiResponse.
 */
package com.sec.android.milksdk.core.net.referral.event;

import com.sec.android.milksdk.core.platform.PlatformEvent;

import com.sec.android.milksdk.core.net.ApiResponse;

public class ReferralResponseEvent<T> extends PlatformEvent {

    public ApiResponse<T> response;


    private ReferralRequestEvent mRequest;

    public ReferralResponseEvent(ReferralRequestEvent requestEvent) {
        super(requestEvent.getTransactionId());
        mRequest = requestEvent;
    }

    public ReferralRequestEvent getRequest() {
        return mRequest;
    }
}
