/*
 * Mutable public-field input for sending an otp to a phone number.
 */
package com.sec.android.milksdk.core.net.ecom.event;

public class EciOtpSendInput extends EcbInput {
    public String phoneNumber;
    public String mClient;
    public String mApp;
}
