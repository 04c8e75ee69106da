/*
 * Runs the same blocking send flow as RetroApiRequest, but records every outcome in its own
 * PromoResponseCode field and exposes it through getCode, leaving the inherited mRetroResponseCode
 * null. It resets state, builds the call from getServerApi and getRetrofitCall, executes it, maps
 * network exceptions to negative codes, parses the error body with getRetrofit's converter on HTTP
 * failure, and keeps the body on success. It differs in the text it stores: exceptions other than
 * network ones get a fixed user-facing message.
 */
package com.samsung.ecom.net.util.retro.request;

import android.util.Base64;

import com.samsung.ecom.net.util.retro.model.PromoResponseCode;
import com.samsung.ecom.net.util.retro.model.PromoResult;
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

/**
 * A request whose results are described by a PromoResponseCode. For non-successful REST requests the
 * error body is parsed into a PromoResponseCode, and the message of its PromoResult, when present,
 * becomes the status message.
 */
public abstract class PromoRetroApiRequest<RetrofitServer, InputType, OutputType> extends RetroApiRequest<RetrofitServer, InputType, OutputType> {
    /**
     * Null before the first send; every normal return of send leaves it non-null.
     */
    protected PromoResponseCode mPromoResponseCode = null;


    public PromoRetroApiRequest(InputType input) {
        super(input);
    }

    /**
     * Covariant override, so callers get the promo result without a cast; needed because this
     * class never fills mRetroResponseCode.
     */
    @Override
    public PromoResponseCode getCode() {
        return mPromoResponseCode;
    }

    @Override
    public RetroSendStatus send() {
        RetroSendStatus status = null;
        // Clearing output and code first keeps a failed send from exposing the previous call's
        // body or code.
        mOutput = null;
        mPromoResponseCode = null;
        Call<OutputType> call = null;
        // A null service or a null call both end in FAIL_NULL_URL; getRetrofitCall is not invoked
        // when the service is null.
        RetrofitServer api = getServerApi();
        if (api != null) {
            call = getRetrofitCall(api);
        }
        Response<OutputType> response = null;
        if (call == null) {
            status = RetroSendStatus.FAIL_NULL_URL;
            // Local failures use the negated enum ordinal, so here statusCode is -1 and
            // statusMessage is "FAIL_NULL_URL".
            mPromoResponseCode = new PromoResponseCode(-status.ordinal(), status.name());
        } else {
            try {
                // execute blocks the calling thread until a reply arrives or an exception ends it.
                response = call.execute();
            } catch (IOException e) {
                // The exception type picks the status; for example a timeout gives
                // FAIL_REQUEST_TIMEOUT, code -6, with a message joining the status name, the
                // exception class and the exception's message.
                if (e instanceof SocketTimeoutException) {
                    status = RetroSendStatus.FAIL_REQUEST_TIMEOUT;
                } else if (e instanceof UnknownHostException) {
                    status = RetroSendStatus.FAIL_UNKNOWN_HOST;
                } else if (e instanceof ConnectException) {
                    status = RetroSendStatus.FAIL_CANNOT_CONNECT_TO_SERVER;
                } else {
                    status = RetroSendStatus.FAIL_UNKNOWN_NETWORK_ISSUE;
                }
                mPromoResponseCode = new PromoResponseCode(-status.ordinal(), status.name() + " " + e.getClass().getName() + " " + e.getMessage());
                response = null;
            } catch (Exception e) {
                System.out.println("debug_alex: "+ e.getMessage());
                status = RetroSendStatus.FAIL_EXCEPTION_PARSING_SERVER_RESPONSE;
                mPromoResponseCode = new PromoResponseCode(-status.ordinal(), "Something went wrong. Please try again later." );
                response = null;
            }

            // Still null only when execute returned without throwing.
            if (status == null) {
                if (response == null) {
                    status = RetroSendStatus.FAIL_NOTHING_PARSED_FROM_SERVER_RESPONSE;
                    mPromoResponseCode = new PromoResponseCode(-status.ordinal(), status.name());
                } else if (!response.isSuccessful()) {
                    status = RetroSendStatus.FAIL_SERVER_ERROR;

                    Retrofit retrofitg = getRetrofit();
                    // The converter is looked up for PromoResponseCode, so the result field can be
                    // filled from the error body; the cast below depends on that type.
                    Converter<ResponseBody, RetroResponseCode> errorConverter =  retrofitg != null ?  retrofitg.responseBodyConverter(
                                PromoResponseCode.class, new Annotation[0]) : null;
                    if (errorConverter != null) {
                        try {
                            mPromoResponseCode = (PromoResponseCode) errorConverter.convert(response.errorBody());
                        } catch (IOException e) {
                            Throwable cause = e.getCause();

                            mPromoResponseCode = new PromoResponseCode(response.code(), response.message(),
                                    e.getClass().getName() + " " + e.getMessage(),
                                    "Cause: " + (cause != null ? (cause.getClass().getName() + " " + cause.getMessage()) : null));
                        }
                    }
                    // Null here when getRetrofit returned null or the converter produced no
                    // object.
                    if (mPromoResponseCode == null) {
                        mPromoResponseCode = new PromoResponseCode(response.code(), response.message());
                    } else {
                        // The HTTP status replaces any status the body carried; for example a 400
                        // reply whose body has result.msg "expired" ends with statusCode 400 and
                        // statusMessage "expired", while a body without result keeps the reason
                        // phrase.
                        mPromoResponseCode.statusCode = response.code();
                        mPromoResponseCode.statusMessage = mPromoResponseCode.result != null && mPromoResponseCode.result.msg != null ? mPromoResponseCode.result.msg : response.message();
                    }

                    // encoded request and response payloads travel in these headers
                    String requestPayloadStr = response.headers().get("OkHttpRequest");
                    // Each payload field stays null when its header is absent; otherwise the value
                    // is passed to EcomFlowGate.process with the NO_WRAP flag and the returned
                    // bytes are read as UTF-8.
                    if (requestPayloadStr != null) {
                        byte[] requestPayload = EcomFlowGate.process(requestPayloadStr, Base64.NO_WRAP);
                        mPromoResponseCode.requestPayLoad = new String(requestPayload, StandardCharsets.UTF_8);
                    }
                    String responsePayloadStr = response.headers().get("OkHttpResponse");
                    if (responsePayloadStr != null) {
                        byte[] responsePayload = EcomFlowGate.process(responsePayloadStr, Base64.NO_WRAP);
                        mPromoResponseCode.responsePayload = new String(responsePayload, StandardCharsets.UTF_8);
                    }


                } else {
                    // For a 2xx reply the body becomes the result, which may still be null, and
                    // the code holds the HTTP status and reason phrase.
                    status = RetroSendStatus.SUCCESS;
                    mOutput = response.body();
                    mPromoResponseCode = new PromoResponseCode(response.code(), response.message());
                }
            }
        }
        // Every branch assigns status, so the returned value is never null.
        return status;
    }

}
