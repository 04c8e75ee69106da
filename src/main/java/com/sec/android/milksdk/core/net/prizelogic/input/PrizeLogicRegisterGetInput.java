/*
 * Immutable request holder for a registration lookup, holding an access token, IMEI, email
 * address, MAC string and promotion ID that the constructor stores unchecked and the getters
 * return unchanged.
 */
package com.sec.android.milksdk.core.net.prizelogic.input;

import com.sec.android.milksdk.core.net.prizelogic.base.PrizeLogicInput;

public class PrizeLogicRegisterGetInput extends PrizeLogicInput<Void>
{
    private final String mAccessToken;
    private final String mImei;
    private final String mEmailAddress;
    private final String mMac;
    private final String mPromoId;

    /**
     * Arguments are stored in the order given, and all five are Strings, so swapping two of them
     * at a call site compiles and goes unnoticed.
     */
    public PrizeLogicRegisterGetInput(String accessToken, String imei, String emailAddress, String mac, String promoId)
    {
        super(null);
        mAccessToken = accessToken;
        mImei = imei;
        mEmailAddress = emailAddress;
        mMac = mac;
        mPromoId = promoId;
    }

    public String getAccessToken()
    {
        return mAccessToken;
    }

    public String getEmailAddress()
    {
        return mEmailAddress;
    }

    public String getImei()
    {
        return mImei;
    }

    public String getMac()
    {
        return mMac;
    }

    public String getPromoId()
    {
        return mPromoId;
    }

    /**
     * Prints every field, showing null ones as the text null.
     */
    @Override
    public String toString()
    {
        return "PrizeLogicRegisterGetInput{" +
                "mAccessToken='" + mAccessToken + '\'' +
                ", mImei='" + mImei + '\'' +
                ", mEmailAddress='" + mEmailAddress + '\'' +
                ", mMac='" + mMac + '\'' +
                ", mPromoId='" + mPromoId + '\'' +
                '}';
    }
}
