/*
 * Sends e-commerce API requests and delivers each result into a caller-supplied MutableLiveData.
 * Every public fetch starts a background thread, gets a JWT there (blocking on a CountDownLatch
 * until an auth callback arrives if none is stored), builds the call, and posts it to the main
 * thread to be observed. Responses pass through handleResponse, which retries a call on 401 or 403
 * after getting a new token. The latch, retry counter and client are instance fields shared by all
 * requests made through one instance.
 */
package com.sec.android.milksdk.core.net.ecom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import com.samsung.ecom.net.ecom.EcomAPIVersion;
import com.samsung.ecom.net.ecom.api.model.EcomGetAssetsResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomGetCouponsResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomLandingDataResponse;
import com.samsung.ecom.net.ecom.api.model.EcomReferralStatusResultPayload;
import com.samsung.ecom.net.ecom.api.model.EcomServiceabilityResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateLinearResponsePayload;
import com.samsung.ecom.net.ecom.api.model.UserProfileResponsePayload;
import com.sec.android.milksdk.auth.AuthToken;
import com.sec.android.milksdk.core.Mediators.AuthManager;
import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.core.Mediators.JwtMediator;
import com.sec.android.milksdk.core.net.ApiResponse;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.platform.MilkSDKRuntimeException;
import com.sec.android.milksdk.core.util.AccountManager;
import com.sec.android.milksdk.core.util.AppUtils;
import com.sec.android.milksdk.core.util.ConfigStore;
import com.sec.android.milksdk.util.Logger;

import shared.app.sdk.core.platform.net.EcomNetConfig;
import shared.ecom.api.EcomApiClient;
import com.samsung.ecom.net.util.EcomFlowGate;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import retrofit2.Call;

public class EcomAsyncComponent extends BaseEcomTokenRequest implements AuthMediator.AuthListener {

    static final String TAG = "EcomAsyncComponent";

    /**
     * Version strings passed as the version argument of some calls: V1 for landing data and
     * referral status, V4 for the syndicate call.
     */
    protected final String API_VERSION_V1 = EcomAPIVersion.API_VERSION_1.toString();

    protected final String API_VERSION_V2 = EcomAPIVersion.API_VERSION_2.toString();

    protected final String API_VERSION_V3 = EcomAPIVersion.API_VERSION_3.toString();

    protected final String API_VERSION_V4 = EcomAPIVersion.API_VERSION_4.toString();

    protected Context mAppContext;

    /**
     * Replaced by each request before it is sent; retryAfterGenerateJwt uses whichever client was
     * assigned last.
     */
    private EcomApiClient client;
    private final String mAgent;
    private final String mUserAgent;
    private final String countryCode;

    public AuthMediator mEcomAuth;

    /**
     * Volatile so that a thread blocked in waitOnToken and the auth callback thread see the same
     * latch.
     */
    private volatile CountDownLatch tokenLatch = null;
    private LifecycleOwner mLifecycleOwner;

    public static String APP_ID = "samsung-mobile-app";

    /**
     * Sent unchanged as the component argument of the syndicate request.
     */
    public static String SYNDICATE_COMPONENT = "promotion,partner_attributes,delivery_modes,mobile_app_request";

    /**
     * Handled in retryAfterGenerateJwt: 401 clears the session and requests a new token, while 403
     * only refreshes the current one.
     */
    private static final int PERMANENT_EXPIRATION_CODE = 401;
    private static final int TEMPORARY_EXPIRATION_CODE = 403;
    /**
     * Shared by every request on this instance and reset to 0 whenever a response is delivered.
     */
    private int retryCount =0;
    public EcomAsyncComponent() {
        this(null);
    }

    public EcomAsyncComponent(LifecycleOwner lifecycleOwner) {
        retryCount=0;
        try {
            // If injection throws, the error is only logged and construction goes on, so the
            // fields read below may still be unset.
            ApplicationHolder.getComponent().injectAsyncComponent(this);
        } catch (MilkSDKRuntimeException ex) {
            Logger.d(ex.toString());
        }
        mAgent = EcomUtil.getAgent(mAppContext);
        mUserAgent = EcomUtil.getUserAgent(mAppContext);
        // Falls back to "IN" when no country is configured.
        countryCode = ConfigStore.getInstance().getString("country", "IN");
        mLifecycleOwner = lifecycleOwner;
    }

    /**
     * Blocks the calling thread when no JWT is stored, so it must not run on the main thread. If
     * the auth request fails, the latch is still released and the returned JWT may be empty.
     */
    private String getLatestJwt() {
        String jwt = JwtMediator.getJwt();
        if (EcomFlowGate.isEmpty(jwt)) {
            prepareTokenLatch();
            mEcomAuth.addAuthListener(this);
            mEcomAuth.requestAuthToken();
            waitOnToken();
            jwt = JwtMediator.getJwt();
        }
        return jwt;
    }

    // On an auth error the request is retried up to twice with a regenerated JWT.
    private <ResultType> void handleResponse(Call<ResultType> call, MutableLiveData<ApiResponse<ResultType>> liveData, ApiResponse<ResultType> response){
        if(response!=null){
            int code = response.getCode();
            // Example: a first 401 raises retryCount to 1 and a second raises it to 2, each time
            // retrying. A third 401 fails the retryCount<2 check, so the counter is reset and the
            // 401 response is delivered. A null response is ignored.
            if(code == PERMANENT_EXPIRATION_CODE || code == TEMPORARY_EXPIRATION_CODE){
                if(retryCount<2) {
                    retryCount++;
                    retryAfterGenerateJwt(code, call, liveData);
                    return;
                }
            }
            retryCount=0;
            liveData.setValue(response);
        }
    }

    private <ResultType> void retryAfterGenerateJwt(int code, Call<ResultType> call, MutableLiveData<ApiResponse<ResultType>> liveData) {
        // Runs on a new thread because this method is reached from an observer on the main thread,
        // and waitOnToken blocks.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The latch is prepared and the listener registered before the token is requested,
                // so a callback that arrives quickly still finds an open latch to release.
                prepareTokenLatch();
                mEcomAuth.addAuthListener(EcomAsyncComponent.this);
                if (code == PERMANENT_EXPIRATION_CODE) {
                    AccountManager.clearSession();
                    mEcomAuth.resetAuthToken();
                    mEcomAuth.requestAuthToken();
                    waitOnToken();
                } else{
                    mEcomAuth.refreshAuthToken(false);
                    waitOnToken();
                }
                String jwt = getLatestJwt();
                // When no JWT can be obtained, the request is not resent and liveData receives no
                // value for it.
                if(!EcomFlowGate.isEmpty(jwt)){
                    sendRequestAsync(client.withJwt(call, jwt), liveData);
                }
            }
        }).start();
    }

    /**
     * Runs the call from the main thread and passes its result through handleResponse.
     *
     * @param call     the call to run
     * @param liveData receives the result
     */
    private <ResultType> void sendRequestAsync(final Call<ResultType> call, final MutableLiveData<ApiResponse<ResultType>> liveData) {
        // LiveData.observe must be called on the main thread, so the observation is posted to the
        // main looper. Every call adds a new observer tied to mLifecycleOwner.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                client.toLiveData(call).observe(mLifecycleOwner,new Observer<ApiResponse<ResultType>>() {
                    @Override
                    public void onChanged(ApiResponse<ResultType> response) {
                        handleResponse(call,liveData,response);
                    }
                });
            }
        });
    }

    /**
     * Synchronized and reuses a latch that is still open, so concurrent callers wait on one latch
     * that a single auth callback releases. A new latch is made only when there is none or the old
     * one has already been released.
     */
    private synchronized void prepareTokenLatch() {
        if (tokenLatch == null || tokenLatch.getCount() <= 0L) {
            tokenLatch = new CountDownLatch(1);
        }
    }

    /**
     * The null check covers a caller that did not prepare a latch. If the wait is interrupted, the
     * exception is printed and the caller continues without a token.
     */
    private void waitOnToken() {
        if (tokenLatch == null) {
            Logger.e(TAG, "New token countdown latch");
            tokenLatch = new CountDownLatch(1);
        }
        try {
            Logger.e(TAG, "awaiting token latch");
            tokenLatch.await();
            Logger.e(TAG, "token latch is opem, continue");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void get20KCoupons(final MutableLiveData<ApiResponse<EcomGetCouponsResponsePayload>> liveData) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String jwt = getLatestJwt();
                // A new client is built for every request, pointed at the ecom endpoint.
                client = new EcomApiClient(EcomNetConfig.getEcomEndpoint());
                Call<EcomGetCouponsResponsePayload> call = client.getCoupons(mUserAgent, null, APP_ID, mAgent, jwt, new Object());
                sendRequestAsync(call, liveData);
            }
        }).start();
    }

    public void get20KStatusCall(final MutableLiveData<ApiResponse<EcomLandingDataResponse>> liveData, final String dataType) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String jwt = getLatestJwt();
                client = new EcomApiClient(EcomNetConfig.getEcomEndpoint());
                Call<EcomLandingDataResponse> call = client.getLandingData(API_VERSION_V1, mUserAgent, APP_ID, mAgent, jwt, null, dataType);

                sendRequestAsync(call, liveData);
            }
        }).start();
    }

    /**
     * The call is untyped here, so its response type is not checked against the payload type of
     * liveData.
     */
    public void getProductServiceabilityDetails(final List<String> skus, final String pincode, final MutableLiveData<ApiResponse<EcomServiceabilityResponsePayload[]>> liveData) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String jwt = getLatestJwt();
                client = new EcomApiClient(EcomNetConfig.getEcomEndpoint());
                Call call = client.getServiceability(mUserAgent, APP_ID, mAgent, jwt, skus, pincode);
                sendRequestAsync(call, liveData);
            }
        }).start();
    }

    public void getPwaAssets(final MutableLiveData<ApiResponse<EcomGetAssetsResponsePayload>> liveData) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The returned JWT is discarded and the asset request does not carry it; the call
                // only ensures a token exists first.
                getLatestJwt();
                client = new EcomApiClient(EcomNetConfig.getEcomEndpoint());
                Call<EcomGetAssetsResponsePayload> call = client.getAssets(AppUtils.getPwaAssetsUrl());
                sendRequestAsync(call, liveData);
            }
        }).start();
    }

    public void getReferralStatus(final MutableLiveData<ApiResponse<EcomReferralStatusResultPayload>> liveData) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String jwt = getLatestJwt();
                client = new EcomApiClient(EcomNetConfig.getEcomEndpoint());
                Call<EcomReferralStatusResultPayload> call = client.getReferralStatus(API_VERSION_V1, mUserAgent, APP_ID, mAgent, jwt);
                sendRequestAsync(call, liveData);
            }
        }).start();
    }


    public void getSyndicatedProductLinear(final MutableLiveData<ApiResponse<EcomSyndicateLinearResponsePayload>> liveData, final String ids) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // No JWT is fetched for this request. It goes to the syndicate endpoint with the
                // lower-cased country code, so "IN" becomes "in".
                client = new EcomApiClient(EcomNetConfig.getSyndicateEndpoint());
                Call<EcomSyndicateLinearResponsePayload> call = client.getSyndicateLinear(countryCode.toLowerCase(), API_VERSION_V4, mUserAgent, APP_ID, mAgent, ids, SYNDICATE_COMPONENT);
                sendRequestAsync(call, liveData);

            }
        }).start();
    }


    /**
     * The listener is removed so that each token request registers it again. The latch is counted
     * down only while it is still open.
     */
    @Override
    public void onAuthTokenSuccess(AuthToken authToken, AuthManager.ApiVersions esVer, Long timeStamp) {
        mEcomAuth.removeAuthListener(this);
        if (tokenLatch != null && tokenLatch.getCount() > 0L) {
            tokenLatch.countDown();
        }
    }

    /**
     * An error releases waiting threads just like a success, so they go on and re-read a JWT that
     * may still be empty.
     */
    @Override
    public void onAuthTokenError(String e, Long timeStamp) {
        mEcomAuth.removeAuthListener(this);
        if (tokenLatch != null && tokenLatch.getCount() > 0L) {
            tokenLatch.countDown();
        }
    }


    @Override
    public void onLoginSuccess(Long t) {
    }

    @Override
    public void onLoginError(String s, String s1, int i, Long t) {
    }

    /**
     * Runs on the caller's thread and may block in getLatestJwt. Returns null when the JWT or the
     * profile endpoint is empty; the check uses the profile endpoint, but the client is built on
     * the ecom endpoint.
     */
    public ApiResponse<UserProfileResponsePayload> updateUserProfile(final String data, final String type, final Object body) {
        String jwt = getLatestJwt();
        String profileEndpoint = EcomNetConfig.getProfileEndpoint();
        if (!EcomFlowGate.isEmpty(jwt) && !EcomFlowGate.isEmpty(profileEndpoint)) {
            client = new EcomApiClient(EcomNetConfig.getEcomEndpoint());
            return client.updateUserProfile(data, type, jwt, body);
        }
        return null;
    }

    /**
     * Uses the JWT given by the caller, checked only for null, and never calls getLatestJwt.
     * Returns null when the JWT is null or the profile endpoint is empty.
     */
    public ApiResponse<UserProfileResponsePayload> updateWebViewUserProfileWebView(final String jwt, final String data, final String type, final Object body) {
        String profileEndpoint = EcomNetConfig.getProfileEndpoint();
        if (jwt != null && !EcomFlowGate.isEmpty(profileEndpoint)) {
            client = new EcomApiClient(EcomNetConfig.getEcomEndpoint());
            return client.updateUserProfile(data, type, jwt, body);
        }
        return null;
    }

}
