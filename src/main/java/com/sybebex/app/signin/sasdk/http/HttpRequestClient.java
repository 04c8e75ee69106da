/*
 * Issues the SDK's three HTTP calls through Retrofit and reports each outcome through small
 * callback interfaces. Every request builds a fresh Retrofit via createRetrofit, which picks a
 * base URL from a numeric server id and an XML or JSON converter. It runs on an OkHttp client from
 * buildHttpClient that uses no proxy and, when keyStore is set, trusts the system CAs the
 * constructor copied in. Successful domain and entry-point bodies are cached in ServerConfig
 * before the callback runs, while error bodies are decoded only for logging or for a link-status
 * code.
 */
package com.sybebex.app.signin.sasdk.http;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import account.sdk.DeviceUtil;
import account.sdk.SdkLog;
import account.sdk.ServerConfig;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;

import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;

import com.google.gson.GsonBuilder;
import com.tickaroo.tikxml.TikXml;
import com.tickaroo.tikxml.retrofit.TikXmlConverterFactory;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.Proxy;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import auth.ServerConfig.UrlProvider;

import server.DomainResponse;
import server.EntryPointResponse;
import server.ErrorResult;
import server.LinkStatusResult;

public class HttpRequestClient {

    /**
     * For each checkDomain call exactly one method runs: onSuccess for an HTTP 200 with a body,
     * and onFailure for any other status, a transport failure or an exception while setting up the
     * request.
     */
    public interface DomainCallback {
        void onFailure();

        void onSuccess(DomainResponse domainResponse);
    }

    public interface EntryPointCallback {
        void onFailure();
        void onSuccess(EntryPointResponse entryPointResponse);
    }

    /**
     * The same user id is sent both in the x-osp-userId header and as the userID query parameter.
     */
    public interface LinkStatusApi {
        @retrofit2.http.GET("/v2/profile/user/3rdparty/service/link/status")
        Call<LinkStatusResult> checkLinkStatus(
                @retrofit2.http.Header("Content-Type") String contentType,
                @retrofit2.http.Header("Authorization") String authorization,
                @retrofit2.http.Header("x-osp-appId") String appId,
                @retrofit2.http.Header("x-osp-userId") String userIdHeader,
                @retrofit2.http.Query("userID") String userId,
                @retrofit2.http.Query("appID") String partnerAppId
        );
    }

    /**
     * errorCode is the code from the XML error body when one was parsed, otherwise an empty
     * string.
     */
    public interface LinkStatusCallback {
        void onFailure(String errorCode);

        void onSuccess();
    }

    public interface IdmApi {
        @retrofit2.http.GET("/accounts/ANDROIDSDK/getEntryPoint")
        Call<EntryPointResponse> getEntryPoint(
                @retrofit2.http.Header("x-osp-appId") String appId,
                @retrofit2.http.Header("Authorization") String authorization,
                @retrofit2.http.Query("countryCode") String countryCode
        );


        @retrofit2.http.GET("/v2/license/open/whoareyou")
        Call<DomainResponse> getWhoAreYou();
    }

    /**
     * The instance is created when the holder class is first initialized, so the constructor's
     * keystore copy runs once.
     */
    public static class SingletonHolder {
        public static final HttpRequestClient INSTANCE = new HttpRequestClient();

        public static HttpRequestClient get() {
            return INSTANCE;
        }
    }

    /**
     * Trust store for TLS. When it is non-null, buildHttpClient trusts only its certificates; when
     * it is null, the OkHttp client keeps its default trust.
     */
    public KeyStore keyStore;

    /**
     * Reads access_token, client_id, user_id and partner_client_id from the bundle, each
     * defaulting to an empty string, and asks the server for the link status. Exceptions thrown
     * while building the client or the call, such as a null bundle or a TLS setup error, are
     * reported as onFailure with an empty code.
     */
    public void checkAccountLinking(LinkStatusCallback callback, Bundle bundle) {
        SdkLog.logInfo("HttpRequestClient", "Request checkAccountLinkingStatus");

        try {
            // Server id 109 takes its base URL from UrlProvider.getServiceBaseUrl, and the XML
            // format installs the TikXml converter for LinkStatusResult.
            createRetrofit(109, "XML").create(LinkStatusApi.class)
                    .checkLinkStatus(
                            "application/x-www-form-urlencoded",
                            "Bearer " + bundle.getString("access_token", ""),
                            bundle.getString("client_id", ""),
                            bundle.getString("user_id", ""),
                            bundle.getString("user_id", ""),
                            bundle.getString("partner_client_id", "")
                    ).enqueue(new Callback<LinkStatusResult>() {

                @Override
                public void onFailure(Call<LinkStatusResult> call, Throwable th) {
                    SdkLog.logException("HttpRequestClient", "checkAccountLinkingStatus request Failure", th);
                    callback.onFailure("");
                }

                @Override
                public void onResponse(Call<LinkStatusResult> call, Response<LinkStatusResult> response) {
                    String failureCode = "";
                    invokeLogResponse(HttpRequestClient.this, response.code(), response.message());
                    LinkStatusResult linkStatusResult = null;
                    // Retrofit sets errorBody only for non-2xx responses, so this branch parses
                    // the XML error to get a code. If parsing throws IOException, the callback
                    // fails with an empty code and the status check below is skipped.
                    if (response.errorBody() != null) {
                        try {
                            linkStatusResult = invokeParseXmlError(HttpRequestClient.this, response.errorBody());
                            invokeLogError(HttpRequestClient.this, response.message(), linkStatusResult.getCode(), linkStatusResult.getDescription());
                        } catch (IOException e) {
                            SdkLog.logError("HttpRequestClient", "IOException occurred during parseErrorResponseWithXMLResult");
                            callback.onFailure(failureCode);
                            return;
                        }
                    }
                    // Success needs status exactly 200 and a decoded body, so a 201 response, for
                    // example, falls through to failure.
                    if (response.code() == 200 && response.body() != null) {
                        callback.onSuccess();
                        return;
                    }
                    LinkStatusCallback linkStatusCallback = callback;
                    // linkStatusResult stays null when there was no error body, as with a 200 that
                    // has no body, so the failure code stays empty.
                    if (linkStatusResult != null) {
                        failureCode = linkStatusResult.getCode();
                    }
                    linkStatusCallback.onFailure(failureCode);
                }
            });
        } catch (Exception exception) {
            SdkLog.logException("HttpRequestClient", "Exception occurred during checkAccountLinkingStatus", exception);
            callback.onFailure("");
        }
    }

    /**
     * Calls the whoareyou endpoint on the default base URL (server id 101) with the JSON
     * converter. A 200 with a body is stored in ServerConfig before onSuccess, so code run from
     * the callback can already read it.
     */
    public void checkDomain(final Context context, final DomainCallback domainCallback) {
        SdkLog.logInfo("HttpRequestClient", "Request CheckDomain");
        try {
            final Retrofit retrofit = createRetrofit(101, "JSON");
            retrofit.create(IdmApi.class).getWhoAreYou().enqueue(new Callback<DomainResponse>() {
                @Override
                public void onResponse(Call<DomainResponse> call, Response<DomainResponse> response) {
                    invokeLogResponse(HttpRequestClient.this, response.code(), response.message());
                    if (response.code() == 200 && response.body() != null) {
                        ServerConfig.getInstance().setDomainResponse(context, response.body());
                        SdkLog.logVerbose("HttpRequestClient", response.body().toString());
                        domainCallback.onSuccess(response.body());
                        return;
                    }
                    // Non-200 responses only have their JSON error logged, and
                    // domainCallback.onFailure receives no detail.
                    invokeShowErrorJson(HttpRequestClient.this, retrofit, response.errorBody());
                    domainCallback.onFailure();
                }

                @Override
                public void onFailure(Call<DomainResponse> call, Throwable th) {
                    SdkLog.logException("HttpRequestClient", "checkDomain request Failure", th);
                    domainCallback.onFailure();
                }
            });
        } catch (Exception exception) {
            SdkLog.logException("HttpRequestClient", "Exception occurred during checkDomain", exception);
            domainCallback.onFailure();
        }
    }

    /**
     * Sends the app id both in the x-osp-appId header and as a Basic credential: its UTF-8 bytes
     * Base64-encoded with flag 2 (Base64.NO_WRAP), so the header value has no line break. The
     * country code from DeviceUtil goes in the query, and server id 102 selects the base URL.
     */
    public void getEntryPointOfIdm(Context context, final EntryPointCallback entryPointCallback) {
        SdkLog.logInfo("HttpRequestClient", "Request getEntryPointOfIdm");
        String appId = "<APP_ID>";
        String encodeToString = Base64.encodeToString(appId.getBytes(Charset.forName("UTF-8")), 2);
        try {
            final Retrofit retrofit = createRetrofit(102, "JSON");
            retrofit.create(IdmApi.class).getEntryPoint(appId, "Basic " + encodeToString, DeviceUtil.getCountryCode(context)).enqueue(new Callback<EntryPointResponse>() {

                @Override
                public void onFailure(Call<EntryPointResponse> call, Throwable th) {
                    SdkLog.logException("HttpRequestClient", "getEntryPointOfIdm request Failure", th);
                    entryPointCallback.onFailure();
                }

                @Override
                public void onResponse(Call<EntryPointResponse> call, Response<EntryPointResponse> response) {
                    invokeLogResponse(HttpRequestClient.this, response.code(), response.message());
                    if (response.code() == 200 && response.body() != null) {
                        // Cached before onSuccess, so ServerConfig already holds the entry point
                        // when the callback runs.
                        ServerConfig.getInstance().setEntryPointResponse(response.body());
                        SdkLog.logVerbose("HttpRequestClient", response.body().toString());
                        entryPointCallback.onSuccess(response.body());
                        return;
                    }
                    invokeShowErrorJson(HttpRequestClient.this, retrofit, response.errorBody());
                    entryPointCallback.onFailure();
                }
            });
        } catch (Exception exception) {
            SdkLog.logException("HttpRequestClient", "Exception occurred during getEntryPointOfIdm", exception);
            entryPointCallback.onFailure();
        }
    }

    /**
     * Builds a new OkHttp builder on every call, with BASIC request and response logging and a
     * direct connection that ignores any system proxy. With a keystore, a TLSv1.2 SSLContext is
     * set up from a TrustManagerFactory over that store. The first trust manager, cast to
     * X509TrustManager, is passed to OkHttp together with the socket factory.
     */
    public final OkHttpClient.Builder buildHttpClient() throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException {
        String tag = "HttpRequestClient";
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okhttp3.logging.HttpLoggingInterceptor httpLoggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
        okhttp3.logging.HttpLoggingInterceptor.Level logLevel = okhttp3.logging.HttpLoggingInterceptor.Level.BASIC;
        httpLoggingInterceptor.setLevel(logLevel);
        okHttpClientBuilder.addInterceptor(httpLoggingInterceptor);
        SdkLog.logVerbose(tag, "set http client no proxy");
        okHttpClientBuilder.proxy(Proxy.NO_PROXY);
        SSLContext instance = SSLContext.getInstance("TLSv1.2");
        if (this.keyStore != null) {
            TrustManagerFactory instance2 = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            instance2.init(this.keyStore);
            instance.init(null, instance2.getTrustManagers(), null);
            okHttpClientBuilder.sslSocketFactory(instance.getSocketFactory(), (X509TrustManager) instance2.getTrustManagers()[0]);
            SdkLog.logInfo(tag, "Security=[true]");
        } else {
            SdkLog.logInfo(tag, "Security=[false]");
        }
        return okHttpClientBuilder;
    }

    /**
     * Server id 101 maps to UrlProvider.getDefaultBaseUrl and every other id to
     * getServiceBaseUrl(serverId). Each call builds a new Retrofit and a new OkHttp client, so
     * requests share no client.
     */
    public final Retrofit createRetrofit(int serverId, String format) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException {
        String domainUrl = serverId == 101 ? UrlProvider.getDefaultBaseUrl() : UrlProvider.getServiceBaseUrl(serverId);
        // 65535 is only a no-match marker, and any value other than 0 takes the default branch.
        char formatIndex = 65535;
        // The hash case only narrows the match and the equals check decides, so only the exact
        // string XML selects index 0.
        switch (format.hashCode()) {
            case 87031:
                if (format.equals("XML")) {
                    formatIndex = 0;
                }
                break;
        }
        switch (formatIndex) {
            // exceptionOnUnreadXml(false) skips XML elements that have no mapped field instead of
            // failing the parse.
            case 0:
                return new Retrofit.Builder()
                        .baseUrl(domainUrl)
                        .client(buildHttpClient().build())
                        .addConverterFactory(TikXmlConverterFactory.create(new com.tickaroo.tikxml.TikXml.Builder().exceptionOnUnreadXml(false).build()))
                        .build();
            // Lenient Gson also accepts loosely formed JSON, such as unquoted names or
            // single-quoted strings.
            default:
                // any format other than XML is treated as JSON
                return new Retrofit.Builder()
                        .baseUrl(domainUrl)
                        .client(buildHttpClient().build())
                        .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                        .build();
        }
    }

    /**
     * Decodes an XML error body into LinkStatusResult with a new TikXml that ignores unknown
     * elements. It reads from the body's source, which consumes the body, and read or parse errors
     * surface as IOException.
     */
    public final LinkStatusResult parseXmlError(ResponseBody responseBody) throws IOException {
        com.tickaroo.tikxml.TikXml tikXml = new com.tickaroo.tikxml.TikXml.Builder().exceptionOnUnreadXml(false).build();
        return tikXml.read(responseBody.source(), LinkStatusResult.class);
    }

    public final void logError(String error, String code, String description) {
        SdkLog.logInfo("HttpRequestClient", "===================== ERROR ======================");
        SdkLog.logInfo("HttpRequestClient", "Error = [" + error + "]");
        SdkLog.logInfo("HttpRequestClient", "Code = [" + code + "]");
        SdkLog.logInfo("HttpRequestClient", "Descrption = [" + description + "]");
        SdkLog.logInfo("HttpRequestClient", "==================================================");
    }

    /**
     * A null body is ignored. Otherwise the body is decoded with the given retrofit's converter,
     * which for the JSON instances is lenient Gson. An IOException during decoding is logged and
     * swallowed.
     */
    public final void showErrorJson(Retrofit retrofit, ResponseBody responseBody) {
        if (responseBody != null) {
            try {
                ErrorResult errorResult = (ErrorResult) retrofit.responseBodyConverter(ErrorResult.class, new Annotation[0]).convert(responseBody);
                if (errorResult != null) {
                    logError(errorResult.getError(), errorResult.getCode(), errorResult.getDescription());
                }
            } catch (IOException e) {
                SdkLog.logError("HttpRequestClient", "IOException occurred during showErrorResponseWithJSONResult");
            }
        }
    }

    public final void logResponse(int responseCode, String responseMessage) {
        SdkLog.logInfo("HttpRequestClient", "==================== RESPONSE ====================");
        SdkLog.logInfo("HttpRequestClient", "ResponseCode = [" + responseCode + "]");
        SdkLog.logInfo("HttpRequestClient", "ResponseMessage = [" + responseMessage + "]");
        SdkLog.logInfo("HttpRequestClient", "==================================================");
    }

    /**
     * Always returns the one instance held by SingletonHolder.
     */
    public static HttpRequestClient getInstance() {
        return SingletonHolder.get();
    }

    /**
     * Builds an empty keystore of the platform default type (load with null creates it empty). It
     * then copies every AndroidCAStore certificate whose alias starts with system:, so
     * user-installed CAs are left out of the trust set.
     */
    public HttpRequestClient() {
        if (this.keyStore == null) {
            try {
                this.keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                this.keyStore.load(null, null);
                KeyStore instance = KeyStore.getInstance("AndroidCAStore");
                instance.load(null, null);
                Enumeration<String> aliases = instance.aliases();
                while (aliases.hasMoreElements()) {
                    String nextElement = aliases.nextElement();
                    if (nextElement.startsWith("system:")) {
                        this.keyStore.setCertificateEntry(nextElement, instance.getCertificate(nextElement));
                    }
                }
            } catch (Exception e) {
                // Any failure is only logged. If it happened before keyStore was assigned,
                // keyStore stays null and requests use default trust.
                SdkLog.logException("HttpRequestClient", "Failed to create a keystore containing our trusted system CAs", e);
            }
        }
    }

    /**
     * These static forwarders let the anonymous Callback classes reach the instance helpers
     * through HttpRequestClient.this.
     */
    public static void invokeLogResponse(HttpRequestClient httpRequestClient, int responseCode, String responseMessage) {
        httpRequestClient.logResponse(responseCode, responseMessage);
    }

    public static void invokeShowErrorJson(HttpRequestClient httpRequestClient, Retrofit retrofit, ResponseBody responseBody) {
        httpRequestClient.showErrorJson(retrofit, responseBody);
    }

    public static LinkStatusResult invokeParseXmlError(HttpRequestClient httpRequestClient, ResponseBody responseBody) throws IOException {
        return httpRequestClient.parseXmlError(responseBody);
    }

    public static void invokeLogError(HttpRequestClient httpRequestClient, String error, String code, String description) {
        httpRequestClient.logError(error, code, description);
    }
}
