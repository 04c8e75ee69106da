/*
 * Base class for promo-claims calls. The subclass picks the server config and builds its call in
 * getCall. This class supplies that server's Retrofit, API and path, the signature header value,
 * and helpers for JSON and file parts. The timestamp is fixed at construction, so within one call
 * the timestamp header and the value signed from it always match.
 */
package com.samsung.ecom.net.promo;

import com.samsung.ecom.net.promo.api.model.PromoReceiptSubmission;
import com.samsung.ecom.net.util.SignatureHelper;
import com.samsung.ecom.net.util.retro.request.PromoRetroApiRequest;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * One call to a promo-claims server. With no server or no path set the call is not made
 * (FAIL_NULL_URL).
 */
public abstract class PromoCall<OutputType> extends PromoRetroApiRequest<PromoApiService, Void, OutputType> {

    /**
     * Media type of the JSON "data" part; file parts use octet-stream because the receipt's
     * content type is not known here.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType FILE = MediaType.parse("application/octet-stream");

    /**
     * Shared server holder. Its setters can run while calls are being built, which is why
     * PromoServer synchronizes.
     */
    private final PromoServer mServer;
    protected final String mPartnerId;
    /**
     * Used only to compute signature(); no header sends it.
     */
    private final String mSecret;
    protected final String mTimestamp;

    protected PromoCall(PromoServer server, String partnerId, String secret, String timestamp) {
        // Input is null because promo calls build their own body in getCall, so the base request
        // carries none.
        super(null);
        mServer = server;
        mPartnerId = partnerId;
        mSecret = secret;
        mTimestamp = timestamp;
    }

    protected abstract Call<OutputType> getCall(PromoApiService api, String path);

    @Override
    protected PromoApiService getServerApi() {
        // A null path gives a null API even when the server is set, so an unset path stops the
        // call the same way an unset server does.
        return mServer.getPath() != null ? mServer.getApi() : null;
    }

    @Override
    protected Call<OutputType> getRetrofitCall(PromoApiService api) {
        // The path is read again when the call is built, so the latest setPath value is used.
        return getCall(api, mServer.getPath());
    }

    @Override
    protected Retrofit getRetrofit() {
        return mServer.getRetrofit();
    }

    /** SHA-256 (hex) of timestamp + partner id + secret: the secret itself is not sent. */
    protected String signature() {
        return SignatureHelper.sign(mTimestamp, mPartnerId, mSecret, "SHA-256", true, true);
    }

    protected static RequestBody json(Map<String, Object> fields) {
        // Uses PromoServer.GSON, the same Gson the server's Retrofit gets, so OptionalAttribute
        // values are written the same way in both.
        return RequestBody.create(PromoServer.GSON.toJson(fields), JSON);
    }

    /** The receipt's file as a part named "receipt", or null when there is no file. */
    protected static MultipartBody.Part receiptPart(PromoReceiptSubmission receipt) {
        // A receipt that has metadata but no file bytes gives no part, and callers skip it.
        if (receipt == null || receipt.getFileData() == null) {
            return null;
        }
        return MultipartBody.Part.createFormData("receipt", receipt.getFileName(),
                RequestBody.create(receipt.getFileData(), FILE));
    }
}
