/*
 * Base for blocking Retrofit requests: subclasses provide the service interface, the call built
 * from it and the Retrofit instance whose converters parse error bodies, and send turns any
 * outcome into a RetroSendStatus plus a RetroResponseCode. Network exceptions become negative
 * codes derived from the enum ordinal. Non-2xx replies get their error body, headers and payload
 * headers copied into the code, and 2xx replies store the body. Each send resets and replaces the
 * output and the code, so getResult and getCode describe only the latest send.
 */
package com.samsung.ecom.net.util.retro.request;

import android.util.Base64;

import com.samsung.ecom.net.util.retro.Sender;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

import com.samsung.ecom.net.util.EcomFlowGate;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public abstract class RetroApiRequest<RetrofitServer, InputType, OutputType> implements Sender<RetroSendStatus> {
    /**
     * Held for subclasses to build their call from; send itself never reads it.
     */
    protected InputType mInput = null;
    protected OutputType mOutput = null;
    /**
     * Null until send returns; each normal return of send leaves it non-null.
     */
    protected RetroResponseCode mRetroResponseCode = null;

    public RetroApiRequest(InputType input) {
        mInput = input;
    }

    /**
     * Returning null makes send fail with FAIL_NULL_URL without calling getRetrofitCall.
     */
    protected abstract RetrofitServer getServerApi();

    /**
     * Called once per send, so each send executes a new call; returning null also gives
     * FAIL_NULL_URL.
     */
    protected abstract Call <OutputType> getRetrofitCall(RetrofitServer retrofitServer);

    /**
     * May return null; the error body is then not parsed, and the code keeps only the HTTP status
     * and reason phrase.
     */
    protected abstract Retrofit getRetrofit();

    public RetroResponseCode getCode() {
        return mRetroResponseCode;
    }

    public OutputType getResult() {
        return mOutput;
    }

    /**
     * Blocks the calling thread during execute and returns the status, leaving the output and the
     * code in fields for later reads.
     */
    @Override
    public RetroSendStatus send() {
        RetroSendStatus status = null;
        mOutput = null;
        // Clearing first keeps a failed send from exposing the previous send's body or code.
        mRetroResponseCode = null;
        Call<OutputType> call = null;
        RetrofitServer api = getServerApi();
        if (api != null) {
            call = getRetrofitCall(api);
        }
        Response<OutputType> response = null;
        if (call == null) {
            status = RetroSendStatus.FAIL_NULL_URL;
            // statusCode is the negated ordinal, -1 here, so local failures never share a value
            // with HTTP codes, which are positive.
            mRetroResponseCode = new RetroResponseCode(-status.ordinal(), status.name());
        } else {


            try {
                response = call.execute();
            } catch (IOException e) {
                // Three IOException subtypes get their own status and any other IOException counts
                // as an unknown network issue; for example a ConnectException gives code -4 and a
                // message joining the status name, the exception class and the exception's
                // message.
                if (e instanceof SocketTimeoutException) {
                    status = RetroSendStatus.FAIL_REQUEST_TIMEOUT;
                } else if (e instanceof UnknownHostException) {
                    status = RetroSendStatus.FAIL_UNKNOWN_HOST;
                } else if (e instanceof ConnectException) {
                    status = RetroSendStatus.FAIL_CANNOT_CONNECT_TO_SERVER;

                } else {
                    status = RetroSendStatus.FAIL_UNKNOWN_NETWORK_ISSUE;
                }
                mRetroResponseCode = new RetroResponseCode(-status.ordinal(), status.name() + " " + e.getClass().getName() + " " + e.getMessage());
                response = null;
            } catch (Exception e) {
                // Exceptions other than IOException keep their class and message in statusMessage,
                // with code -7.
                status = RetroSendStatus.FAIL_EXCEPTION_PARSING_SERVER_RESPONSE;
                mRetroResponseCode = new RetroResponseCode(-status.ordinal(), status.name() + " " + e.getClass().getName() + " " + e.getMessage());
                response = null;
            }

            // Still null only when execute returned without throwing.
            if (status == null) {
                if (response == null) {
                    status = RetroSendStatus.FAIL_NOTHING_PARSED_FROM_SERVER_RESPONSE;
                    mRetroResponseCode = new RetroResponseCode(-status.ordinal(), status.name());
                } else if (!response.isSuccessful()) {
                    status = RetroSendStatus.FAIL_SERVER_ERROR;



                    // The Retrofit instance's converters turn the error body into a
                    // RetroResponseCode, filling whichever fields the converter maps from it.
                    Retrofit retrofit = getRetrofit();
                    Converter<ResponseBody, RetroResponseCode> errorConverter =  retrofit != null ?  retrofit.responseBodyConverter(
                            RetroResponseCode.class, new Annotation[0]) : null;
                    if (errorConverter != null) {
                        try {
                            mRetroResponseCode = errorConverter.convert(response.errorBody());
                        } catch (IOException e) {
                            // A conversion failure keeps the HTTP status, records the exception in
                            // error and its cause in errorMessage, which reads "Cause: null" when
                            // there is no cause.
                            Throwable cause = e.getCause();

                            mRetroResponseCode = new RetroResponseCode(response.code(), response.message(),
                                    e.getClass().getName() + " " + e.getMessage(),
                                    "Cause: " + (cause != null ? (cause.getClass().getName() + " " + cause.getMessage()) : null));
                        }
                    }
                    // Covers both a null Retrofit instance and a converter that returned null.
                    if (mRetroResponseCode == null) {
                        mRetroResponseCode = new RetroResponseCode(response.code(), response.message());
                    } else {
                        // The HTTP status and reason phrase replace any values from the body;
                        // fields found only in the body, such as errorCode, are kept.
                        mRetroResponseCode.statusCode = response.code();
                        mRetroResponseCode.statusMessage = response.message();
                    }

                    // Headers are stored on failure so callers can inspect them through getCode.
                    mRetroResponseCode.headers = response.headers();

                    // encoded request and response payloads travel in these headers
                    String requestPayloadStr = response.headers().get("OkHttpRequest");
                    // An absent header leaves the payload field null; a present value goes through
                    // EcomFlowGate.process with NO_WRAP, and the returned bytes are read as UTF-8.
                    if (requestPayloadStr != null) {
                        byte[] requestPayload = EcomFlowGate.process(requestPayloadStr, Base64.NO_WRAP);
                        mRetroResponseCode.requestPayLoad = new String(requestPayload, StandardCharsets.UTF_8);
                    }
                    String responsePayloadStr = response.headers().get("OkHttpResponse");
                    if (responsePayloadStr != null) {
                        byte[] responsePayload = EcomFlowGate.process(responsePayloadStr, Base64.NO_WRAP);
                        mRetroResponseCode.responsePayload = new String(responsePayload, StandardCharsets.UTF_8);
                    }


                } else {
                    status = RetroSendStatus.SUCCESS;
                    // body may be null even on success, so getResult can return null after
                    // SUCCESS.
                    mOutput = response.body();
                    mRetroResponseCode = new RetroResponseCode(response.code(), response.message());

                    if(response != null) {
                        mRetroResponseCode.headers = response.headers();
                    }
                }
            }
        }
        // Every branch assigns status, so the returned value is never null.
        return status;
    }

}
