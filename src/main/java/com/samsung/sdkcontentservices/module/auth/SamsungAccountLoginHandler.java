/*
 * Performs the account login call and turns its result into an AuthStatus value. On success the
 * response is stored as results, and the status comes from its next-step flags and expiry date. On
 * error the status becomes LOGGED_OUT and the exception is stored. Both paths notify observers
 * with the status, and Authentication reads it from the authStatus field together with
 * getException.
 */
package com.samsung.sdkcontentservices.module.auth;

import com.samsung.sdkcontentservices.api.BaseApiException;
import com.samsung.sdkcontentservices.api.BaseNetworkAPI;
import com.samsung.sdkcontentservices.api.BaseOperationHandler;
import com.samsung.sdkcontentservices.api.PlatformException;
import com.samsung.sdkcontentservices.api.authentication.ServiceAuthenticateSamsungAccount;
import com.samsung.sdkcontentservices.api.authentication.request.AlvaFenRequest;
import com.samsung.sdkcontentservices.api.authentication.response.NextAuthStepsResult;
import com.samsung.sdkcontentservices.api.authentication.response.AlvaFenResponse;
import com.samsung.sdkcontentservices.utils.Logger;

import java.util.Calendar;
import java.util.Observer;

public class SamsungAccountLoginHandler extends BaseOperationHandler<AlvaFenRequest, AlvaFenResponse> {
    /**
     * Each handler has its own status, starting at LOGGED_OUT, and Authentication reads this field
     * directly.
     */
    protected int authStatus = AuthStatus.LOGGED_OUT;

    public SamsungAccountLoginHandler(Observer caller) {
        super(caller);
    }

    @Override
    public final void onNetworkAPIError(BaseNetworkAPI<AlvaFenResponse> apiInstance, BaseApiException exception) {
        Logger.e("Samsung Authentication failed");
        authStatus = AuthStatus.LOGGED_OUT;
        if (exception.getCause() instanceof PlatformException) {
            PlatformException exc = (PlatformException) exception.getCause();
            Logger.d("Error Code:" + exc.code, "errorJSON: " + new String(exc.errorBody));
        } else {
            Logger.d("Error :" + exception.getCause().getMessage());
        }
        // This override does not call the base error callback, so it stores the exception and
        // notifies by itself. setChanged is needed because Observable ignores notifyObservers
        // without it.
        this.exception = exception;
        setChanged();
        notifyObservers(authStatus);
    }

    @Override
    protected void doOp(AlvaFenRequest requestBean) {
        super.doOp(requestBean);
        new ServiceAuthenticateSamsungAccount(new ServiceAuthenticateSamsungAccount.AuthenticationNetworkAPICallable(requestBean), this).execute();
    }

    // Device registration overrides a pending EULA; otherwise the token expiry decides the status
    @Override
    public void onNetworkAPIComplete(BaseNetworkAPI<AlvaFenResponse> apiInstance, AlvaFenResponse responseBean) {
        // getNextSteps must return non-null here, because its flags are read without a check.
        NextAuthStepsResult nextStepsBean = responseBean.getNextSteps();
        this.results = responseBean;
        if (nextStepsBean.requireEulaAcceptance) {
            authStatus = AuthStatus.EULA_REQUIRED;
        }
        if (nextStepsBean.requireDeviceRegistration) {
            authStatus = AuthStatus.DEVICE_REGISTRATION_REQUIRED;
        } else {

            // Compares with the current time: an expiry one hour ahead gives LOGGED_IN, and one
            // already past gives REFRESH_TOKEN, which Authentication does not treat as signed in.
            if (responseBean.getExpiryDate().after(Calendar.getInstance().getTime())) {
                Logger.e("Samsung Authentication successful");
                authStatus = AuthStatus.LOGGED_IN;
            } else {
                authStatus = AuthStatus.REFRESH_TOKEN;
            }

        }
        // Notifying comes after results and status are set, so observers see both values.
        setChanged();
        notifyObservers(authStatus);
    }
}
