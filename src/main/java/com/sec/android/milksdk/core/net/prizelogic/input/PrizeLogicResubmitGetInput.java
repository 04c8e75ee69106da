/*
 * Immutable request holder for a resubmission lookup, with the same five String values as the
 * registration lookup holder (access token, IMEI, email, MAC and promotion ID), stored by the
 * constructor and returned by the getters.
 */
package com.sec.android.milksdk.core.net.prizelogic.input;

import com.sec.android.milksdk.core.net.prizelogic.base.PrizeLogicInput;

public class PrizeLogicResubmitGetInput extends PrizeLogicInput<Void>
{

    private final String mAccessToken;
    private final String mImei;
    private final String mEmailAddress;
    private final String mMac;
    private final String mPromoId;

    /**
     * The email parameter lands in mEmailAddress; nothing is validated, so null or empty values
     * reach callers unchanged.
     */
    public PrizeLogicResubmitGetInput(String accessToken, String imei, String email, String mac,
                                      String promoId)
    {
        super(null);
        mAccessToken = accessToken;
        mImei = imei;
        mEmailAddress = email;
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
     * Every field appears, and null ones print as the text null.
     */
    @Override
    public String toString()
    {
        return "PrizeLogicResubmitGetInput{" +
                "mAccessToken='" + mAccessToken + '\'' +
                ", mImei='" + mImei + '\'' +
                ", mEmailAddress='" + mEmailAddress + '\'' +
                ", mMac='" + mMac + '\'' +
                ", mPromoId='" + mPromoId + '\'' +
                '}';
    }
}
