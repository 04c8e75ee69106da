/*
 * Holds one answer option of a survey question: an answer id and text, a rejection reason, and
 * display data such as an image URL, product, subtext and two prices. Gson reads it from keys like
 * aId and retail_price. With no no-arg constructor, Gson by default creates instances without
 * running one, so any absent key leaves its field null. Lists of these appear in
 * PromoSurveyQuestionOutput.
 */
package com.samsung.ecom.net.promo.api.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.util.retro.gson.Optional;
import com.samsung.ecom.net.util.retro.gson.OptionalAttribute;

public class PromoSurveyAnswer implements OptionalAttribute {

    /**
     * Uses the same aId key as PromoSurveyQuestionInput, which carries an answer id together with
     * its question id.
     */
    @SerializedName("aId")
    @Optional
    private final Integer mAnswerId;

    @SerializedName("answer")
    @Optional
    private final String mAnswer;

    @SerializedName("rejection_reason")
    @Optional
    private final String mRejection;

    @SerializedName("image_url")
    @Optional
    private final String mImageUrl;

    @SerializedName("product")
    @Optional
    private final String mProduct;

    @SerializedName("subtext")
    @Optional
    private final String mSubtext;

    /**
     * Both prices are kept as strings exactly as received; nothing here parses them as numbers.
     */
    @SerializedName("retail_price")
    @Optional
    private final String mRetailPrice;

    @SerializedName("sale_price")
    @Optional
    private final String mSalePrice;


    public PromoSurveyAnswer(Integer answerId, String answer, String rejection, String imageUrl,
            String product, String subtext, String retailPrice, String salePrice) {
        this.mAnswerId = answerId;
        this.mAnswer = answer;
        this.mRejection = rejection;
        this.mImageUrl = imageUrl;
        this.mProduct = product;
        this.mSubtext = subtext;
        this.mRetailPrice = retailPrice;
        this.mSalePrice = salePrice;
    }

    public String getAnswer() {
        return mAnswer;
    }

    public Integer getAnswerId() {
        return mAnswerId;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getProduct() {
        return mProduct;
    }

    public String getRejection() {
        return mRejection;
    }

    public String getRetailPrice() {
        return mRetailPrice;
    }

    public String getSalePrice() {
        return mSalePrice;
    }

    public String getSubtext() {
        return mSubtext;
    }

    /**
     * Prints every field, with absent values shown as the word null.
     */
    @Override
    public String toString() {
        return "PromoSurveyAnswer{" +
            "mAnswerId=" + mAnswerId +
            ", mAnswer='" + mAnswer + '\'' +
            ", mRejection='" + mRejection + '\'' +
            ", mImageUrl='" + mImageUrl + '\'' +
            ", mProduct='" + mProduct + '\'' +
            ", mSubtext='" + mSubtext + '\'' +
            ", mRetailPrice='" + mRetailPrice + '\'' +
            ", mSalePrice='" + mSalePrice + '\'' +
            '}';
    }
}
