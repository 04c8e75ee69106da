/*
 * Abstract request base that adds a public AuthToken jwt field for subclasses.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.sec.android.milksdk.auth.AuthToken;

import com.sec.android.milksdk.core.net.EcbRequestBase;

public abstract class EcbInput extends EcbRequestBase
{
    public AuthToken jwt;
}
