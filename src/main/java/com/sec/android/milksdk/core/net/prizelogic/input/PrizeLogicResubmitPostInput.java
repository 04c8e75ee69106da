/*
 * Immutable request holder for a single-receipt resubmission, carrying a partner ID, secret, IMEI,
 * promotion ID, one receipt submission and a timestamp. Unlike the registration submission holder,
 * it holds exactly one receipt, every field is final, and nothing clears data after construction.
 */
package com.sec.android.milksdk.core.net.prizelogic.input;

import com.samsung.ecom.net.promo.api.model.PromoReceiptSubmission;
import com.sec.android.milksdk.core.net.prizelogic.base.PrizeLogicInput;

public class PrizeLogicResubmitPostInput extends PrizeLogicInput<Void>
{
    private final String mPartnerId;
    private final String mSecret;
    private final String mImei;
    private final String mPromoId;
    private final PromoReceiptSubmission mReceipt;
    private final String mTimestamp;

    public PrizeLogicResubmitPostInput(String partnerId, String secret, String imei, String promoId, PromoReceiptSubmission receipt, String timestamp)
    {
        super(null);
        mPartnerId = partnerId;
        mSecret = secret;
        mImei = imei;
        mPromoId = promoId;
        mReceipt = receipt;
        mTimestamp = timestamp;
    }

    /**
     * Produces an instance whose six fields are all null.
     */
    private PrizeLogicResubmitPostInput()
    {
        this(null, null, null, null, null, null);
    }

    public String getImei()
    {
        return mImei;
    }

    public String getPartnerId()
    {
        return mPartnerId;
    }

    public String getPromoId()
    {
        return mPromoId;
    }

    public PromoReceiptSubmission getReceipt()
    {
        return mReceipt;
    }

    public String getSecret()
    {
        return mSecret;
    }

    public String getTimestamp()
    {
        return mTimestamp;
    }

    /**
     * The receipt is left out of this text; the other five fields are printed, with null ones
     * shown as the word null.
     */
    @Override
    public String toString()
    {
        return "PrizeLogicResubmitPostInput{" +
                "mPartnerId='" + mPartnerId + '\'' +
                ", mSecret='" + mSecret + '\'' +
                ", mImei='" + mImei + '\'' +
                ", mPromoId='" + mPromoId + '\'' +
                ", mTimestamp='" + mTimestamp + '\'' +
                '}';
    }
}
