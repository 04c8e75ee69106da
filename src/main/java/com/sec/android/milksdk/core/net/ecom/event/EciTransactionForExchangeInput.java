/*
 * Public-field input that describes a device and an offer for an exchange transaction, including a
 * postal code.
 */
package com.sec.android.milksdk.core.net.ecom.event;

public class EciTransactionForExchangeInput extends EcbInput{
    public String sku;
    public String imei;
    public String offerId;
    public String postalCode;
    public String deviceId;
}
