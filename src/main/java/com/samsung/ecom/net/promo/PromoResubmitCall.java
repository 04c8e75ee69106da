/*
 * Resubmits one receipt for a claim to the server in ResubmitServerConfig. The imei, promoId and
 * receipt id go in the JSON "data" part, and the file goes in part "receipt".
 */
package com.samsung.ecom.net.promo;

import com.samsung.ecom.net.promo.api.model.PromoReceiptSubmission;
import com.samsung.ecom.net.promo.api.model.PromoResubmitResponseModel;

import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Call;

/** Sends a new receipt for a claim to the resubmit server (part "data", JSON, and part "receipt"). */
public class PromoResubmitCall extends PromoCall<PromoResubmitResponseModel> {

    private final Map<String, Object> mData = new LinkedHashMap<>();
    private final PromoReceiptSubmission mReceipt;

    public PromoResubmitCall(String partnerId, String secret, String imei, String promoId,
            PromoReceiptSubmission receipt, String timestamp) {
        super(ResubmitServerConfig.get(), partnerId, secret, timestamp);
        mData.put("imei", imei);
        mData.put("promoId", promoId);
        // A null receipt still sends the data part, with receiptId set to null, and receiptPart
        // then gives no file part.
        mData.put("receiptId", receipt != null ? receipt.getReceiptId() : null);
        mReceipt = receipt;
    }

    @Override
    protected Call<PromoResubmitResponseModel> getCall(PromoApiService api, String path) {
        // A new signature is computed for each built call, from the timestamp fixed at
        // construction.
        return api.resubmit(path, mPartnerId, mTimestamp, signature(), json(mData), receiptPart(mReceipt));
    }
}
