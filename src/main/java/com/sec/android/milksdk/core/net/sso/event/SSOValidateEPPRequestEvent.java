/*
 * Request carrying app and uid, which SSOApiComponent passes to validateEpp.
 */
package com.sec.android.milksdk.core.net.sso.event;

public class SSOValidateEPPRequestEvent extends SSORequestEvent
{
    public String app;
    public String uid;

}
