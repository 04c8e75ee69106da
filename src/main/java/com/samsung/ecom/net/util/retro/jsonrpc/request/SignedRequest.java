package com.samsung.ecom.net.util.retro.jsonrpc.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.samsung.ecom.net.util.SignatureHelper;
import com.sec.android.milksdk.util.Logger;

/**
 * Signed request without an access token. It calls JsonRpcRequest.send() directly once signing
 * succeeds.
 */
public abstract class SignedRequest<
        TimestampType,
        ParamsType extends SignedParams<TimestampType>,
        ResultType
        >
        extends JsonRpcRequest<ParamsType, ResultType> {


    @Expose
    @SerializedName("partnerid")
    protected String mPartnerId = null;
    @Expose
    @SerializedName("signature_algorithm")
    protected String mSignatureAlgorithm = null;
    @Expose
    @SerializedName("signature")
    protected String mSignature = null;


    /**
     * SignedRequest constructor.
     *
     * @param id     see {@link JsonRpcRequest#JsonRpcRequest(int, String, Object)}
     * @param method see {@link JsonRpcRequest#JsonRpcRequest(int, String, Object)}
     * @param params see {@link JsonRpcRequest#JsonRpcRequest(int, String, Object)}
     */
    public SignedRequest(int id, String method, ParamsType params) {
        super(id, method, params);
    }

    /**
     * The signature covers the id and the params JSON only.
     */
    public String computeSignature() {
        return SignatureHelper.compute(
                String.valueOf(getId()),
                getJson(mParams),
                getKey(),
                getSignatureAlgorithm(),
                isJsonStableStringify()
        );
    }

    /**
     * Params must be filled in before computeSignature(), because they are part of the signed
     * JSON.
     */
    public boolean sign() {
        mParams.method = mMethod;
        mParams.appId = getAppId();
        mParams.timestamp = getTime();
        mPartnerId = getPartnerId();
        mSignatureAlgorithm = getSignatureAlgorithm();
        // SignatureHelper.compute returns null on failure, and that null makes sign() return
        // false.
        mSignature = computeSignature();

        // If we had an error, no signature will have been generated:
        return mSignature != null;
    }

    @Override
    public JsonRpcSendStatus send() {
        JsonRpcSendStatus status;
        if (sign()) {
            // Call JsonRpcRequest.send() to do its thing...
            status = super.send();

        } else {
            // Fail
            status = JsonRpcSendStatus.FAIL_UNABLE_TO_SIGN;
            // Clears output from any earlier send, because the network path is skipped.
            mResult = null;
            mError = null;
            Logger.log("SendStatus " + status.name() + " " + status.getDescription());
        }
        return status;
    }

    protected abstract String getAppId();

    protected abstract String getKey();

    protected abstract String getPartnerId();

    protected abstract String getSignatureAlgorithm();

    protected abstract boolean isJsonStableStringify();

    protected abstract TimestampType getTime();

}
