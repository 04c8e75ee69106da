/*
 * Base for managers that log in to the content-services backend and react to the result.
 * onInitialize fetches AccountMediator and registers on the default EventBus. doLogin sends a
 * login request built from the account's user id and SSO token. The authentication broadcast then
 * either triggers EULA acceptance or reports success, and the EULA broadcast reports success or
 * failure. Subclasses override onAuthenticateSuccess and onAuthenticateFailure to act on the
 * outcome.
 */
package com.samsung.chatbot;

import com.samsung.sdkcontentservices.api.authentication.request.EulaRequest;
import com.samsung.sdkcontentservices.api.authentication.request.AlvaFenRequest;
import com.samsung.sdkcontentservices.api.authentication.response.AlvaFenResponse;
import com.samsung.sdkcontentservices.module.CSModuleFactory;
import com.samsung.sdkcontentservices.module.auth.events.EventBroadcastEULA;
import com.samsung.sdkcontentservices.module.auth.events.EventBroadcastSamsungAuthentication;
import com.sec.android.milksdk.core.Mediators.AccountMediator;
import com.sec.android.milksdk.core.platform.BaseManager;
import com.sec.android.milksdk.util.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseSDKMEdiator extends BaseManager
{
    AccountMediator mAuth = null;
    public static String LOG_TAG = "BaseSDKMediator";

    public BaseSDKMEdiator(String id) {
        super(id);
    }

    @Override
    public boolean onInitialize()
    {
        mAuth = AccountMediator.getInstance();
        // Checking isRegistered first lets onInitialize run more than once without EventBus
        // rejecting a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return true;
    }


    @Override
    public void unInitialize() {
        super.unInitialize();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void onAuthenticateSuccess()
    {
        Logger.d("Sucessfully authenticated with S+ backend");
    }

    public void onAuthenticateFailure()
    {
        Logger.d("Failed authenticated with S+ backend");

    }

    /**
     * Delivered on the main thread. A null response counts as failure. A response that requires
     * EULA acceptance sends an accepting EulaRequest instead, and the outcome is reported later by
     * onEulaAccepted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthenticateEvent(final EventBroadcastSamsungAuthentication eventBroadcastSamsungAuthentication) {
        AlvaFenResponse response = eventBroadcastSamsungAuthentication.alvaFenResponse;

        if(response != null){
            boolean needsEulaAcceptance = response.getNextSteps().requireEulaAcceptance;
            if(needsEulaAcceptance) {
                EulaRequest request = new EulaRequest(true);
                CSModuleFactory.get().authentication.acceptEULA(request);
            } else {
                onAuthenticateSuccess();
            }
        }else{
            onAuthenticateFailure();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEulaAccepted(EventBroadcastEULA eventBroadcastEULA) {
        // Success needs both exception fields to be null; either one being set reports failure.
        boolean success = eventBroadcastEULA.platformException == null && eventBroadcastEULA.apiException == null;
        if(success){
            onAuthenticateSuccess();
        } else {
            onAuthenticateFailure();
        }
    }

    public void doLogin(){

        // mAuth is null if doLogin runs before onInitialize, so it is fetched here. If it is still
        // null, the login is skipped and only an error is logged.
        if(mAuth == null) {
            mAuth = AccountMediator.getInstance();
            if (mAuth == null) {
                Logger.error(LOG_TAG, "Failed to get authmediator", new Exception("Failed to get authmediator"));
                return;
            }
        }
        Logger.e(LOG_TAG, "Got Token");
        AlvaFenRequest.Builder builder = new AlvaFenRequest.Builder();
        builder.setDeviceIdentifiers()
                .setGUID(mAuth.getUserId())
                .setSSOAuthToken(mAuth.getSsoAuthToken());

        CSModuleFactory.get().authentication.loginToSamsung(builder.build());

    }

}
