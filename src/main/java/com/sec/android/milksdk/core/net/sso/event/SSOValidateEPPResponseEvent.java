/*
 * Response to an EPP validation request, carrying an SSOApiResult.
 */
package com.sec.android.milksdk.core.net.sso.event;

import com.samsung.ecom.net.ssoapi.model.SSOApiResult;

public class SSOValidateEPPResponseEvent extends SSOResponseEvent<SSOApiResult>
{
    public SSOValidateEPPResponseEvent(SSORequestEvent request)
    {
        super(request);
    }

}
