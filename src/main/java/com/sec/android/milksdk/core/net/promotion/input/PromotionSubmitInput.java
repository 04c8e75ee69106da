/*
 * Input for a first promotion submission. It gathers user identifiers, the filled promo form,
 * receipts, a timestamp and an additional-device value, which PromotionSubmitTokenHandler copies
 * into a PrizeLogic register request. One constructor wraps a single receipt built from a name,
 * bytes and a format; the other takes a receipt list plus the IMEI and Wi-Fi MAC. Promo id and
 * form are final, while email, Samsung GUID and receipts can be replaced later through setters.
 */
package com.sec.android.milksdk.core.net.promotion.input;

import com.samsung.ecom.net.promo.api.model.PromoPromotionInformation;
import com.samsung.ecom.net.promo.api.model.PromoReceiptSubmission;
import com.sec.android.milksdk.core.net.promotion.base.PromotionInput;

import java.util.ArrayList;
import java.util.List;

public class PromotionSubmitInput extends PromotionInput<Void> {
    /**
     * Passed through as a string by getIsAdditionalDevice; it is not parsed into a boolean here.
     */
    private String mAdditionalDevice;
    private String mEmailAddress;
    private String mFirebaseId;
    private String mImei;
    private final PromoPromotionInformation mPromoForm;
    private final String mPromoId;
    private List<PromoReceiptSubmission> mReceipts;
    private String mSamsungGuid;
    private String mTimestamp;
    private String mUserId;
    private String mWiFiMac;

    /**
     * With this constructor the IMEI, Wi-Fi MAC and Samsung GUID stay null. The register request
     * is built without them unless setSamsungGuid is called.
     */
    public PromotionSubmitInput(String emailAddress, String promoId, String userId, String firebaseId, PromoPromotionInformation promoForm, String receiptName, byte[] receiptData, String receiptFormat, String timestamp, String additionalDevice) {
        super(null);
        // These null assignments are overwritten just below for every field except IMEI, Wi-Fi MAC
        // and Samsung GUID.
        this.mEmailAddress = null;
        this.mUserId = null;
        this.mSamsungGuid = null;
        this.mFirebaseId = null;
        this.mImei = null;
        this.mWiFiMac = null;
        this.mTimestamp = null;
        // The receipt list starts with exactly this one entry, created from the three raw receipt
        // parameters.
        PromoReceiptSubmission promoReceiptSubmission = new PromoReceiptSubmission(receiptName, receiptData, receiptFormat);
        ArrayList<PromoReceiptSubmission> receipts = new ArrayList<>();
        receipts.add(promoReceiptSubmission);
        this.mEmailAddress = emailAddress;
        this.mPromoId = promoId;
        this.mPromoForm = promoForm;
        this.mUserId = userId;
        this.mFirebaseId = firebaseId;
        this.mReceipts = receipts;
        this.mTimestamp = timestamp;
        this.mAdditionalDevice = additionalDevice;
    }

    public String getEmailAddress() {
        return this.mEmailAddress;
    }

    public String getFirebaseId() {
        return this.mFirebaseId;
    }

    public String getImei() {
        return this.mImei;
    }

    public String getIsAdditionalDevice() {
        return this.mAdditionalDevice;
    }

    public PromoPromotionInformation getPromoForm() {
        return this.mPromoForm;
    }

    public String getPromoId() {
        return this.mPromoId;
    }

    public List<PromoReceiptSubmission> getReceipts() {
        return this.mReceipts;
    }

    public String getSamsungGuid() {
        return this.mSamsungGuid;
    }

    public String getTimestamp() {
        return this.mTimestamp;
    }

    public String getUserId() {
        return this.mUserId;
    }

    public String getWiFiMac() {
        return this.mWiFiMac;
    }

    public void setEmailAddress(String emailAddress) {
        this.mEmailAddress = emailAddress;
    }

    /**
     * Replaces the list reference itself. The submit handler reads whatever list is set at the
     * moment it builds the request.
     */
    public void setReceipts(List<PromoReceiptSubmission> receipts) {
        this.mReceipts = receipts;
    }

    public void setSamsungGuid(String samsungGuid) {
        this.mSamsungGuid = samsungGuid;
    }

    @Override
    public String toString() {
        // Only email, Samsung GUID, promo id and form are printed; receipts, IMEI, MAC and the
        // other identifiers are left out.
        return "PromotionSubmitInput{mEmailAddress='" + this.mEmailAddress + "', mSamsungGuid='" + this.mSamsungGuid + "', mPromoId='" + this.mPromoId + "', mPromoForm=" + this.mPromoForm + '}';
    }

    /**
     * Unlike the other constructor, this one stores the receipts list as given and sets the IMEI
     * and Wi-Fi MAC. Samsung GUID still starts null.
     */
    public PromotionSubmitInput(String emailAddress, String promoId, String userId, String firebaseId, PromoPromotionInformation promoForm, List<PromoReceiptSubmission> receipts, String timestamp, String imei, String wiFiMac, String additionalDevice) {
        super(null);
        this.mEmailAddress = null;
        this.mUserId = null;
        this.mSamsungGuid = null;
        this.mFirebaseId = null;
        this.mImei = null;
        this.mWiFiMac = null;
        this.mTimestamp = null;
        this.mEmailAddress = emailAddress;
        this.mPromoId = promoId;
        this.mPromoForm = promoForm;
        this.mUserId = userId;
        this.mFirebaseId = firebaseId;
        this.mReceipts = receipts;
        this.mTimestamp = timestamp;
        this.mImei = imei;
        this.mWiFiMac = wiFiMac;
        this.mAdditionalDevice = additionalDevice;
    }
}
