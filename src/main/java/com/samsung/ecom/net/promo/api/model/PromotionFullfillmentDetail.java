/*
 * Describes one promotion fulfilment as read from JSON: ids, type, titles and messages, prices,
 * dates, tracking data, call-to-action and enrolment text, and sharing data. Every field is final,
 * is marked @Optional, and is bound to a snake-case key through @SerializedName. Values are set
 * once, either by the 29-argument constructor or by Gson, and the getters return them unchanged.
 * Dates, prices and points stay raw strings, so any parsing or formatting is left to callers.
 */
package com.samsung.ecom.net.promo.api.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.util.retro.gson.Optional;
import com.samsung.ecom.net.util.retro.gson.OptionalAttribute;

import java.util.List;

public class PromotionFullfillmentDetail implements OptionalAttribute {
    /**
     * String constants of the form these values take. Nothing in this class compares them with the
     * type field or with any other field.
     */
    public static final String BUNDLE = "bundleoffer";
    public static final String BUNDLE_NOBUTTON = "bundleoffer_nobutton";
    public static final String CASH_CARD = "spayreward";
    public static final String FREE_GIFT = "freegift";
    public static final String GENERIC_CTA = "generic_cta";
    public static final String GIFT_CODE = "giftcode";
    public static final String REWARDS = "rewardsprogram";
    public static final String SHARING = "socialsharing";
    /**
     * The JSON key here is "claimdate" with no underscore, unlike most keys in this class, so a
     * renamed server field must be matched exactly.
     */
    @SerializedName(alternate = {}, value = "claimdate")
    @Optional
    private final String mClaimdate;
    @SerializedName(alternate = {}, value = "confirmation_image_url")
    @Optional
    private final String mConfirmationImageUrl;
    @SerializedName(alternate = {}, value = "cta_text")
    @Optional
    private final String mCtaText;
    @SerializedName(alternate = {}, value = "cta_url")
    @Optional
    private final String mCtaUrl;
    @SerializedName(alternate = {}, value = "end_date")
    @Optional
    private final String mEndDate;
    /**
     * Boxed Boolean, so a missing value stays null. This is separate from end_date, and nothing
     * here checks one against the other.
     */
    @SerializedName(alternate = {}, value = "expired")
    @Optional
    private final Boolean mExpired;
    @SerializedName(alternate = {}, value = "id")
    @Optional
    private final String mId;
    @SerializedName(alternate = {}, value = "image_url")
    @Optional
    private final String mImageUrl;
    /**
     * Prices are kept as strings exactly as received; no currency parsing or arithmetic is done on
     * them.
     */
    @SerializedName(alternate = {}, value = "msrp_price")
    @Optional
    private final String mMsrpPrice;
    @SerializedName(alternate = {}, value = "message")
    @Optional
    private final String mMessage;
    /**
     * The caller's list is stored as it is and returned as it is, so changes made through the
     * getter reach this object.
     */
    @SerializedName(alternate = {}, value = "model_codes")
    @Optional
    private final List<String> mModelCodes;
    /**
     * Points are a string rather than a number, so values such as "500" are not validated or
     * converted.
     */
    @SerializedName(alternate = {}, value = "points")
    @Optional
    private final String mPoints;
    @SerializedName(alternate = {}, value = "post_enrollment_text")
    @Optional
    private final String mPostenrollText;
    @SerializedName(alternate = {}, value = "post_enrollment_url")
    @Optional
    private final String mPostenrollUrl;
    @SerializedName(alternate = {}, value = "pre_enrollment_text")
    @Optional
    private final String mPreenrollText;
    @SerializedName(alternate = {}, value = "product")
    @Optional
    private final String mProduct;
    @SerializedName(alternate = {}, value = "sale_price")
    @Optional
    private final String mSalePrice;
    @SerializedName(alternate = {}, value = "share_description")
    @Optional
    private final String mShareDescription;
    @SerializedName(alternate = {}, value = "share_image_url")
    @Optional
    private final String mShareImageUrl;
    @SerializedName(alternate = {}, value = "share_link")
    @Optional
    private final String mShareLink;
    @SerializedName(alternate = {}, value = "status")
    @Optional
    private final String mStatus;
    /**
     * The key "sub_message" has an underscore, but the next field's key "subsubmessage" has none.
     * Keep them as they are when editing.
     */
    @SerializedName(alternate = {}, value = "sub_message")
    @Optional
    private final String mSubmessage;
    @SerializedName(alternate = {}, value = "subsubmessage")
    @Optional
    private final String mSubSubmessage;
    @SerializedName(alternate = {}, value = "sub_title")
    @Optional
    private final String mSubtitle;
    @SerializedName(alternate = {}, value = "title")
    @Optional
    private final String mTitle;
    @SerializedName(alternate = {}, value = "tracking_number")
    @Optional
    private final String mTrackingNum;
    @SerializedName(alternate = {}, value = "tracking_url")
    @Optional
    private final String mTrackingUrl;
    @SerializedName(alternate = {}, value = "type")
    @Optional
    private final String mType;
    @SerializedName(alternate = {}, value = "voucher_code")
    @Optional
    private final String mVoucherCode;

    /**
     * Parameters are not in field order. For example, title is the 8th argument and trackingNum
     * the 10th, while modelCodes is the 20th and expired the 17th. Callers must match positions
     * carefully, because most arguments are Strings and a swap compiles without error. Every
     * argument is stored without a null check.
     */
    public PromotionFullfillmentDetail(String id, String type, String imageUrl, String message, String claimdate, String product, String status, String title, String subtitle, String trackingNum, String trackingUrl, String submessage, String msrpPrice, String salePrice, String subSubmessage, String endDate, Boolean expired, String voucherCode, String points, List<String> modelCodes, String ctaText, String ctaUrl, String confirmationImageUrl, String preenrollText, String postenrollText, String postenrollUrl, String shareImageUrl, String shareDescription, String shareLink) {
        this.mId = id;
        this.mType = type;
        this.mImageUrl = imageUrl;
        this.mMessage = message;
        this.mClaimdate = claimdate;
        this.mProduct = product;
        this.mStatus = status;
        this.mTrackingNum = trackingNum;
        this.mTrackingUrl = trackingUrl;
        this.mTitle = title;
        this.mSubtitle = subtitle;
        this.mSubmessage = submessage;
        this.mMsrpPrice = msrpPrice;
        this.mSalePrice = salePrice;
        this.mSubSubmessage = subSubmessage;
        this.mEndDate = endDate;
        this.mExpired = expired;
        this.mVoucherCode = voucherCode;
        this.mPoints = points;
        this.mModelCodes = modelCodes;
        this.mCtaText = ctaText;
        this.mCtaUrl = ctaUrl;
        this.mConfirmationImageUrl = confirmationImageUrl;
        this.mPreenrollText = preenrollText;
        this.mPostenrollText = postenrollText;
        this.mPostenrollUrl = postenrollUrl;
        this.mShareImageUrl = shareImageUrl;
        this.mShareDescription = shareDescription;
        this.mShareLink = shareLink;
    }

    public String getClaimdate() {
        return this.mClaimdate;
    }

    public String getConfirmationImageUrl() {
        return this.mConfirmationImageUrl;
    }

    public String getCtaText() {
        return this.mCtaText;
    }

    public String getCtaUrl() {
        return this.mCtaUrl;
    }

    public String getEndDate() {
        return this.mEndDate;
    }

    public Boolean getExpired() {
        return this.mExpired;
    }

    public String getId() {
        return this.mId;
    }

    public String getImageUrl() {
        return this.mImageUrl;
    }

    /**
     * Named with capital MSRP, unlike the field, so a search for "getMsrpPrice" will not find it.
     */
    public String getMSRPPrice() {
        return this.mMsrpPrice;
    }

    public String getMessage() {
        return this.mMessage;
    }

    public List<String> getModelCodes() {
        return this.mModelCodes;
    }

    public String getPoints() {
        return this.mPoints;
    }

    public String getPostenrollText() {
        return this.mPostenrollText;
    }

    public String getPostenrollUrl() {
        return this.mPostenrollUrl;
    }

    public String getPreenrollText() {
        return this.mPreenrollText;
    }

    public String getProduct() {
        return this.mProduct;
    }

    public String getSalePrice() {
        return this.mSalePrice;
    }

    public String getShareDescription() {
        return this.mShareDescription;
    }

    public String getShareImageUrl() {
        return this.mShareImageUrl;
    }

    public String getShareLink() {
        return this.mShareLink;
    }

    public String getStatus() {
        return this.mStatus;
    }

    /**
     * The getter names capitalise Sub and SubSub, while the fields use mSubmessage and
     * mSubSubmessage. Go by the field each one returns.
     */
    public String getSubMessage() {
        return this.mSubmessage;
    }

    public String getSubSubMessage() {
        return this.mSubSubmessage;
    }

    public String getSubTitle() {
        return this.mSubtitle;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public String getTrackingNum() {
        return this.mTrackingNum;
    }

    public String getTrackingUrl() {
        return this.mTrackingUrl;
    }

    public String getType() {
        return this.mType;
    }

    public String getVoucherCode() {
        return this.mVoucherCode;
    }

    /**
     * Passes 29 nulls, one for each constructor parameter, and so must change whenever a parameter
     * is added or removed. Gson can use it through reflection to build an empty instance before
     * setting fields from JSON.
     */
    private PromotionFullfillmentDetail() {
        this(null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null);
    }
}
