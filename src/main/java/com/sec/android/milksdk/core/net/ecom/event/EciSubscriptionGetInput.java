/*
 * Carries no data beyond its type and defines only an empty no-argument constructor.
 */
package com.sec.android.milksdk.core.net.ecom.event;

@SuppressWarnings("UnusedDeclaration")
public class EciSubscriptionGetInput extends EcbInput
{

    public EciSubscriptionGetInput()
    {
    }

}
