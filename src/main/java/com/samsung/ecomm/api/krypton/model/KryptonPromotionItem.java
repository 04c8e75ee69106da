/*
 * Extends the shared promotion information type with the catalog fields of one promotion: title,
 * id, endpoint, validity and purchase windows, stackability, model codes, links, image, texts, a
 * b2b flag and call-to-action labels. Instances come from three constructors: the full one, which
 * passes nine of its values to the superclass; the short one, which sets only the id, image and
 * two flags; and the private no-argument one used for deserialization. Every field except
 * extendedLinks is final, and extendedLinks alone can be replaced later. Items sort by promoId
 * through compareTo.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.promo.api.model.PromoAlternateAsk;
import com.samsung.ecom.net.promo.api.model.PromoGetAgreement;
import com.samsung.ecom.net.promo.api.model.PromoGetPromotionInformation;
import com.samsung.ecom.net.promo.api.model.PromoReceipt;
import com.samsung.ecom.net.promo.api.model.PromoShippingAddress;
import com.samsung.ecom.net.promo.api.model.PromoSurveysOutput;
import com.samsung.ecom.net.promo.api.model.PromoTextWithLink;

import java.util.List;

public class KryptonPromotionItem extends PromoGetPromotionInformation implements Comparable {
    @Expose
    @SerializedName("title")
    private final String mTitle;
    @Expose
    @SerializedName("promoId")
    private final String mPromoId;
    @Expose
    @SerializedName("promotionEndpoint")
    private final String mPromotionEndpoint;
    @Expose
    @SerializedName("startDate")
    private final String mStartDate;
    @Expose
    @SerializedName("endDate")
    private final String mEndDate;
    @Expose
    @SerializedName("purchaseStartDate")
    private final String mPurchaseStartDate;
    @Expose
    @SerializedName("purchaseEndDate")
    private final String mPurchaseEndDate;
    @Expose
    @SerializedName("stackable")
    private final Boolean mStackable;

    @Expose
    @SerializedName("modelCodes")
    private final List<String> mModelCodes;
    /**
     * Not final, unlike the other fields here, because setExtendedLinks can replace it after
     * construction.
     */
    @Expose
    @SerializedName("extendedLinks")
    private List<PromoTextWithLink> mExtendedLinks;

    @Expose
    @SerializedName("imageUrl")
    private final String mImageUrl;

    @Expose
    @SerializedName("description")
    private final String mDescription;
    @Expose
    @SerializedName("termsUrl")
    private final String mTermsUrl;
    @Expose
    @SerializedName("disclaimer")
    private final String mDisclaimer;
    @Expose
    @SerializedName("enableb2b")
    private final Boolean mEnableb2b;
    @Expose
    @SerializedName("promoLabels")
    private final KryptonPromoLabels mPromoLabels;


    /**
     * The parameter order differs from the superclass. promotionEndpoint sits third but is kept in
     * this class, while promoName, promoCode, receipt, shippingAddress, surveyOutput,
     * promoGetAgreement, promoStatus, helpLinks and alternateAsks go to the superclass
     * constructor.
     */
    public KryptonPromotionItem(String promoName, String promoCode, String promotionEndpoint, List<PromoReceipt> receipt,
                                PromoShippingAddress shippingAddress, PromoSurveysOutput surveyOutput,
                                PromoGetAgreement promoGetAgreement, String promoStatus, String title,
                                String promoId, String startDate, String endDate,
                                String purchaseStartDate, String purchaseEndDate, Boolean stackable, List<String> modelCodes,
                                List<PromoTextWithLink> extendedLinks, String imageUrl, String description,
                                String termsUrl, String disclaimer, Boolean enableb2b, List<String> helpLinks,
                                KryptonPromoLabels promoLabels, List<PromoAlternateAsk> alternateAsks) {
        super(promoName, promoCode, receipt, shippingAddress, surveyOutput, promoGetAgreement, promoStatus,
                helpLinks, alternateAsks);
        mTitle = title;
        mPromoId = promoId;
        mPromotionEndpoint = promotionEndpoint;
        mStartDate = startDate;
        mEndDate = endDate;
        mStackable = stackable;
        mModelCodes = modelCodes;
        mExtendedLinks = extendedLinks;
        mImageUrl = imageUrl;
        mDescription = description;
        mTermsUrl = termsUrl;
        mDisclaimer = disclaimer;
        mEnableb2b = enableb2b;
        mPurchaseStartDate = purchaseStartDate;
        mPurchaseEndDate = purchaseEndDate;
        mPromoLabels = promoLabels;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getDisclaimer() {
        return mDisclaimer;
    }

    public Boolean getEnableb2b() {
        // Treats a missing flag as enabled: a null field returns true, and otherwise the stored
        // value is returned.
        return mEnableb2b != null ? mEnableb2b : true;
    }

    public String getEndDate() {
        // Keeps only the text before the first T, so a timestamp shaped yyyy-MM-ddTHH:mm:ss yields
        // yyyy-MM-dd. A value without a T makes indexOf return -1 and substring throw
        // StringIndexOutOfBoundsException, and a null field throws NullPointerException.
        return mEndDate.substring(0, mEndDate.indexOf('T'));
    }

    public List<PromoTextWithLink> getExtendedLinks() {
        return mExtendedLinks;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public List<String> getModelCodes() {
        return mModelCodes;
    }

    public String getPromoId() {
        return mPromoId;
    }

    public KryptonPromoLabels getPromoLabels() {
        return mPromoLabels;
    }

    public String getPromotionEndpoint() {
        return mPromotionEndpoint;
    }

    /**
     * Unlike getStartDate and getEndDate, the purchase dates are returned untrimmed.
     */
    public String getPurchaseEndDate() {
        return mPurchaseEndDate;
    }

    public String getPurchaseStartDate() {
        return mPurchaseStartDate;
    }

    public Boolean getStackable() {
        return mStackable;
    }

    public String getStartDate() {
        // Uses the same trimming as getEndDate, with the same exceptions for a null value or one
        // that lacks a T.
        return mStartDate.substring(0, mStartDate.indexOf('T'));
    }

    public String getTermsUrl() {
        return mTermsUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public String toString() {
        // Prints the raw start and end dates rather than the trimmed getter values, and appends
        // the superclass text at the end.
        return "KryptonPromotionItem{" +
                "mTitle='" + mTitle + '\'' +
                ", mPromoId='" + mPromoId + '\'' +
                ", mPromotionEndpoint='" + mPromotionEndpoint + '\'' +
                ", mStartDate='" + mStartDate + '\'' +
                ", mEndDate='" + mEndDate + '\'' +
                ", mModelCodes=" + mModelCodes +
                ", mExtendedLinks=" + mExtendedLinks +
                ", mImageUrl='" + mImageUrl + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mTermsUrl='" + mTermsUrl + '\'' +
                ", mDisclaimer='" + mDisclaimer + '\'' +
                ", mEnableb2b='" + mEnableb2b + '\'' +
                " " + super.toString() +
                '}';
    }

    public void setExtendedLinks(final List<PromoTextWithLink> extendedLinks) {
        mExtendedLinks = extendedLinks;
    }

    /**
     * Creates an item with only the id, image and flags set; all other fields are null.
     */
    public KryptonPromotionItem(String promoId, String imageUrl, Boolean stackable, Boolean enableb2b) {
        super(null, null, null, null, null, null, null, null, null);
        mPromoId = promoId;
        mImageUrl = imageUrl;
        mStackable = stackable;
        mEnableb2b = enableb2b;
        // Each final field must be assigned exactly once in every constructor, so the fields this
        // constructor does not take are set to null explicitly.
        mTitle = null;
        mPromotionEndpoint = null;
        mStartDate = null;
        mEndDate = null;
        mPurchaseStartDate = null;
        mPurchaseEndDate = null;
        mModelCodes = null;
        mExtendedLinks = null;
        mDescription = null;
        mTermsUrl = null;
        mDisclaimer = null;
        mPromoLabels = null;
    }

    @Override
    public int compareTo(Object o) {
        // The cast throws ClassCastException if o is not a KryptonPromotionItem. The comparison is
        // String order on promoId, so a null id on this item throws NullPointerException, and
        // String.compareTo also throws when the other item's id is null.
        KryptonPromotionItem that = (KryptonPromotionItem) o;
        return mPromoId.compareTo(that.getPromoId());
    }

    /**
     * Passes 25 nulls to the full constructor so that every final field is assigned. Because it is
     * private, only reflection can call it; Gson uses a no-argument constructor this way when one
     * exists and then writes the JSON values into the fields.
     */
    private KryptonPromotionItem() {
        this(null, null, null, null, null, null, null, null, null,
                null, null, null, null,
                null, null, null, null,
                null, null, null, null,
                null, null, null,
                null);
    }
}
