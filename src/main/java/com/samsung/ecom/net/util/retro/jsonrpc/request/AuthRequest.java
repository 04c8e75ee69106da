package com.samsung.ecom.net.util.retro.jsonrpc.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A request that carries an access token. It is not sent at all when no token is available.
 */
public abstract class AuthRequest<ParamsType, ResultType>
        extends JsonRpcRequest<ParamsType, ResultType> {

    @Expose
    @SerializedName("accesstoken")
    protected String mAccessToken = null;

    /**
     * AuthRequest constructor.
     *
     * @param id     see {@link JsonRpcRequest#JsonRpcRequest(int, String, Object)}
     * @param method see {@link JsonRpcRequest#JsonRpcRequest(int, String, Object)}
     * @param params see {@link JsonRpcRequest#JsonRpcRequest(int, String, Object)}
     */
    public AuthRequest(int id, String method, ParamsType params) {
        super(id, method, params);
    }


    @Override
    public JsonRpcSendStatus send() {

        JsonRpcSendStatus sendStatus;

        // The token is fetched again on every send, so a refreshed token is picked up by a retried
        // request.
        mAccessToken = getAccessToken();
        if (mAccessToken != null) {
            // Call JsonRpcRequest.send() to do its thing...
            sendStatus = super.send();

        } else {
            // The request never reaches the network. Result and error are cleared so that values
            // from an earlier send are not left behind.
            sendStatus = JsonRpcSendStatus.FAIL_NULL_ACCESS_TOKEN;
            mResult = null;
            mError = null;
        }
        return sendStatus;
    }


    /**
     * Returns access token which will be inserted into the JSON-RPC {@link #mAccessToken} field.
     * <p>
     * This is invoked by {@link #send()}.
     * If this returns null, then the {@link #send()} will
     * fail with {@link JsonRpcSendStatus#FAIL_NULL_ACCESS_TOKEN}.
     *
     * @return the string to be assigned to the JSON-RPC {@link #mAccessToken} field.
     */
    protected abstract String getAccessToken();

}
