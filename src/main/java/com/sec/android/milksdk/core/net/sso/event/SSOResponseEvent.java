/*
 * Generic SSO response event that reuses the request's transaction id, copies its tag and keeps
 * the request itself, so a handler can match a reply to what was asked.
 */
package com.sec.android.milksdk.core.net.sso.event;

import com.sec.android.milksdk.core.platform.PlatformEvent;

import com.sec.android.milksdk.core.net.ApiResponse;

public class SSOResponseEvent<T> extends PlatformEvent
{
    public Object tag;
    public ApiResponse<T> response;

    private SSORequestEvent mRequest;

    public SSOResponseEvent(SSORequestEvent request)
    {
        super(request.getTransactionId());
        tag = request.tag;
        mRequest = request;
    }

    public SSORequestEvent getRequest()
    {
        return mRequest;
    }
}
