/*
 * Gathers the claim fields into an ordered map at construction, including the list of receipt ids.
 * At send time it turns each receipt that has file bytes into a multipart part, and sends the map
 * as the JSON "data" part. The server and path come from SubmitServerConfig.
 */
package com.samsung.ecom.net.promo;

import com.samsung.ecom.net.promo.api.model.PromoPostResponseModel;
import com.samsung.ecom.net.promo.api.model.PromoPromotionInformation;
import com.samsung.ecom.net.promo.api.model.PromoReceiptSubmission;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.Call;

/**
 * Submits a claim to the submit server: the claimant, the device, the filled-in promotion form
 * (part "data", JSON) and the receipt files (parts "receipt").
 */
public class PromoRegisterCall extends PromoCall<PromoPostResponseModel> {

    /**
     * Insertion order keeps the JSON keys in the order they are put below.
     */
    private final Map<String, Object> mData = new LinkedHashMap<>();
    private final List<PromoReceiptSubmission> mReceipts;

    public PromoRegisterCall(String partnerId, String secret, String imei, String emailAddress, String userId,
            String samsungGuid, String firebaseId, String mac, String promoId, PromoPromotionInformation promoForm,
            List<PromoReceiptSubmission> receipts, String timestamp, String additionalDevice) {
        super(SubmitServerConfig.get(), partnerId, secret, timestamp);
        mData.put("imei", imei);
        mData.put("email", emailAddress);
        mData.put("userId", userId);
        mData.put("guid", samsungGuid);
        mData.put("firebaseId", firebaseId);
        mData.put("mac", mac);
        mData.put("promoId", promoId);
        mData.put("promo", promoForm);
        mData.put("additionalDevice", additionalDevice);
        mReceipts = receipts;
        // Ids are taken from every receipt, even one without file data, so receiptIds can list
        // more entries than the parts sent. For example, with two receipts where one has no file,
        // receiptIds has 2 entries and 1 part is sent.
        List<String> receiptIds = new ArrayList<>();
        // A null receipts list gives an empty receiptIds list rather than a missing key.
        if (receipts != null) {
            for (PromoReceiptSubmission receipt : receipts) {
                receiptIds.add(receipt.getReceiptId());
            }
        }
        mData.put("receiptIds", receiptIds);
    }

    @Override
    protected Call<PromoPostResponseModel> getCall(PromoApiService api, String path) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        // Parts are rebuilt on each getCall from the list given to the constructor.
        if (mReceipts != null) {
            for (PromoReceiptSubmission receipt : mReceipts) {
                MultipartBody.Part part = receiptPart(receipt);
                // receiptPart returns null for a receipt without file bytes; skipping it keeps
                // empty parts out of the list.
                if (part != null) {
                    parts.add(part);
                }
            }
        }
        return api.register(path, mPartnerId, mTimestamp, signature(), json(mData), parts);
    }
}
