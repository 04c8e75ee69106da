/*
 * Builds the URLs the SDK opens for its web flows (sign-in, sign-up, partner sign-up, password
 * confirmation and change, sign-out, profile) and for two bootstrap endpoints. Each web-flow
 * builder reads a base entry point from the entry-point response held by ServerConfig. It fills a
 * fresh ServiceParams with caller values and device data, then encrypts it with the key from that
 * same response. The locale and the encrypted svcParam are appended as a query. buildRequestUrl
 * then adds the https prefix and, in staging, the stg- marker; the entry-point response must be
 * loaded before any web-flow builder runs.
 */
package com.sybebex.app.signin.sasdk.server;

import android.content.Context;
import android.util.Log;

import account.sdk.DeviceUtil;
import account.sdk.Encryptor;
import account.sdk.ServerConfig;

import auth.ServiceParams;

import com.sec.android.milksdk.core.util.RegionUtil;

public class UrlManager {
    /**
     * Static-only holders; the private constructors keep them from being instantiated.
     */
    public static class OspVer20 {
        
        public static class ChromeUrl {
            private ChromeUrl() {
            }

    		/**
    		 * SignIn Webview Activity 경로 생성
    		 * @param context SDK 사용 앱의 Context
    		 * @param clientId 가입자가 등록한 clientId
    		 * @param redirectURL authorization code가 응답으로 전달되는 URL
    		 * @param state redirect_uri를 통과하는 값으로 CSRF 공격을 막기 위해 사용, 요청과 응답의 값이 같은지 검사
    		 * @param replaceableClientId 교체가입용 Client ID
    		 * @param replaceableDevicePhysicalAddressText 교체가입용 단말physical address
    		 * @param svcIptLgnId Partner Account 종류
    		 * @param scope 요청한 계정 권한 DataSet
    		 * @param codeChallenge code_challenge
    		 * @param replaceableClientConnectYN 교체가입용 Client ID의 ClientConnectYN 정보
    		 * @param deviceInfo 추가 디바이스 정보
    		 * @return 로그인 Webview 주소
    		 */
        	public static String getUrlForSignIn(Context context, String clientId, String redirectURL, String state, String replaceableClientId,
                                                  String replaceableDevicePhysicalAddressText, String svcIptLgnId, String scope, String codeChallenge, String replaceableClientConnectYN, String deviceInfo) {
        		// getEntryPointResponse is called before anything else, so it must return a
        		// response object or this line throws.
        		String baseUrl = urlConfig.getEntryPointResponse().getSignInEntryPoint();

        		ServiceParams svcParam = composeAPIParamForSignIn(context, clientId, redirectURL, state, replaceableClientId, replaceableDevicePhysicalAddressText, svcIptLgnId, scope, codeChallenge, replaceableClientConnectYN, deviceInfo);

                String requestUrl = "";
                try {
                    // The query has the form ?locale=<code>&svcParam=<encrypted params>. Every
                    // builder uses the same encryption key from the entry-point response.
                    requestUrl = "?locale=" + DeviceUtil.getLocaleCode()
                            + "&svcParam="
                            + Encryptor.buildEncryptedRequest(svcParam, urlConfig.getEntryPointResponse().getEncryptionKey());
                } catch (Exception e) {
                    // If building the encrypted parameter fails, the query stays empty, so the
                    // caller receives the bare entry-point URL without locale or svcParam.
                    Log.i("[SA_SDK]UrlManager", "Exception during encryption - " + e);
                }
                
                return buildRequestUrl(baseUrl, requestUrl);
        	}
        	
        	/**
        	 * SignUp Webview Activity 경로 생성
        	 * @param context SDK 사용 앱의 Context
        	 * @param clientId 가입자가 등록한 clientId
        	 * @param replaceableClientId 교체가입용 Client ID
        	 * @param replaceableDevicePhysicalAddressText 교체가입용 단말physical address
        	 * @param redirectURL authorization code가 응답으로 전달되는 URL. 보안을 위해 등록하는 것을 권장
        	 * @param state redirect_uri를 통과하는 값으로 CSRF 공격을 막기 위해 사용, 요청과 응답의 값이 같은지 검사
        	 * @param scope 요청한 계정 권한 DataSet
        	 * @param codeChallenge code_challenge
        	 * @return 회원가입 Webview 주소
        	 */
        	public static String getUrlForSignUp(Context context, String clientId, String replaceableClientId, String replaceableDevicePhysicalAddressText,
                                                  String redirectURL, String state, String scope, String codeChallenge, String deviceInfo) {
        		// The query layout and error handling match sign-in; only the entry point and the
        		// encrypted parameter set differ.
        		String baseUrl = urlConfig.getEntryPointResponse().getSignUpEntryPoint();

        		ServiceParams svcParam = composeAPIParamForSignUp(context, clientId, replaceableClientId, replaceableDevicePhysicalAddressText, redirectURL, state, scope, codeChallenge, deviceInfo);

                String requestUrl = "";
                try {
                    requestUrl = "?locale=" + DeviceUtil.getLocaleCode()
                            + "&svcParam="
                            + Encryptor.buildEncryptedRequest(svcParam, urlConfig.getEntryPointResponse().getEncryptionKey());
                } catch (Exception e) {
                    Log.i("[SA_SDK]UrlManager", "Exception during encryption - " + e);
                }

                return buildRequestUrl(baseUrl, requestUrl);	
        	}
        	
        	/**
        	 * SignUp Webview Activity 경로 생성
        	 * @param context SDK 사용 앱의 Context
        	 * @param clientId 가입자가 등록한 clientId
        	 * @param redirectURL authorization code가 응답으로 전달되는 URL. 보안을 위해 등록하는 것을 권장
        	 * @param state redirect_uri를 통과하는 값으로 CSRF 공격을 막기 위해 사용, 요청과 응답의 값이 같은지 검사
        	 * @param replaceableClientId 교체가입용 Client ID
        	 * @param replaceableDevicePhysicalAddressText 교체가입용 단말physical address
        	 * @param svcIptLgnId Partner Account 종류
        	 * @param birthDate 생일 (yyyyMMdd)
        	 * @param firstName First Name
        	 * @param lastName Last Name
        	 * @param scope 요청한 계정 권한 DataSet
        	 * @param codeChallenge code_challenge
        	 * @return 회원가입 Webview 주소
        	 */
        	public static String getUrlForSignUpWithPartnerAccount(Context context, String clientId, String redirectURL, String state, String replaceableClientId,
                                                                    String replaceableDevicePhysicalAddressText, String svcIptLgnId, String birthDate, String firstName, String lastName, String scope, String codeChallenge, String deviceInfo) {
        		// Shares the sign-up entry point with getUrlForSignUp; what differs is the
        		// encrypted parameters, which add the partner login id, birth date and names.
        		String baseUrl = urlConfig.getEntryPointResponse().getSignUpEntryPoint();

        		ServiceParams svcparam = composeAPIParamForSignUpWithPartnerAccount(context, clientId, redirectURL, state, replaceableClientId, replaceableDevicePhysicalAddressText, svcIptLgnId, birthDate, firstName, lastName, scope, codeChallenge, deviceInfo);
                String requestUrl = "";
                try {
                    requestUrl = "?locale=" + DeviceUtil.getLocaleCode()
                            + "&svcParam="
                            + Encryptor.buildEncryptedRequest(svcparam, urlConfig.getEntryPointResponse().getEncryptionKey());
                } catch (Exception e) {
                    Log.i("[SA_SDK]UrlManager", "Exception during encryption - " + e);
                }

                return buildRequestUrl(baseUrl, requestUrl);
        	}
        	
        	/**
        	 * confirm-pwd Webview Activity 경로 생성
        	 * @param context SDK 사용 앱의 Context
        	 * @param clientId 가입자가 등록한 clientId
        	 * @param redirectURL authorization code가 응답으로 전달되는 URL. 보안을 위해 등록하는 것을 권장
        	 * @param state redirect_uri를 통과하는 값으로 CSRF 공격을 막기 위해 사용, 요청과 응답의 값이 같은지 검사
        	 * @param deviceInfo_Wifi 디바이스 물리 주소
        	 * @return 비밀번호 확인하는 화면 Activity Url 주소
        	 */
    		public static String getUrlForConfirmPassword(Context context, String clientId, String redirectURL, String state, String deviceInfo_Wifi) {
        		// Takes its base from the confirm-password entry point; the call order and the
        		// fallback on encryption failure match the sign-in builder.
        		String baseUrl = urlConfig.getEntryPointResponse().getConfirmPasswordEntryPoint();
        		
        		ServiceParams svcparam = composeAPIParamForConfirmPassword(context, clientId, redirectURL, state, deviceInfo_Wifi);

                String requestUrl = "";
                try {
                    requestUrl = "?locale=" + DeviceUtil.getLocaleCode()
                            + "&svcParam="
                            + Encryptor.buildEncryptedRequest(svcparam, urlConfig.getEntryPointResponse().getEncryptionKey());
                } catch (Exception e) {
                    Log.i("[SA_SDK]UrlManager", "Exception during encryption - " + e);
                }
        		
                return buildRequestUrl(baseUrl, requestUrl);
        	}

        	
        	/**
        	 * signOut Webview Activity 경로 생성
        	 * @param context SDK 사용 앱의 Context
        	 * @param clientId 가입자가 등록한 clientId
        	 * @param redirectURL 값을 넣지 않아도 됨
        	 * @param state 값을 넣지 않아도 됨
        	 * @param deviceInfo_Wifi 값을 넣지 않아도 됨
        	 * @return 로그아웃 Webview 주소
        	 */
        	public static String getUrlForSignOut(Context context, String clientId, String redirectURL, String state, String deviceInfo_Wifi) {
        		// redirectURL, state and deviceInfo_Wifi are handed to the setters as given. A
        		// null deviceInfo_Wifi becomes the text null after the manufacturer and '|'.
        		String baseUrl = urlConfig.getEntryPointResponse().getSignOutEntryPoint();

        		ServiceParams svcparam = composeAPIParamForSignOut(context, clientId, redirectURL, state, deviceInfo_Wifi);
                String requestUrl = "";
                try {
                    requestUrl = "?locale=" + DeviceUtil.getLocaleCode()
                            + "&svcParam="
                            + Encryptor.buildEncryptedRequest(svcparam, urlConfig.getEntryPointResponse().getEncryptionKey());
                } catch (Exception e) {
                    Log.i("[SA_SDK]UrlManager", "Exception during encryption - " + e);
                }

                return buildRequestUrl(baseUrl, requestUrl);
        	}
        	
        	/**
        	 * Builds the change-password URL from its own entry point, with the same reduced
        	 * parameter set as confirm password and sign-out.
        	 */
        	public static String getUrlForChangePassword(Context context, String clientId, String redirectURL, String state, String deviceInfo) {
        		String baseUrl = urlConfig.getEntryPointResponse().getChangePasswordEntryPoint();

        		ServiceParams svcparam = composeAPIparamForChangePassword(context, clientId, redirectURL, state, deviceInfo);
                String requestUrl = "";
                try {
                    requestUrl = "?locale=" + DeviceUtil.getLocaleCode()
                            + "&svcParam="
                            + Encryptor.buildEncryptedRequest(svcparam, urlConfig.getEntryPointResponse().getEncryptionKey());
                } catch (Exception e) {
                    Log.i("[SA_SDK]UrlManager", "Exception during encryption - " + e);
                }

                return buildRequestUrl(baseUrl, requestUrl);
        	}
        	
        	/**
        	 * userProfileData Activity 경로 생성
        	 * @param context SDK 사용 앱의 Context
        	 * @param clientId 가입자가 등록한 clientId
        	 * @param redirectURL authorization code가 응답으로 전달되는 URL. 보안을 위해 등록하는 것을 권장
        	 * @param state redirect_uri를 통과하는 값으로 CSRF 공격을 막기 위해 사용, 요청과 응답의 값이 같은지 검사
        	 * @param deviceInfo_Wifi 디바이스 물리 주소
        	 * @return 사용자 프로파일 조회 Webview 주소
        	 */
        	public static String getUrlForUserProfileData(Context context, String clientId, String redirectURL, String state, String deviceInfo_Wifi) {
        		// Uses the sign-in entry point; the only thing that differs from getUrlForSignIn
        		// is the smaller parameter set it encrypts.
        		String baseUrl = urlConfig.getEntryPointResponse().getSignInEntryPoint();
        		
        		ServiceParams svcParam = composeAPIparamForUserProfileData(context, clientId, redirectURL, state, deviceInfo_Wifi);
                String requestUrl = "";
                try {
                    requestUrl = "?locale=" + DeviceUtil.getLocaleCode()
                            + "&svcParam="
                            + Encryptor.buildEncryptedRequest(svcParam, urlConfig.getEntryPointResponse().getEncryptionKey());
                } catch (Exception e) {
                    Log.i("[SA_SDK]UrlManager", "Exception during encryption - " + e);
                }

                return buildRequestUrl(baseUrl, requestUrl);
        	}
        	
        	//SignIn에 필요한 파라매터들 생성
            private static ServiceParams composeAPIParamForSignIn(Context context, String clientId, String redirectURL, String state, String replaceableClientId,
                                                           String replaceableDevicePhysicalAddressText, String svcIptLgnId, String scope, String codeChallenge, String replaceableClientConnectYN, String deviceInfo) {
                // A new ServiceParams for every call, so no values carry over from one URL to the
                // next.
                ServiceParams svcParamVO = new ServiceParams();
                // Country code and device data come from DeviceUtil on each call, not from the
                // caller.
                svcParamVO.setCountryCode(DeviceUtil.getCountryCode(context));
                svcParamVO.setClientId(clientId);
                svcParamVO.setReplaceableClientId(replaceableClientId);
                svcParamVO.setReplaceableDevicePhysicalAddressText(replaceableDevicePhysicalAddressText);
                svcParamVO.setState(state);
                svcParamVO.setScope(scope);
                // The device type APP and the response-encryption values Y and 1 are fixed, and
                // every flow in this class sets the encryption values the same way.
                svcParamVO.setDeviceType("APP");
                svcParamVO.setDeviceModelId(DeviceUtil.getDeviceModel());
                svcParamVO.setDeviceUniqueId(DeviceUtil.getAndroidId(context));
                svcParamVO.setDevicePhysicalAddressText(DeviceUtil.getAnId(context));
                svcParamVO.setDeviceOsVersion(DeviceUtil.getSdkVersion());
                svcParamVO.setCompetitorDeviceYnFlag(DeviceUtil.getDeviceBrand());
                svcParamVO.setSvcIptLoginId(svcIptLgnId);
                svcParamVO.setRedirectUri(redirectURL);
                svcParamVO.setResponseEncryptionYnFlag("Y");
                svcParamVO.setResponseEncryptionType("1");
                // The caller's challenge is forwarded unchanged and always declared as S256, so it
                // has to have been derived with that method.
                svcParamVO.setCodeChallenge(codeChallenge);
                svcParamVO.setCodeChallengeMethod("S256");
                svcParamVO.setReplaceableClientConnectYn(replaceableClientConnectYN);
                // Example: a manufacturer value M with deviceInfo abc gives M|abc; a null
                // deviceInfo gives M|null through string concatenation.
                String deviceinfo = DeviceUtil.getDeviceManufacturer() + "|" + deviceInfo;
                svcParamVO.setDeviceInfo(deviceinfo);
                
                return svcParamVO;
            }
        	
        	//SignUp에 필요한 파라매터들 생성
            private static ServiceParams composeAPIParamForSignUp(Context context, String clientId, String replaceableClientId,
                                                           String replaceableDevicePhysicalAddressText, String redirectURL, String state, String scope, String codeChallenge, String deviceInfo) {
                // Same fields as sign-in, minus the partner login id and the replaceable connect
                // flag.
                ServiceParams svcParamVO = new ServiceParams();
                svcParamVO.setCountryCode(DeviceUtil.getCountryCode(context));
                svcParamVO.setClientId(clientId);
                svcParamVO.setReplaceableClientId(replaceableClientId);
                svcParamVO.setReplaceableDevicePhysicalAddressText(replaceableDevicePhysicalAddressText);
                svcParamVO.setState(state);
                svcParamVO.setScope(scope);
                svcParamVO.setDeviceType("APP");
                svcParamVO.setDeviceModelId(DeviceUtil.getDeviceModel());
                svcParamVO.setDeviceUniqueId(DeviceUtil.getAndroidId(context));
                svcParamVO.setDevicePhysicalAddressText(DeviceUtil.getAnId(context));
                svcParamVO.setDeviceOsVersion(DeviceUtil.getSdkVersion());
                svcParamVO.setCompetitorDeviceYnFlag(DeviceUtil.getDeviceBrand());
                svcParamVO.setRedirectUri(redirectURL);
                svcParamVO.setResponseEncryptionYnFlag("Y");
                svcParamVO.setResponseEncryptionType("1");			
                svcParamVO.setCodeChallenge(codeChallenge);
                svcParamVO.setCodeChallengeMethod("S256");
                String deviceinfo = DeviceUtil.getDeviceManufacturer() + "|" + deviceInfo;
                svcParamVO.setDeviceInfo(deviceinfo);
                
                return svcParamVO;
            }
        	
            /**
             * Builds the sign-in field set without the replaceable connect flag and adds
             * birthDate, firstName and lastName. birthDate is forwarded as given, with no format
             * check here.
             */
            private static ServiceParams composeAPIParamForSignUpWithPartnerAccount(Context context, String clientId, String redirectURL, String state, String replaceableClientId,
                                                                             String replaceableDevicePhysicalAddressText, String svcIptLgnId, String birthDate, String firstName, String lastName, String scope, String codeChallenge, String deviceInfo) {
                ServiceParams svcParamVO = new ServiceParams();
                svcParamVO.setCountryCode(DeviceUtil.getCountryCode(context));
                svcParamVO.setClientId(clientId);
                svcParamVO.setReplaceableClientId(replaceableClientId);
                svcParamVO.setReplaceableDevicePhysicalAddressText(replaceableDevicePhysicalAddressText);
                svcParamVO.setState(state);
                svcParamVO.setScope(scope);
                svcParamVO.setDeviceType("APP");
                svcParamVO.setDeviceModelId(DeviceUtil.getDeviceModel());
                svcParamVO.setDeviceUniqueId(DeviceUtil.getAndroidId(context));
                svcParamVO.setDevicePhysicalAddressText(DeviceUtil.getAnId(context));
                svcParamVO.setDeviceOsVersion(DeviceUtil.getSdkVersion());
                svcParamVO.setCompetitorDeviceYnFlag(DeviceUtil.getDeviceBrand());
                svcParamVO.setSvcIptLoginId(svcIptLgnId);
                svcParamVO.setBirthDate(birthDate);
                svcParamVO.setFirstName(firstName);
                svcParamVO.setLastName(lastName);
                svcParamVO.setRedirectUri(redirectURL);
                svcParamVO.setResponseEncryptionYnFlag("Y");
                svcParamVO.setResponseEncryptionType("1");
                svcParamVO.setCodeChallenge(codeChallenge);
                svcParamVO.setCodeChallengeMethod("S256");
                String deviceinfo = DeviceUtil.getDeviceManufacturer() + "|" + deviceInfo;
                svcParamVO.setDeviceInfo(deviceinfo);

                return svcParamVO;
            }
            
        	//confirmpwd에 필요한 파라매터들 생성
            private static ServiceParams composeAPIParamForConfirmPassword(Context context, String clientId, String redirectURL, String state,
                                                                    String deviceInfo) {
                // This reduced set is shared by confirm password, sign-out, change password and
                // profile. It holds country, client id, state, redirect URI, the encryption values
                // and deviceInfo, but no scope, code challenge, device model or device ids.
                ServiceParams svcParamVO = new ServiceParams();
                svcParamVO.setCountryCode(DeviceUtil.getCountryCode(context));
                svcParamVO.setClientId(clientId);
                svcParamVO.setState(state);
                svcParamVO.setRedirectUri(redirectURL);
                svcParamVO.setResponseEncryptionYnFlag("Y");
                svcParamVO.setResponseEncryptionType("1");
                String deviceinfo = DeviceUtil.getDeviceManufacturer() + "|" + deviceInfo;
                svcParamVO.setDeviceInfo(deviceinfo);

                return svcParamVO;
            }
        	
            //signOut에 필요한 파라매터들 생성
            private static ServiceParams composeAPIParamForSignOut(Context context, String clientId, String redirectURL, String state,
                                                            String deviceInfo_Wifi) {
                // Identical field set to the confirm-password builder; in this class the two flows
                // differ only in their entry point.
                ServiceParams svcParamVO = new ServiceParams();
                svcParamVO.setCountryCode(DeviceUtil.getCountryCode(context));
                svcParamVO.setClientId(clientId);
                svcParamVO.setState(state);
                svcParamVO.setRedirectUri(redirectURL);
                svcParamVO.setResponseEncryptionYnFlag("Y");
                svcParamVO.setResponseEncryptionType("1");
                String deviceinfo = DeviceUtil.getDeviceManufacturer() + "|" + deviceInfo_Wifi;
                svcParamVO.setDeviceInfo(deviceinfo);
                
                return svcParamVO;
            }

            /**
             * Same fields as the sign-out and confirm-password builders.
             */
            private static ServiceParams composeAPIparamForChangePassword(Context context, String clientId, String redirectURL, String state, String deviceInfo_Wifi) {
            	ServiceParams svcParamVO = new ServiceParams();
            	svcParamVO.setCountryCode(DeviceUtil.getCountryCode(context));
            	svcParamVO.setClientId(clientId);
            	svcParamVO.setState(state);
            	svcParamVO.setRedirectUri(redirectURL);
            	svcParamVO.setResponseEncryptionYnFlag("Y");
            	svcParamVO.setResponseEncryptionType("1");
            	String deviceinfo = DeviceUtil.getDeviceManufacturer() + "|" + deviceInfo_Wifi;
            	svcParamVO.setDeviceInfo(deviceinfo);
            	
            	return svcParamVO;
            }
            
        	//userProfileData에 필요한 파라매터들 생성
            private static ServiceParams composeAPIparamForUserProfileData(Context context, String clientId, String redirectURL, String state,
                                                                    String deviceInfo_Wifi) {
                // Same reduced set again; since profile shares the sign-in entry point, these
                // parameters are what set its URL apart from sign-in.
                ServiceParams svcParamVO = new ServiceParams();
                svcParamVO.setCountryCode(DeviceUtil.getCountryCode(context));
                svcParamVO.setClientId(clientId);
                svcParamVO.setState(state);
                svcParamVO.setRedirectUri(redirectURL);
                svcParamVO.setResponseEncryptionYnFlag("Y");
                svcParamVO.setResponseEncryptionType("1");
                String deviceinfo = DeviceUtil.getDeviceManufacturer() + "|" + deviceInfo_Wifi;
                svcParamVO.setDeviceInfo(deviceinfo);
                
                return svcParamVO;
            }
        }
        
        /**
         * Builds the two bootstrap URLs. Being package-private, it is reachable only from classes
         * in this package.
         */
        static class Auth2 {
            private Auth2() {
            }

			/**
			 * Entry Point Of Idm Server Mobile 주소 생성 
			 * @return Entry Point Of Idm Server Mobile 주소
			 */
			static String getEntryPointUrl() {
				// Goes through buildRequestUrl, so the account server URL gets the https prefix
				// and the staging marker just as the web-flow URLs do.
				return buildRequestUrl(ServerConfig.getInstance().getDomainResponse().getAccountServerUrl(), "/accounts/ANDROIDSDK/getEntryPoint");
			}
			
			/**
			 * Auth Server Mobile 주소 생성 
			 * @return Auth Server Mobile 주소
			 */
			static String getWhoAreYouUrl() {
				// Unlike getEntryPointUrl, this concatenates directly and skips buildRequestUrl,
				// so no https prefix or stg- marker is added. The base comes from
				// auth.ServerConfig, a different class from the imported ServerConfig.
				return auth.ServerConfig.UrlProvider.getDefaultBaseUrl() + "/v2/license/open/whoareyou";
			}
        }
        
        private static String buildRequestUrl(String BaseUrl, String Path) {
    		String usingProtocol = !BaseUrl.contains(HTTPS_PROTOCOL) ? HTTPS_PROTOCOL : "";		
    		// Staging mode is checked on every call rather than being cached.
    		if (RegionUtil.isStaging()) {
    			usingProtocol = usingProtocol + "stg-";
    			Log.i("[SA_SDK]UrlManager", "xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx Staging Mode xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx");
    		}
    		
    		String requestUrl = usingProtocol + BaseUrl + Path;
    		Log.d("[SA_SDK]UrlManager", "SaAuthManager::getRequestURL _BaseURL : " + BaseUrl + " _Path : " + Path + " RequestUrl : " + requestUrl);
    		
    		return requestUrl;
        }
        
        private OspVer20() {
        }
    }
    
    /**
     * Https 프로토콜
     */
    public final static String HTTPS_PROTOCOL = "https://";

    /**
     * HTTP 프로토콜 정보
     */
    public final static String HTTP_PROTOCOL = "http://";

    /**
     * SA SDK 프로토콜 정보
     */
    public final static String SA_SDK_PROTOCOL = "sasdk://";

	/**
	 * Captured once when UrlManager is loaded. The web-flow builders still call
	 * getEntryPointResponse on it each time instead of keeping the response here.
	 */
	private static ServerConfig urlConfig = ServerConfig.getInstance();   
}
