/*
 * Public-field input that pairs a phone number and otp with an identity id.
 */
package com.sec.android.milksdk.core.net.ecom.event;

public class EciOtpValidateInput extends EcbInput {
    public String phoneNumber;
    public String otp;
    public String identityId;
}
