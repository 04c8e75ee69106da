/*
 * Base SSO request event; its tag is copied to the matching response.
 */
package com.sec.android.milksdk.core.net.sso.event;

import com.sec.android.milksdk.core.platform.BaseRequestEvent;

public class SSORequestEvent extends BaseRequestEvent
{
    public Object tag;
}
