package auth;

import account.sdk.DeviceUtil;
import account.sdk.Encryptor;
import account.sdk.SdkLog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ServerConfig {
    public static String getRequestUrl(String baseUrl, String path) {
        return buildRequestUrl(baseUrl, path);
    }

    public static String buildRequestUrl(String baseUrl, String path) {
        String protocol = (baseUrl.contains("https://") || baseUrl.contains("http://")) ? "" : "https://";
        String requestUrl = protocol + baseUrl + path;
        // Query strings may carry tokens, so only the part before '?' is logged
        int queryStart = path != null ? path.indexOf('?') : -1;
        String loggedPath = queryStart >= 0 ? path.substring(0, queryStart) : path;
        SdkLog.logVerbose("UrlManager", "SaAuthManager::getRequestURL _BaseURL : " + baseUrl + " _Path : " + loggedPath + " RequestUrl : " + protocol + baseUrl + loggedPath);
        return requestUrl;
    }

    public static class SignUpUrls {
        /**
         * Form-encodes one query value as UTF-8, so "a b&c" becomes "a+b%26c"; null or empty input
         * returns "" so the parameter is still written, as in "&mode=".
         */
        public static String encodeParam(String origin) {
            if (TextUtils.isEmpty(origin)) {
                SdkLog.logInfo("UrlManager", "origin text is null or empty");
                return "";
            }

            try {
                return URLEncoder.encode(origin, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                SdkLog.logError("UrlManager", "UnsupportedEncodingException occurred : " + e);
                return "";
            }
        }

        /**
         * The request object from buildAuthRequest is encrypted with the key from the current
         * entry-point response, and the base comes from the entry-point value for the same
         * serviceType rather than from UrlProvider.
         */
        public static String buildSignUpUrl(Context context, Bundle bundle, int serviceType, String deviceInfo, String mode) {
            ServiceParams params = buildAuthRequest(context, bundle, serviceType, deviceInfo);
            // Stays empty if anything in the try block throws, for example while encrypting, and
            // the URL then falls back to the bare base with no query at all.
            String encodedParams = "";
            
            try {
                encodedParams = "?locale=" + encodeParam(DeviceUtil.getLocaleCode()) + 
                        "&svcParam=" + Encryptor.buildEncryptedRequest(params, account.sdk.ServerConfig.getInstance().getEntryPointResponse().getEncryptionKey()) + 
                        "&mode=" + encodeParam(mode);
            } catch (Exception e) {
                SdkLog.logException("UrlManager", "Exception occurred during getUrlForSignUp", e);
            }
            
            String baseUrl = account.sdk.ServerConfig.getInstance().getEntryPointValue(serviceType);
            return ServerConfig.getRequestUrl(baseUrl, encodedParams);
        }

        /**
         * Reads client_id and access_token from the bundle, defaulting each to "", and appends
         * them with the locale, country and mode; the base is the one UrlProvider returns for
         * service type 112.
         */
        public static String buildConnectedServiceUrl(Bundle config, String locale, String country, String mode) {
            String clientId = config.getString("client_id", "");
            String token = config.getString("access_token", "");
            String path = "/mobile/myprofile/settings/direct/connectedService.do?serviceID=" + encodeParam(clientId) + 
                    "&tokenValue=" + encodeParam(token) + 
                    "&languageCode=" + encodeParam(locale) + 
                    "&countryCode=" + encodeParam(country) + 
                    "&mode=" + encodeParam(mode);
            // The path always holds the '?' added above, so indexOf never returns -1 here and only
            // the page path reaches the log.
            SdkLog.logVerbose("UrlManager", "Request URL path : " + path.substring(0, path.indexOf('?')));
            String baseUrl = UrlProvider.getServiceBaseUrl(112);
            return ServerConfig.getRequestUrl(baseUrl, path);
        }

        public static String buildDisclaimerUrl(String clientId, String serviceId, String disclaimerFlag, String state, String returnType, String authServerUrl, String linkingCode, String mode) {
            String path = "/accounts/oauth/disclaimer?clientId=" + encodeParam(clientId) + 
                    "&serviceId=" + encodeParam(serviceId) + 
                    "&disclaimerYNFlag=" + encodeParam(disclaimerFlag) + 
                    "&state=" + encodeParam(state) + 
                    "&returnType=" + encodeParam(returnType) + 
                    "&auth_server_url=" + encodeParam(stripScheme(authServerUrl)) + 
                    "&linkingCode=" + encodeParam(linkingCode) + 
                    "&mode=" + encodeParam(mode);
            SdkLog.logVerbose("UrlManager", "Request URL path : " + path);
            String baseUrl = UrlProvider.getServiceBaseUrl(110);
            return ServerConfig.getRequestUrl(baseUrl, path);
        }

        public static String stripScheme(String url) {
            if (TextUtils.isEmpty(url)) {
                return "";
            }
            
            String[] schemes = {"https://", "http://"};
            
            for (String scheme : schemes) {
                if (url.contains(scheme)) {
                    return url.split(scheme)[1];
                }
            }
            
            return url;
        }

        /**
         * Missing bundle keys become "". Every service type gets the client, redirect, state,
         * country, response-encryption and deviceInfo fields; only types 103, 104 and 105 go on to
         * the device, scope and code-challenge fields.
         */
        public static ServiceParams buildAuthRequest(Context context, Bundle bundle, int serviceType, String deviceInfo) {
            ServiceParams params = new ServiceParams();
            params.setCountryCode(DeviceUtil.getCountryCode(context));
            params.setClientId(bundle.getString("client_id", ""));
            params.setRedirectUri(bundle.getString("redirect_uri", ""));
            params.setState(bundle.getString("state", ""));
            params.setResponseEncryptionYnFlag("Y");
            params.setResponseEncryptionType("1");
            // Sends the device manufacturer and the caller's deviceInfo joined by "|".
            params.setDeviceInfo(DeviceUtil.getDeviceManufacturer() + "|" + deviceInfo);
            
            if (serviceType == 105) {
                params.setDeviceName(bundle.getString("device_name", ""));
            }
            
            // Any other service type, such as 102, returns here with only the fields above set.
            if (serviceType != 103 && serviceType != 104 && serviceType != 105) {
                return params;
            }
            
            params.setReplaceableClientId(bundle.getString("replaceable_client_id", ""));
            params.setReplaceableDevicePhysicalAddressText(bundle.getString("replaceable_device_physical_address_text", ""));
            params.setScope(bundle.getString("scope", ""));
            params.setDeviceType("APP");
            params.setDeviceModelId(DeviceUtil.getDeviceModel());
            params.setDeviceUniqueId(DeviceUtil.getAndroidId(context));
            params.setDevicePhysicalAddressText(DeviceUtil.getAnId(context));
            params.setDeviceOsVersion(DeviceUtil.getSdkVersion());
            params.setCompetitorDeviceYnFlag(DeviceUtil.getDeviceBrand());
            // The challenge is computed from the bundle's code_verifier; the verifier itself is
            // not copied into the request, only the challenge and its method label.
            params.setCodeChallenge(Encryptor.generateCodeChallenge(bundle.getString("code_verifier", "")));
            params.setCodeChallengeMethod("S256");
            
            // Type 104 adds the login ID and the birth date and name fields; type 105 adds the
            // login ID and a connect flag.
            if (serviceType == 104) {
                params.setSvcIptLoginId(bundle.getString("ipt_login_id", ""));
                params.setBirthDate(bundle.getString("birth_date", ""));
                params.setFirstName(bundle.getString("first_name", ""));
                params.setLastName(bundle.getString("last_name", ""));
            } else if (serviceType == 105) {
                String connectYn = bundle.getString("replaceable_client_connect_yn", "");
                
                // A missing or empty flag is sent as "N".
                if (TextUtils.isEmpty(connectYn)) {
                    connectYn = "N";
                }
                
                params.setSvcIptLoginId(bundle.getString("ipt_login_id", ""));
                params.setReplaceableClientConnectYn(connectYn);
            }
            
            return params;
        }
    }

    public static class UrlProvider {
        public static String getServiceBaseUrl(int serviceType) {
            if (account.sdk.ServerConfig.getInstance().getDomainResponse() == null) {
                SdkLog.logError("UrlManager", "DomainResponseData is null. checkDomain have to be called first");
                return "";
            }
            
            if (serviceType == 102 || serviceType == 112) {
                return ServerConfig.getRequestUrl(account.sdk.ServerConfig.getInstance().getDomainResponse().getAccountServerUrl(), "");
            } else if (serviceType == 109) {
                return ServerConfig.getRequestUrl(account.sdk.ServerConfig.getInstance().getDomainResponse().getAuthServerUrl(), "");
            } else if (serviceType == 110) {
                return ServerConfig.getRequestUrl(account.sdk.ServerConfig.getInstance().getDomainResponse().getAccountServerUrl(), "");
            } else {
                SdkLog.logError("UrlManager", "Not supported service type");
                return "";
            }
        }

        /** The setting signin.auth.url points the sign-in SDK at another server (tests: a local one). */
        public static String getDefaultBaseUrl() {
            // Reads no domain response, so it works before one has been loaded; the value is
            // returned as is, without the scheme check in buildRequestUrl.
            return System.getProperty("signin.auth.url", "https://auth2.samsungosp.com");
        }
    }
}
