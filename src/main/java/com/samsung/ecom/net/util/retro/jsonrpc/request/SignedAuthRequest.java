/*
 * Adds request signing on top of the access-token request. send first calls sign, which copies the
 * method, app id and timestamp into the params, sets the partner id and algorithm, and computes a
 * signature over the id and the params' JSON. Only when a signature results does it pass on to
 * AuthRequest.send, which then fetches the access token and sends. Subclasses supply the key, ids,
 * algorithm, time and stringify mode.
 */
package com.samsung.ecom.net.util.retro.jsonrpc.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.util.retro.gson.Optional;

import com.samsung.ecom.net.util.SignatureHelper;
import com.sec.android.milksdk.util.Logger;

public abstract class SignedAuthRequest<
        TimestampType,
        ParamsType extends SignedParams<TimestampType>,
        ResultType
        >
        extends AuthRequest<ParamsType, ResultType> {

    @Expose
    @SerializedName("partnerid")
    @Optional
    protected String mPartnerId = null;
    @Expose
    @SerializedName("signature_algorithm")
    @Optional
    protected String mSignatureAlgorithm = null;
    @Expose
    @SerializedName("signature")
    protected String mSignature = null;


    /**
     * SignedAuthRequest constructor.
     *
     * @param id     see {@link JsonRpcRequest#JsonRpcRequest(int, String, Object)}
     * @param method see {@link JsonRpcRequest#JsonRpcRequest(int, String, Object)}
     * @param params see {@link JsonRpcRequest#JsonRpcRequest(int, String, Object)}
     */
    public SignedAuthRequest(int id, String method, ParamsType params) {
        super(id, method, params);
    }

    /**
     * Signs the request id together with the params serialized by the subclass's Gson, so the
     * params must be fully filled before this runs.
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

    public boolean sign() {
        // The params are changed in place before hashing, so the signature holds only for this
        // exact state of the params.
        mParams.method = mMethod;
        mParams.appId = getAppId();
        mParams.timestamp = getTime();
        mPartnerId = getPartnerId();
        mSignatureAlgorithm = getSignatureAlgorithm();
        mSignature = computeSignature();

        // If we had an error, no signature will have been generated:
        return mSignature != null;
    }

    @Override
    public JsonRpcSendStatus send() {
        JsonRpcSendStatus status;
        // On a null signature no network call is made and no access token is requested; result and
        // error are cleared so values from an earlier send are not read.
        if (sign()) {
            // Call AuthRequest.send() to do its thing...
            status = super.send();

        } else {
            // Fail
            status = JsonRpcSendStatus.FAIL_UNABLE_TO_SIGN;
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
