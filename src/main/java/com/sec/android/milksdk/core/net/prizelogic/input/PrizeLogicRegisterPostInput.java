/*
 * Request holder for a registration submission, gathering partner credentials, user and device
 * identifiers, the promotion ID, its filled-in form, receipt submissions, a timestamp and an
 * additional-device value. Every field except the receipt list is final and set once by the
 * constructor. The receipt list and the inherited tag can be dropped later through
 * clearUnsavedData, which returns the same object so the call can be chained. The file path is
 * always null, because no constructor takes one.
 */
package com.sec.android.milksdk.core.net.prizelogic.input;

import com.samsung.ecom.net.promo.api.model.PromoPromotionInformation;
import com.samsung.ecom.net.promo.api.model.PromoReceiptSubmission;
import com.sec.android.milksdk.core.net.prizelogic.base.PrizeLogicInput;

import java.util.List;

public class PrizeLogicRegisterPostInput extends PrizeLogicInput<Void>
{
    private final String mPartnetId;
    private final String mSecret;
    private final String mImei;
    private final String mEmailAddress;
    private final String mSamsungGuid;
    private final String mFirebaseId;
    private final String mMac;
    private final String mPromoId;
    private final PromoPromotionInformation mPromoForm;
    private final String mFilePath;
    private final String mTimestamp;
    private final String mAdditionalDevice;
    private final String mUserId;
    /**
     * The only non-final field, so that clearUnsavedData can null it after construction.
     */
    private List<PromoReceiptSubmission> mReceipts;

    /**
     * Values are copied into fields one by one with no checks. userId is the fifth parameter, and
     * receipts come after promoForm rather than beside the other identifiers, so positional
     * mistakes among the many String arguments compile silently.
     */
    public PrizeLogicRegisterPostInput(String partnerId, String secret, String imei, String emailAddress, String userId, String samsungGuid, String firebaseId, String mac, String promoId, PromoPromotionInformation promoForm, List<PromoReceiptSubmission> receipts, String timestamp, String additionalDevice)
    {
        super(null);
        mPartnetId = partnerId;
        mSecret = secret;
        mImei = imei;
        mEmailAddress = emailAddress;
        mUserId = userId;
        mSamsungGuid = samsungGuid;
        mFirebaseId = firebaseId;
        mMac = mac;
        mPromoId = promoId;
        mPromoForm = promoForm;
        mFilePath = null;
        mReceipts = receipts;
        mTimestamp = timestamp;
        mAdditionalDevice = additionalDevice;
    }

    /**
     * Builds an instance with every field null, including the receipt list.
     */
    private PrizeLogicRegisterPostInput()
    {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Nulls the inherited mTag and the receipt list, leaves every final field intact and returns
     * this; afterwards getReceipts returns null, so code holding this object must not expect
     * receipts on it.
     */
    public PrizeLogicRegisterPostInput clearUnsavedData()
    {
        mTag = null;
        mReceipts = null;
        return this;
    }

    public String getEmailAddress()
    {
        return mEmailAddress;
    }

    public String getFilePath()
    {
        return mFilePath;
    }

    public String getFirebaseId()
    {
        return mFirebaseId;
    }

    public String getImei()
    {
        return mImei;
    }

    /**
     * Despite the is-prefix, this returns the raw String passed as additionalDevice, not a
     * boolean.
     */
    public String getIsAdditionalDevice()
    {
        return mAdditionalDevice;
    }

    public String getMac()
    {
        return mMac;
    }

    public String getPartnetId()
    {
        return mPartnetId;
    }

    public PromoPromotionInformation getPromoForm()
    {
        return mPromoForm;
    }

    public String getPromoId()
    {
        return mPromoId;
    }

    public List<PromoReceiptSubmission> getReceipts()
    {
        return mReceipts;
    }

    public String getSamsungGuid()
    {
        return mSamsungGuid;
    }

    public String getSecret()
    {
        return mSecret;
    }

    public String getTimestamp()
    {
        return mTimestamp;
    }

    public String getUserId()
    {
        return mUserId;
    }

    /**
     * The receipt list is left out, so clearUnsavedData does not change this output; the form is
     * printed through its own toString and without quotes.
     */
    @Override
    public String toString()
    {
        return "PrizeLogicRegisterPostInput{" +
                "mPartnetId='" + mPartnetId + '\'' +
                ", mSecret='" + mSecret + '\'' +
                ", mImei='" + mImei + '\'' +
                ", mEmailAddress='" + mEmailAddress + '\'' +
                ", mUserId='" + mUserId + '\'' +
                ", mSamsungGuid='" + mSamsungGuid + '\'' +
                ", mFirebaseId='" + mFirebaseId + '\'' +
                ", mMac='" + mMac + '\'' +
                ", mPromoId='" + mPromoId + '\'' +
                ", mPromoForm=" + mPromoForm +
                ", mFilePath='" + mFilePath + '\'' +
                ", mTimestamp='" + mTimestamp + '\'' +
                ", mAdditionalDevice='" + mAdditionalDevice + '\'' +
                '}';
    }
}
