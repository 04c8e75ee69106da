/*
 * Immutable promotion record returned by a GET call and nested under "promo" in
 * PromoGetResponseModel. It gathers status and id, receipt entries, a shipping address, survey
 * output, the agreement block, a customer support string, a list of state strings and alternate
 * asks, and hands each to callers through a getter. No field is checked or given a default, so any
 * missing key yields null.
 */
package com.samsung.ecom.net.promo.api.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.util.retro.gson.Optional;
import com.samsung.ecom.net.util.retro.gson.OptionalAttribute;

import java.util.List;

public class PromoGetPromotionInformation implements OptionalAttribute {

    @Optional @SerializedName("status") private final String mStatus;

    @Optional @SerializedName("id") private final String mId;

    /**
     * The JSON key receipt_info maps to mReceipt, which is exposed as getReceiptInfo, so the names
     * differ between the wire and the Java side.
     */
    @Optional @SerializedName("receipt_info") private final List<PromoReceipt> mReceipt;

    @Optional @SerializedName("shippingAddress") private final PromoShippingAddress mShippingAddress;

    @Optional @SerializedName("surveys") private final PromoSurveysOutput mSurveys;

    @Optional @SerializedName("agreement") private final PromoGetAgreement mAgreement;

    @Optional @SerializedName("promotionCustomerSupport")
    private final String mPromotionCustomerSupport;

    /**
     * States arrive as bare strings, and no mapping to fixed values happens here.
     */
    @Optional @SerializedName("states") private final List<String> mStates;

    @Optional @SerializedName("alternateAsks") private final List<PromoAlternateAsk> mAlternateAsks;

    /**
     * The nine arguments are positional. status, id and promotionCustomerSupport are all Strings,
     * so the compiler cannot catch a swap and the order must match this parameter list exactly.
     */
    public PromoGetPromotionInformation(String status,
                                        String id,
                                        List<PromoReceipt> receipt,
                                        PromoShippingAddress shippingAddress,
                                        PromoSurveysOutput surveys,
                                        PromoGetAgreement agreement,
                                        String promotionCustomerSupport,
                                        List<String> states,
                                        List<PromoAlternateAsk> alternateAsks) {
        mStatus = status;
        mId = id;
        mReceipt = receipt;
        mShippingAddress = shippingAddress;
        mSurveys = surveys;
        mAgreement = agreement;
        mPromotionCustomerSupport = promotionCustomerSupport;
        mStates = states;
        mAlternateAsks = alternateAsks;
    }

    public PromoGetAgreement getAgreement() {
        return mAgreement;
    }

    public List<PromoAlternateAsk> getAlternateAsks() {
        return mAlternateAsks;
    }

    public String getId() {
        return mId;
    }

    public String getPromotionCustomerSupport() {
        return mPromotionCustomerSupport;
    }

    public List<PromoReceipt> getReceiptInfo() {
        return mReceipt;
    }

    public PromoShippingAddress getShippingAddress() {
        return mShippingAddress;
    }

    public List<String> getStates() {
        return mStates;
    }

    public String getStatus() {
        return mStatus;
    }

    public PromoSurveysOutput getSurveys() {
        return mSurveys;
    }

    /**
     * Prints the first seven fields only, so states and alternateAsks do not appear in logged
     * output.
     */
    @Override public String toString() {
        return "PromoGetPromotionInformation{" +
                "status='" + mStatus + '\'' +
                ", id='" + mId + '\'' +
                ", receipt=" + mReceipt +
                ", shippingAddress=" + mShippingAddress +
                ", surveys=" + mSurveys +
                ", agreement=" + mAgreement +
                ", promotionCustomerSupport='" + mPromotionCustomerSupport + '\'' +
                '}';
    }
}
