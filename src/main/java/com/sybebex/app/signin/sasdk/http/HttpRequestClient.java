package com.sybebex.app.signin.sasdk.http;

import Bn.b_2;
import Bn.d_2;
import Bn.t_2;
import Bn.u_2;

import account.sdk.DeviceUtil;
import account.sdk.SdkLog;
import account.ServerConfig;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;

import bn.E_2;
import bn.z_2;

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

import model.DomainResponse;
import model.EntryPointResponse;
import model.ErrorResult;
import model.LinkStatusResult;

import server.UrlProvider;

public class HttpRequestClient {

    public interface DomainCallback {
        void onFailure();

        void onSuccess(DomainResponse domainResponse);
    }

    public interface EntryPointCallback {
        void onFailure();
        void onSuccess(EntryPointResponse entryPointResponse);
    }

    public interface LinkStatusApi {
        @Dn.f_2("/v2/profile/user/3rdparty/service/link/status")
        b_2<LinkStatusResult> checkLinkStatus(
                @Dn.i_2("Content-Type") String contentType,
                @Dn.i_2("Authorization") String authorization,
                @Dn.i_2("x-osp-appId") String appId,
                @Dn.i_2("x-osp-userId") String userIdHeader,
                @Dn.t_2("userID") String userId,
                @Dn.t_2("appID") String partnerAppId
        );
    }

    public interface LinkStatusCallback {
        void onFailure(String errorCode);

        void onSuccess();
    }

    public interface IdmApi {
        @Dn.f_2("/accounts/ANDROIDSDK/getEntryPoint")
        b_2<EntryPointResponse> getEntryPoint(
                @Dn.i_2("x-osp-appId") String appId,
                @Dn.i_2("Authorization") String authorization,
                @Dn.t_2("countryCode") String countryCode
        );


        @Dn.f_2("/v2/license/open/whoareyou")
        b_2<DomainResponse> getWhoAreYou();
    }

    public static class SingletonHolder {
        public static final HttpRequestClient INSTANCE = new HttpRequestClient();

        public static HttpRequestClient get() {
            return INSTANCE;
        }
    }

    public KeyStore keyStore;

    public void checkAccountLinking(LinkStatusCallback callback, Bundle bundle) {
        SdkLog.logInfo("HttpRequestClient", "Request checkAccountLinkingStatus");

        try {
            createRetrofit(109, "XML").b(LinkStatusApi.class)
                    .checkLinkStatus(
                            "application/x-www-form-urlencoded",
                            "Bearer " + bundle.getString("access_token", ""),
                            bundle.getString("client_id", ""),
                            bundle.getString("user_id", ""),
                            bundle.getString("user_id", ""),
                            bundle.getString("partner_client_id", "")
                    ).L(new d_2<LinkStatusResult>() {

                @Override
                public void a(b_2<LinkStatusResult> call, Throwable th) {
                    SdkLog.logException("HttpRequestClient", "checkAccountLinkingStatus request Failure", th);
                    callback.onFailure("");
                }

                @Override
                public void b(b_2<LinkStatusResult> call, t_2<LinkStatusResult> response) {
                    String failureCode = "";
                    invokeLogResponse(HttpRequestClient.this, response.b(), response.f());
                    LinkStatusResult linkStatusResult = null;
                    if (response.d() != null) {
                        try {
                            linkStatusResult = invokeParseXmlError(HttpRequestClient.this, response.d());
                            invokeLogError(HttpRequestClient.this, response.f(), linkStatusResult.getCode(), linkStatusResult.getDescription());
                        } catch (IOException e) {
                            SdkLog.logError("HttpRequestClient", "IOException occurred during parseErrorResponseWithXMLResult");
                            callback.onFailure(failureCode);
                        }
                    }
                    if (response.b() == 200 && response.a() != null) {
                        callback.onSuccess();
                        return;
                    }
                    LinkStatusCallback linkStatusCallback = callback;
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

    public void checkDomain(final Context context, final DomainCallback domainCallback) {
        SdkLog.logInfo("HttpRequestClient", "Request CheckDomain");
        try {
            final u_2 retrofit = createRetrofit(101, "JSON");
            retrofit.b(IdmApi.class).getWhoAreYou().L(new d_2<DomainResponse>() {
                @Override
                public void b(b_2<DomainResponse> call, t_2<DomainResponse> response) {
                    invokeLogResponse(HttpRequestClient.this, response.b(), response.f());
                    if (response.b() == 200 && response.a() != null) {
                        ServerConfig.getInstance().setDomainResponse(context, response.a());
                        SdkLog.logVerbose("HttpRequestClient", response.a().toString());
                        domainCallback.onSuccess(response.a());
                        return;
                    }
                    invokeShowErrorJson(HttpRequestClient.this, retrofit, response.d());
                    domainCallback.onFailure();
                }

                @Override
                public void a(b_2<DomainResponse> call, Throwable th) {
                    SdkLog.logException("HttpRequestClient", "checkDomain request Failure", th);
                    domainCallback.onFailure();
                }
            });
        } catch (Exception exception) {
            SdkLog.logException("HttpRequestClient", "Exception occurred during checkDomain", exception);
            domainCallback.onFailure();
        }
    }

    public void getEntryPointOfIdm(Context context, final EntryPointCallback entryPointCallback) {
        SdkLog.logInfo("HttpRequestClient", "Request getEntryPointOfIdm");
        String appId = "<APP_ID>";
        String encodeToString = Base64.encodeToString(appId.getBytes(Charset.forName("UTF-8")), 2);
        try {
            final u_2 retrofit = createRetrofit(102, "JSON");
            retrofit.b(IdmApi.class).getEntryPoint(appId, "Basic " + encodeToString, DeviceUtil.getCountryCode(context)).L(new d_2<EntryPointResponse>() {

                @Override
                public void a(b_2<EntryPointResponse> call, Throwable th) {
                    SdkLog.logException("HttpRequestClient", "getEntryPointOfIdm request Failure", th);
                    entryPointCallback.onFailure();
                }

                @Override
                public void b(b_2<EntryPointResponse> call, t_2<EntryPointResponse> response) {
                    invokeLogResponse(HttpRequestClient.this, response.b(), response.f());
                    if (response.b() == 200 && response.a() != null) {
                        ServerConfig.getInstance().setEntryPointResponse(response.a());
                        SdkLog.logVerbose("HttpRequestClient", response.a().toString());
                        entryPointCallback.onSuccess(response.a());
                        return;
                    }
                    invokeShowErrorJson(HttpRequestClient.this, retrofit, response.d());
                    entryPointCallback.onFailure();
                }
            });
        } catch (Exception exception) {
            SdkLog.logException("HttpRequestClient", "Exception occurred during getEntryPointOfIdm", exception);
            entryPointCallback.onFailure();
        }
    }

    public final z_2.a_2 buildHttpClient() throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException {
        String tag = "HttpRequestClient";
        z_2.a_2 okHttpClientBuilder = new z_2.a_2();
        pn.a_2 httpLoggingInterceptor = new pn.a_2();
        pn.a_2.a_3 logLevel = pn.a_2.a_3.BASIC;
        httpLoggingInterceptor.d(logLevel);
        okHttpClientBuilder.a(httpLoggingInterceptor);
        SdkLog.logVerbose(tag, "set http client no proxy");
        okHttpClientBuilder.K(Proxy.NO_PROXY);
        SSLContext instance = SSLContext.getInstance("TLSv1.2");
        if (this.keyStore != null) {
            TrustManagerFactory instance2 = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            instance2.init(this.keyStore);
            instance.init(null, instance2.getTrustManagers(), null);
            okHttpClientBuilder.M(instance.getSocketFactory(), (X509TrustManager) instance2.getTrustManagers()[0]);
            SdkLog.logInfo(tag, "Security=[true]");
        } else {
            SdkLog.logInfo(tag, "Security=[false]");
        }
        return okHttpClientBuilder;
    }

    public final u_2 createRetrofit(int serverId, String format) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException {
        String domainUrl = serverId == 101 ? UrlProvider.Urls.getDomainUrl() : UrlProvider.Urls.getUrl(serverId);
        char formatIndex = 65535;
        switch (format.hashCode()) {
            case 87031:
                if (format.equals("XML")) {
                    formatIndex = 0;
                }
                break;
        }
        switch (formatIndex) {
            case 0:
                return new u_2.b_2()
                        .c(domainUrl)
                        .f(buildHttpClient().b())
                        .a(TikXmlConverterFactory.create(new com.tickaroo.tikxml.TikXml.Builder().exceptionOnUnreadXml(false).build()))
                        .d();
            default:
                // any format other than XML is treated as JSON
                return new u_2.b_2()
                        .c(domainUrl)
                        .f(buildHttpClient().b())
                        .a(Cn.a_2.f(new GsonBuilder().f().b()))
                        .d();
        }
    }

    public final LinkStatusResult parseXmlError(E_2 responseBody) throws IOException {
        com.tickaroo.tikxml.TikXml tikXml = new com.tickaroo.tikxml.TikXml.Builder().exceptionOnUnreadXml(false).build();
        return tikXml.read(responseBody.p1(), LinkStatusResult.class);
    }

    public final void logError(String error, String code, String description) {
        SdkLog.logInfo("HttpRequestClient", "===================== ERROR ======================");
        SdkLog.logInfo("HttpRequestClient", "Error = [" + error + "]");
        SdkLog.logInfo("HttpRequestClient", "Code = [" + code + "]");
        SdkLog.logInfo("HttpRequestClient", "Descrption = [" + description + "]");
        SdkLog.logInfo("HttpRequestClient", "==================================================");
    }

    public final void showErrorJson(u_2 retrofit, E_2 responseBody) {
        if (responseBody != null) {
            try {
                ErrorResult errorResult = (ErrorResult) retrofit.h(ErrorResult.class, new Annotation[0]).a(responseBody);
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

    public static HttpRequestClient getInstance() {
        return SingletonHolder.get();
    }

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
                SdkLog.logException("HttpRequestClient", "Failed to create a keystore containing our trusted system CAs", e);
            }
        }
    }

    public static void invokeLogResponse(HttpRequestClient httpRequestClient, int responseCode, String responseMessage) {
        httpRequestClient.logResponse(responseCode, responseMessage);
    }

    public static void invokeShowErrorJson(HttpRequestClient httpRequestClient, u_2 retrofit, E_2 responseBody) {
        httpRequestClient.showErrorJson(retrofit, responseBody);
    }

    public static LinkStatusResult invokeParseXmlError(HttpRequestClient httpRequestClient, E_2 responseBody) throws IOException {
        return httpRequestClient.parseXmlError(responseBody);
    }

    public static void invokeLogError(HttpRequestClient httpRequestClient, String error, String code, String description) {
        httpRequestClient.logError(error, code, description);
    }
}
