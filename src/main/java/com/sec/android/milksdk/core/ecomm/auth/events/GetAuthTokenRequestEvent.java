/*
 * Defines a token request event that passes null to BaseEvent and declares the Operation kinds a
 * request can name.
 */
package com.sec.android.milksdk.core.ecomm.auth.events;

import com.sec.android.milksdk.core.ecomm.event.BaseEvent;

public class GetAuthTokenRequestEvent extends BaseEvent {

    public enum Operation {
        REFRESH,
        REFRESH_AFTER_LOGIN,
        GET,
        RECREATE,
        SET
    }

    public GetAuthTokenRequestEvent() {
        super(null);
        Operation m_op = Operation.GET;
    }
}
