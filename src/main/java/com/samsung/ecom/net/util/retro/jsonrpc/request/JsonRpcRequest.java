package com.samsung.ecom.net.util.retro.jsonrpc.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.util.retro.Sender;
import com.samsung.ecom.net.util.retro.gson.Optional;
import com.samsung.ecom.net.util.retro.gson.OptionalAttribute;
import com.samsung.ecom.net.util.retro.jsonrpc.model.JsonRpcError;

import java.io.IOException;

import com.sec.android.milksdk.util.Logger;
import retrofit2.Call;
import retrofit2.Response;

public abstract class JsonRpcRequest<ParamsType, ResultType>
        extends JsonRpc
        implements Sender<JsonRpcSendStatus>, OptionalAttribute {

    @Expose
    @SerializedName("apiVersion")
    @Optional
    protected String mApiVersion;

    /**
     * JSON-RPC method name.
     */
    @Expose
    @SerializedName("method")
    protected final String mMethod;

    /**
     * JSON-RPC params.
     */
    @Expose
    @SerializedName("params")
    protected final ParamsType mParams;

    /**
     * JSON-RPC result.
     */
    protected ResultType mResult = null;

    /**
     * JSON-RPC error.
     */
    protected JsonRpcError mError = null;


    /**
     * JsonRpcRequest constructor.
     *
     * @param id     id value which can be used during {@link #onSuccess()}.
     * @param method method name.
     * @param params params object.
     */
    public JsonRpcRequest(int id, String method, ParamsType params) {
        super(id);
        mMethod = method;
        mParams = params;
    }


    /**
     * Called from {@link #send()} after a successful server response.
     * Implementation can do success-related activities (like
     * displaying a success message view or updating a list
     * in UI) while this method is synchronously running
     * which means {@link #send} has not returned the
     * SUCCESS status yet.  If you need a callback after
     * the {@link #send} has returned then you should
     * check for a status equal to SUCCESS and then do
     * post-success activities in the caller's code block
     * (like displaying a toast message if {@link #getResult()}
     * is non-null).
     */
    protected void onSuccess() {
    }


    //---------------------------------------------
    // MISC
    //---------------------------------------------


    public JsonRpcError getError() {
        return mError;
    }

    public ResultType getResult() {
        return mResult;
    }


    //---------------------------------------------
    // SEND AND PROCESS
    //---------------------------------------------


    @Override
    public JsonRpcSendStatus send() {

        // Logs the outgoing request before any network work is done.
        Logger.logJson(getGson(), "id@" + getId() + "@ i/", this);

        JsonRpcSendStatus sendStatus = null;
        Response<JsonRpcResponse<ResultType>> retrofitResponse = null;

        // Clears the previous outcome so a reused request never reports stale data.
        mResult = null;
        mError = null;

        Call<JsonRpcResponse<ResultType>> retrofitCall = getRetrofitCall();
        if (retrofitCall == null) {
            // Result and error both stay null in this case.
            sendStatus = JsonRpcSendStatus.FAIL_NULL_URL;
        } else {
            // We have a non-null url.
            // We can send the request now..
            try {
                // This is a blocking call, so it must not run on a thread that cannot block.
                retrofitResponse = retrofitCall.execute();
            } catch (IOException e) {

                // Request failed at the IO level (either it never left the device
                // or no response ever returned from the server).
                sendStatus = JsonRpcSendStatus.FAIL_UNKNOWN_HOST_OR_NO_NETWORK;
                // This changes the shared enum constant, so the description is seen by every other
                // request using the same status.
                sendStatus.setDescription(e.getMessage());

                // The enum ordinal is used as the error code, so reordering JsonRpcSendStatus
                // changes the reported codes.
                mError = new JsonRpcError(
                        sendStatus.ordinal(),
                        new StringBuilder(sendStatus.name())
                                .append(" ").append(e.getClass().getName())
                                .append(" ").append(e.getMessage())
                                .toString()
                );
            } catch (Exception e) {
                // Any other exception leaves mError null, and the status description holds the
                // message instead.
                sendStatus = JsonRpcSendStatus.FAIL_EXCEPTION_PARSING_SERVER_RESPONSE;
                sendStatus.setDescription(e.getMessage());
                Logger.log("p/EXCEPTION " + e.getMessage());
            }


            // A null status at this point means no exception occurred.
            if (sendStatus == null) {
                if (retrofitResponse == null) {
                    sendStatus = JsonRpcSendStatus.FAIL_NOTHING_PARSED_FROM_SERVER_RESPONSE;

                } else if (!retrofitResponse.isSuccessful()) {
                    sendStatus = JsonRpcSendStatus.FAIL_SERVER_ERROR;
                    sendStatus.setDescription(retrofitResponse.message());
                    // The HTTP status code, for example 500, becomes the error code.
                    mError = new JsonRpcError(
                            retrofitResponse.code(),
                            retrofitResponse.message()
                    );

                } else if (retrofitResponse.body() == null) {
                    sendStatus = JsonRpcSendStatus.FAIL_NOTHING_PARSED_FROM_SERVER_RESPONSE;

                } else {
                    // SUCCESS refers to the HTTP exchange only. The body can still carry a
                    // JSON-RPC error.
                    sendStatus = JsonRpcSendStatus.SUCCESS;

                    JsonRpcResponse<ResultType> body = retrofitResponse.body();
                    // body() returns null for an empty body, which is handled in the branch
                    // above.
                    mResult = body.result;
                    mError = body.error;

                    // Runs before send() returns, with mResult and mError already set.
                    onSuccess();
                }
            }
        }

        // sendStatus is non-null on every path that reaches this line.
        Logger.log("SendStatus " + sendStatus.name() + " " + sendStatus.getDescription());
        Logger.logJson(getGson(), "id@" + getId() + "@ o/", mResult);
        Logger.logJson(getGson(), "id@" + getId() + "@ e/", mError);
        return sendStatus;
    }


    //---------------------------------------------
    // RETROFIT
    //---------------------------------------------


    /**
     * Return the extended object (which includes
     * the annotated Retrofit call) that will be executed.
     * Typically, this will be null if the domain is not yet known.
     *
     * @return the object.
     */
    protected abstract Call<JsonRpcResponse<ResultType>> getRetrofitCall();

}
