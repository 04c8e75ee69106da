/*
 * Builds, signs and synchronously sends a Retrofit request, then turns every outcome into a
 * RetroSendStatus, a RetroResponseCode and a RadonResponsePayload whose error is filled in on
 * failure. Subclasses supply the path and query parameters through initPathParams and
 * initQueryParams, and they supply the call through getRetrofitCall. send() first rebuilds the
 * parameters, stamps a timestamp and signs the serialized input, and only then builds and executes
 * the call. Per-request header state lives in a ConfigData copied from the static DEFAULT, while
 * static ConfigData fields (in-store flag, store and company IDs, last x-radon-data) are shared by
 * every request. getHeaders only carries the fresh signature and timestamp when it is called after
 * prepareRequest, as it is from getRetrofitCall.
 */
package com.samsung.ecom.net.radon.api.request.common;

import android.util.Base64;

import com.samsung.ecom.net.radon.api.response.common.RadonError;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;
import com.samsung.ecom.net.util.retro.RetrofitServer;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.samsung.ecom.net.util.retro.request.JwtApiRequest;
import com.samsung.ecom.net.util.retro.request.RetroSendStatus;

import com.samsung.ecom.net.util.ServerClock;
import com.samsung.ecom.net.util.SignatureHelper;
import com.samsung.ecom.net.util.EcomFlowGate;
import com.samsung.ecom.net.util.HeaderLocale;
import com.samsung.ecom.net.util.StringDecryptor;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public abstract class RadonApiRequest<RetrofitServerType, EcomInputType, EcomOutputType>
        extends JwtApiRequest<RetrofitServerType, RadonRequestPayload<EcomInputType>, RadonResponsePayload<EcomOutputType>> {

    private static final String CLASS_NAME = "RadonApiRequest";
    /**
     * Each request owns its ConfigData seeded from DEFAULT, so the jwt, signature, timestamp and
     * user agent set here never reach other requests.
     */
    private final ConfigData apiConfigData = ConfigData.newInitializedInstance();

    public RadonApiRequest(EcomInputType input) {
        super(new RadonRequestPayload<EcomInputType>(input));
    }

    /**
     * Serializes mInput with the shared Gson and re-parses it as a JSONObject for SignatureHelper
     * to canonicalize. It then signs that string in md5 mode with the in-store or regular key,
     * chosen by the static flag. On an IOException or JSONException it only logs, so the previous
     * signature (copied from DEFAULT or left by an earlier send) stays in place.
     */
    private void computeSignature() {
        try {
            String canonicalJson = SignatureHelper.encode(new JSONObject(RetrofitServer.DefaultGsonHolder.GSON.toJson(mInput)), false, true);

            final String key;

            if (ConfigData.projectModuleIsAppInStore) {
                key = ConfigData.IN_STORE_SECRET;
            } else {
                key = ConfigData.SECRET;
            }

            apiConfigData.signature = SignatureHelper.sign(null, canonicalJson, key, "md5", true, true);
        } catch (IOException | JSONException e) {
            RetrofitServer.log(CLASS_NAME, "Error computing signature", e);
        }
    }

    /**
     * Clearing the maps first makes send() repeatable, because a second send rebuilds the
     * parameters instead of keeping stale entries. The single timestamp is stored in both the
     * payload and ConfigData, so the signed input and the x-radon-timestamp header agree. Signing
     * comes last so it sees the current parameters and timestamp.
     */
    private void prepareRequest() {
        if (mInput.pathParams != null) {
            mInput.pathParams.clear();
        }

        if (mInput.queryParams != null) {
            mInput.queryParams.clear();
        }

        initPathParams();
        initQueryParams();
        apiConfigData.timestamp = mInput.timestamp = ServerClock.now();
        computeSignature();
    }

    /**
     * A null name or value is logged and skipped rather than stored. The map is created lazily on
     * the first add, and a repeated name overwrites the earlier value.
     */
    protected void addPathParam(String name, String value) {
        if (name == null || value == null) {
            RetrofitServer.log(CLASS_NAME, "Will not add path params when null. Name: " + name + ", Value: " + value);
        } else {
            if (mInput.pathParams == null) {
                mInput.pathParams = new HashMap<>();
            }

            mInput.pathParams.put(name, value);
        }
    }

    /**
     * Map keys used with addPathParam.
     */
    public static class PathParamKey {
        public static final String PAYMENT_METHOD = "payment_method";
        public static final String SHIPMENT_ID = "shipmentId";
        public static final String SUBSCRIPTION_ID = "subscriptionId";
        public static final String ORDER_ID = "orderId";
        public static final String CART_ID = "cartId";
        public static final String COUPON_CODE = "couponCode";

        public static final String POSTAL_CODE = "postalCode";
        public static final String ITEM_ID = "itemId";
        public static final String SUB_ITEM_ID = "subItemId";
    }

    public static class QueryParamKey {
        public static final String SKIP_VALIDATION = "skip_validation";
    }

    /**
     * Follows the same null, lazy-creation and overwrite rules as addPathParam, but writes to
     * queryParams.
     */
    protected void addQueryParam(String name, String value) {
        if (name == null || value == null) {
            RetrofitServer.log(CLASS_NAME, "Will not add path params when null. Name: " + name + ", Value: " + value);
        } else {
            if (mInput.queryParams == null) {
                mInput.queryParams = new HashMap<>();
            }

            mInput.queryParams.put(name, value);
        }
    }

    /**
     * Called on every send, after both maps are cleared; implementations add entries through
     * addPathParam.
     */
    protected abstract void initPathParams();

    /**
     * Optional hook; by default no query parameters are added.
     */
    protected void initQueryParams() {

    }

    /**
     * Returns ConfigData's single reused map, refilled on each call from the current state.
     */
    public HashMap<String, String> getHeaders() {
        return apiConfigData.getHeaders();
    }

    @Override
    public String getJwToken() {
        return apiConfigData.jwt;
    }

    /**
     * Returns null while mOutput is null; otherwise returns the result of whichever payload send()
     * left in mOutput.
     */
    public EcomOutputType getRadonResult() {
        return mOutput != null ? mOutput.result : null;
    }

    /**
     * Always returns "v2", whatever setApiVersion stored in ConfigData.apiVersion.
     */
    public String getApiVersion() {
        return "v2";
    }

    public void setApiVersion(String apiVersion) {
        apiConfigData.apiVersion = apiVersion;
    }

    /**
     * Keeps the parent's token and the value sent as x-radon-auth in step.
     */
    @Override
    public void setJwToken(String jwToken) {
        super.setJwToken(jwToken);
        apiConfigData.jwt = jwToken;
    }

    public void setUserAgent(String userAgent) {
        apiConfigData.userAgent = userAgent;
    }

    @Override
    public RadonResponsePayload<EcomOutputType> getResult() {
        return super.getResult();
    }

    /**
     * The returned status is never null, because every branch below assigns one. mOutput starts as
     * an empty payload, so an error always has a payload to attach to, even when no body arrives.
     */
    @Override
    public RetroSendStatus send() {
        mOutput = new RadonResponsePayload<EcomOutputType>();
        prepareRequest();

        mRetroResponseCode = null;
        RetroSendStatus status = null;
        Response<RadonResponsePayload<EcomOutputType>> response = null;
        RetrofitServerType serverApi = getServerApi();
        Call<RadonResponsePayload<EcomOutputType>> call = serverApi != null ? getRetrofitCall(serverApi) : null;

        // A null server API and a null call both end as FAIL_NULL_URL. Client-side failures use
        // RadonError code -3, and the response code is the negated enum ordinal, so a status with
        // ordinal 4 gives code -4.
        if (call == null) {
            status = RetroSendStatus.FAIL_NULL_URL;
            mOutput.error = new RadonError(-3, status.name());
            mRetroResponseCode = new RetroResponseCode(-status.ordinal(), status.name(), status.name(), status.name());
        } else {

            try {
                response = call.execute();
            } catch (IOException e) {

                // Chooses the status from the IOException subtype. The message joins the status
                // name, exception class and message, for example "FAIL_REQUEST_TIMEOUT
                // java.net.SocketTimeoutException timeout".
                if (e instanceof SocketTimeoutException) {
                    status = RetroSendStatus.FAIL_REQUEST_TIMEOUT;
                } else if (e instanceof UnknownHostException) {
                    status = RetroSendStatus.FAIL_UNKNOWN_HOST;
                } else if (e instanceof ConnectException) {
                    status = RetroSendStatus.FAIL_CANNOT_CONNECT_TO_SERVER;
                } else {
                    status = RetroSendStatus.FAIL_UNKNOWN_NETWORK_ISSUE;
                }

                String errorMessage = status.name() + " " + e.getClass().getName() + " " + e.getMessage();
                mRetroResponseCode = new RetroResponseCode(-status.ordinal(),
                        errorMessage, errorMessage, errorMessage);
                mOutput.error = new RadonError(-3, errorMessage);
            } catch (Exception e) {
                // Any other exception from execute() is reported as a failure to parse the server
                // response.
                status = RetroSendStatus.FAIL_EXCEPTION_PARSING_SERVER_RESPONSE;
                String errorMessage = status.name() + " " + e.getClass().getName() + " " + e.getMessage();
                mRetroResponseCode = new RetroResponseCode(-status.ordinal(), errorMessage, errorMessage, errorMessage);
                mOutput.error = new RadonError(-3, errorMessage);
            }

            // Reached only when execute() did not throw.
            if (status == null) {
                if (response == null) {
                    status = RetroSendStatus.FAIL_NOTHING_PARSED_FROM_SERVER_RESPONSE;
                    mOutput.error = new RadonError(-3, status.name());
                    mRetroResponseCode = new RetroResponseCode(-status.ordinal(), status.name(), status.name(), status.name());
                } else {
                    if (response.isSuccessful()) {
                        status = RetroSendStatus.SUCCESS;
                        mRetroResponseCode = new RetroResponseCode(response.code(), response.message());

                        if (response != null) {
                            // A 2xx with a null body keeps the empty payload from the start, so
                            // mOutput stays non-null with a null result.
                            mOutput = response.body() != null ? response.body() : mOutput;
                            mRetroResponseCode.headers = response.headers();
                        }
                    } else {
                        // For a non-2xx response, the error body is converted into a
                        // RadonResponsePayload with Retrofit's converter when one is available.
                        status = RetroSendStatus.FAIL_SERVER_ERROR;
                        Retrofit retrofit = getRetrofit();
                        Converter converter = retrofit != null ? retrofit.responseBodyConverter(RadonResponsePayload.class, new Annotation[0]) : null;

                        if (converter != null) {
                            try {
                                ResponseBody errorBody = response.errorBody();

                                ResponseBody errorBodyCloned = null;

                                // Copy the error body so it can still be read as text after the converter consumes it
                                try {
                                   Buffer cloned = errorBody.source().buffer().clone();
                                   errorBodyCloned = okhttp3.ResponseBody.create(errorBody.contentType(), errorBody.contentLength(), cloned);
                                } catch (Exception cloneException) {
                                    RetrofitServer.log(CLASS_NAME, "Error cloning error body", cloneException);
                                }

                                // The converter consumes errorBody, which is why the clone above
                                // is taken first; the cast is unchecked because the converter is
                                // raw.
                                mOutput = (RadonResponsePayload<EcomOutputType>) converter.convert(errorBody);

                                // A structured error supplies its message, description, group and
                                // code to the response code. Otherwise the raw body text is stored
                                // under code -2, and it is null if cloning failed.
                                if (mOutput.error != null) {
                                    mRetroResponseCode = new RetroResponseCode(response.code(), response.message(),
                                            mOutput.error.message, mOutput.error.description);
                                    mRetroResponseCode.errorGroup = mOutput.error.group;
                                    mRetroResponseCode.errorCode = mOutput.error.code;
                                } else {
                                    String messageAndErrorBody = errorBodyCloned != null ? errorBodyCloned.string(): null;
                                    mOutput.error = new RadonError(-2, messageAndErrorBody);
                                    mOutput.error.description = "Radon sent an error response, but error body isn't in correct format. Response error body as string assigned to message field.";
                                    mRetroResponseCode = new RetroResponseCode(response.code(), response.message(),
                                            messageAndErrorBody,
                                            "Radon sent an error response, but error body isn't in correct format. Response error body as string assigned to error field.");
                                }

                            } catch (IOException e) {
                                // A read or convert failure gets code -1, with the exception class
                                // and message; the description names the cause, or reads "Cause:
                                // null" when there is none.
                                Throwable cause = e.getCause();
                                String message = e.getClass().getName() + " " + e.getMessage();
                                String description = "Cause: " + (cause != null ? cause.getClass().getName() + " " + cause.getMessage() : null);
                                mRetroResponseCode = new RetroResponseCode(response.code(), response.message(), message, description);
                                mOutput.error = new RadonError(-1, message);
                                mOutput.error.description = description;
                            }
                        }

                        // Reached only when there was no converter, because a null Retrofit
                        // instance leaves the response code unset; it falls back to the HTTP
                        // message with code -1.
                        if (mRetroResponseCode == null) {
                            mRetroResponseCode = new RetroResponseCode(response.code(), response.message(), status.name(), status.name());
                            mOutput.error = new RadonError(-1, response.message());
                        }

                        mRetroResponseCode.headers = response.headers();

                        // Optional diagnostic headers are decoded by EcomFlowGate.decode with
                        // Base64.NO_WRAP and read as UTF-8 text into requestPayLoad and
                        // responsePayload.
                        String header = response.headers().get("OkHttpRequest");

                        if (header != null) {
                            try {
                                byte[] decodedBytes = EcomFlowGate.decode(header, Base64.NO_WRAP);
                                String payload = new String(decodedBytes, "UTF-8");
                                mRetroResponseCode.requestPayLoad = payload;
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }

                        header = response.headers().get("OkHttpResponse");

                        if (header != null) {
                            try {
                                byte[] decodedBytes = EcomFlowGate.decode(header, Base64.NO_WRAP);
                                String payload = new String(decodedBytes, "UTF-8");
                                mRetroResponseCode.responsePayload = payload;
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Remember the latest x-radon-data value so later requests send it back
                    if (response != null && response.headers() != null) {
                        // ConfigData.xRadonData is static, so the last response of any request
                        // wins and every later request's headers carry it; both the success and
                        // the server-error paths reach this.
                        String radonDataActualValue = response.headers().get(ConfigData.HEADER_KEY_RADON_DATA);

                        if (radonDataActualValue != null) {
                            ConfigData.xRadonData = radonDataActualValue;
                        }
                    }
                }
            }

            if (response != null) {
                // Runs after mOutput has been replaced, so the HTTP fields land on the payload
                // that callers finally see.
                mOutput.setHttpFields(response);
            }
        }

        return status;
    }

    /**
     * Holds the values that getHeaders turns into the Radon request headers, in per-instance
     * fields (jwt, signature, timestamp, user agent) and static fields shared by all requests.
     */
    public static class ConfigData {
        public static final String HEADER_KEY_ACCEPT_LANGUAGE = "Accept-Language";
        private static final String API_VERSION = "v1";
        private static final String IN_STORE_APP_ID = "YOUR_IN_STORE_APP_ID";
        private static final String PARTNER_ID = "YOUR_PARTNER_ID";
        private static final String IN_STORE_PARTNER_ID = "YOUR_IN_STORE_PARTNER_ID";

        public static final String HEADER_KEY_RADON_DATA = "x-radon-data";
        public static final ConfigData DEFAULT = new ConfigData(API_VERSION);

        private static final byte[] secretPartA = new byte[]{};
        private static final byte[] secretKeyPartB = new byte[]{};
        /**
         * Both keys are built once, at class initialization, by StringDecryptor from paired byte
         * arrays; computeSignature picks one per request.
         */
        private static final String SECRET = new String(StringDecryptor.decrypt(secretPartA, secretKeyPartB));
        public static String APP_ID = "YOUR_APP_ID";
        private static final byte[] inStoreSecretPartC = new byte[]{};
        private static final byte[] inStoreSecretKeyPartD = new byte[]{};
        private static final String IN_STORE_SECRET = new String(StringDecryptor.decrypt(inStoreSecretPartC, inStoreSecretKeyPartD));

        public static String ENDLESS_AISLE_COMPANY_ID = null;
        public static String ENDLESS_AISLE_STORE_ID = null;
        /**
         * This shared flag switches the partner ID, app ID and signing key, and adds the store and
         * company headers, for every request.
         */
        public static boolean projectModuleIsAppInStore = false;
        public static String xRadonData;

        public String apiVersion;
        public String userAgent;

        private final HashMap<String, String> headers = new HashMap<>();
        private String jwt;
        private String signature;
        /**
         * The boxed Long stays null until prepareRequest runs, and the timestamp header is omitted
         * while it is null.
         */
        private Long timestamp;

        private ConfigData() {

        }

        public ConfigData(String apiVersion) {
            this.apiVersion = apiVersion;
        }

        /**
         * Copies apiVersion, signature and jwt from DEFAULT; userAgent and timestamp start as
         * null.
         */
        public static ConfigData newInitializedInstance() {
            ConfigData initialConfig = new ConfigData();
            initialConfig.copyFrom(DEFAULT);
            return initialConfig;
        }

        /**
         * A null source is ignored and leaves this instance unchanged.
         */
        public void copyFrom(ConfigData configData) {
            if (configData == null) {
                return;
            }

            apiVersion = configData.apiVersion;
            signature = configData.signature;
            jwt = configData.jwt;
        }

        /**
         * The same map instance is cleared and refilled on each call, so a map returned earlier
         * changes on the next call. The optional headers appear only when their value is non-null,
         * while Accept-Language is always set.
         */
        public HashMap<String, String> getHeaders() {
            headers.clear();
            headers.put("x-radon-partner-id", projectModuleIsAppInStore ? IN_STORE_PARTNER_ID : PARTNER_ID);
            headers.put("x-radon-app-id", projectModuleIsAppInStore ? IN_STORE_APP_ID : APP_ID);

            if (projectModuleIsAppInStore) {
                if (ENDLESS_AISLE_STORE_ID != null) {
                    headers.put("x-radon-store-id", ENDLESS_AISLE_STORE_ID);
                }

                if (ENDLESS_AISLE_COMPANY_ID != null) {
                    headers.put("x-radon-company-id", ENDLESS_AISLE_COMPANY_ID);
                }
            }

            if (signature != null) {
                headers.put("x-radon-signature", signature);
            }

            if (jwt != null) {
                headers.put("x-radon-auth", jwt);
            }

            if (timestamp != null) {
                headers.put("x-radon-timestamp", timestamp.toString());
            }

            if (xRadonData != null) {
                headers.put("x-radon-data", xRadonData);
            }

            if (userAgent != null) {
                headers.put("User-Agent", userAgent);
            }

            headers.put(HEADER_KEY_ACCEPT_LANGUAGE, HeaderLocale.acceptLanguage("-"));

            return headers;
        }
    }
}
