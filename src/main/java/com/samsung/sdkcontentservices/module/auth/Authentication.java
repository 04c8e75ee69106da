/*
 * Tracks whether the user is signed in and drives the sign-in, EULA acceptance, user profile and
 * device registration calls. Each public action creates a handler through getOperationHandler and
 * starts it. Results come back through update, which checks the handler type, updates authStatus
 * and the stored login response, and posts a broadcast event. When a login reports that device
 * registration is needed, update itself starts a registration handler. EULA and profile requests
 * are sent only while authStatus is LOGGED_IN.
 */
package com.samsung.sdkcontentservices.module.auth;

import android.content.Context;

import com.samsung.sdkcontentservices.api.BaseApiException;
import com.samsung.sdkcontentservices.api.BaseOperationHandler;
import com.samsung.sdkcontentservices.api.PlatformError;
import com.samsung.sdkcontentservices.api.PlatformException;
import com.samsung.sdkcontentservices.api.authentication.request.EulaRequest;
import com.samsung.sdkcontentservices.api.authentication.request.AlvaFenRequest;
import com.samsung.sdkcontentservices.api.authentication.response.AuthRegisteredDeviceResponse;
import com.samsung.sdkcontentservices.api.authentication.response.AlvaFenResponse;
import com.samsung.sdkcontentservices.model.UserProfile;
import com.samsung.sdkcontentservices.module.BaseModule;
import com.samsung.sdkcontentservices.module.auth.events.EventBroadcastAuthDeviceRegistration;
import com.samsung.sdkcontentservices.module.auth.events.EventBroadcastEULA;
import com.samsung.sdkcontentservices.module.auth.events.EventBroadcastSamsungAuthentication;
import com.samsung.sdkcontentservices.module.auth.events.EventBroadcastUserProfile;

import java.util.Observable;
import java.util.Observer;

public class Authentication extends BaseModule implements Observer {

    /**
     * Starts at LOGGED_OUT and is set to LOGGED_IN only by update after a successful login. No
     * method in this class sets it back.
     */
    protected int authStatus = AuthStatus.LOGGED_OUT;
    /**
     * Holds the last login handler's results, and the four token getters read from it.
     */
    protected AlvaFenResponse authResponse = null;

    public Authentication(String token, Context context) {
        super(token, context);
    }

    @Override
    public void initialize(Object... o) {

    }

    public boolean isLoggedIn() {
        return authStatus == AuthStatus.LOGGED_IN;
    }

    public void loginToSamsung(AlvaFenRequest requestBean) {
        // Each call gets a fresh handler, so overlapping logins each have their own map entry and
        // callback.
        SamsungAccountLoginHandler handler = getOperationHandler(SamsungAccountLoginHandler.class);
        handler.doOp(requestBean);

    }

    public void refreshToken() {
        SamsungAccountLoginHandler handler = getOperationHandler(SamsungAccountLoginHandler.class);
        // Reuses the login handler with a null request, and the refresh outcome arrives through
        // update the same way as a normal login.
        handler.doOp(null);

    }

    public int getStatus() {
        return authStatus;
    }

    /**
     * Returns the status at call time, not the outcome of the request. When not LOGGED_IN, nothing
     * is sent and the caller only sees the status, for example 1002 for LOGGED_OUT.
     */
    public int acceptEULA(EulaRequest eulaRequest) {
        if (authStatus == AuthStatus.LOGGED_IN) {
            EulaHandler handler = getOperationHandler(EulaHandler.class);
            handler.doOp(eulaRequest);
        }
        return authStatus;
    }

    /**
     * Same gating as acceptEULA; the profile itself arrives later as an event.
     */
    public int getUserProfile() {
        if (authStatus == AuthStatus.LOGGED_IN) {
            UserProfileHandler handler = getOperationHandler(UserProfileHandler.class);
            handler.doOp(null);
        }
        return authStatus;
    }

    @Override
    public final void update(Observable observable, Object o) {
        if (observable instanceof SamsungAccountLoginHandler) {
            SamsungAccountLoginHandler samsungAccountLoginHandler = (SamsungAccountLoginHandler) observable;
            // This is copied before the error check, so a failed login also replaces any earlier
            // stored response with the handler's results.
            authResponse = samsungAccountLoginHandler.getResults();
            if (samsungAccountLoginHandler.getException() != null) {
                //notify error
                BaseApiException baseException = samsungAccountLoginHandler.getException();
                // The cause is unwrapped only when it is a PlatformException, so listeners can
                // read platform error details; otherwise null is passed.
                PlatformException platformException = (baseException.getCause() instanceof PlatformException) ? (PlatformException) baseException.getCause() : null;
                new EventBroadcastSamsungAuthentication(null, baseException, platformException).post();

            } else {
                // Registration starts before the status check below. DEVICE_REGISTRATION_REQUIRED
                // is neither REFRESH_TOKEN nor LOGGED_OUT, so this path also marks the module
                // LOGGED_IN and posts the success event.
                if (samsungAccountLoginHandler.authStatus == AuthStatus.DEVICE_REGISTRATION_REQUIRED) {
                    AuthDeviceRegistrationHandler authDeviceHandler = getOperationHandler(AuthDeviceRegistrationHandler.class);
                    authDeviceHandler.doOp(null);

                }

                // Example: an unexpired token gives LOGGED_IN and a success event. An expired one
                // gives REFRESH_TOKEN, which leaves authStatus unchanged and posts no event.
                if (samsungAccountLoginHandler.authStatus != AuthStatus.REFRESH_TOKEN && samsungAccountLoginHandler.authStatus != AuthStatus.LOGGED_OUT) {
                    //Token is valid. Save only if token is valid
                    authStatus = AuthStatus.LOGGED_IN;
                    new EventBroadcastSamsungAuthentication(this.authResponse).post();
                }
            }

        } else if (observable instanceof EulaHandler) {

            EulaHandler eulaHandler = (EulaHandler) observable;
            // mSuccess is set to true only in the EULA handler's completion callback. Otherwise
            // the error event is built from the handler's exception.
            if (eulaHandler.mSuccess)
                new EventBroadcastEULA().post();
            else {
                PlatformException platformException = (eulaHandler.getException().getCause() instanceof PlatformException) ? (PlatformException) eulaHandler.getException().getCause() : null;
                new EventBroadcastEULA(eulaHandler.getException(), platformException).post();
            }

        } else if (observable instanceof UserProfileHandler) {

            UserProfileHandler userProfileHandler = (UserProfileHandler) observable;
            UserProfile userProfile = userProfileHandler.getResults();
            // A null profile counts as a failure and is reported with the handler's exception.
            if (userProfile != null) {
                new EventBroadcastUserProfile(userProfile).post();
            } else {
                PlatformException platformException = (userProfileHandler.getException().getCause() instanceof PlatformException) ? (PlatformException) userProfileHandler.getException().getCause() : null;
                new EventBroadcastUserProfile(userProfileHandler.getException(), platformException).post();
            }

        } else if (observable instanceof AuthDeviceRegistrationHandler) {

            AuthDeviceRegistrationHandler authDeviceRegistrationHandler = (AuthDeviceRegistrationHandler) observable;
            AuthRegisteredDeviceResponse authRegisteredDeviceResponse = authDeviceRegistrationHandler.getResults();
            // Success needs both a response and an OAuth token inside it; anything else goes to
            // the error handling.
            if (authRegisteredDeviceResponse != null && authRegisteredDeviceResponse.getoAuthToken() != null) {
                new EventBroadcastAuthDeviceRegistration().post();
            } else {
                PlatformException platformException = (authDeviceRegistrationHandler.getException().getCause() instanceof PlatformException) ? (PlatformException) authDeviceRegistrationHandler.getException().getCause() : null;
                if (platformException != null) {
                    PlatformError error = platformException.getPlatformError();
                    // Platform error code 5011 posts the same success event as a response with a
                    // token. Other platform errors post the exception together with its platform
                    // cause.
                    if (error != null && error.getErrorCode().intValue() == 5011) {
                        new EventBroadcastAuthDeviceRegistration().post();
                    } else {
                        new EventBroadcastAuthDeviceRegistration(authDeviceRegistrationHandler.getException(), platformException).post();
                    }
                } else {
                    new EventBroadcastAuthDeviceRegistration(authDeviceRegistrationHandler.getException(), null).post();
                }
            }
        }
        // Must run last for every handler type, because it removes the finished handler from the
        // map and unsubscribes this module from it.
        super.update(observable, o);
    }

    /**
     * All four getters return null until a login response has been stored.
     */
    public String getOAuthToken() {
        return authResponse != null ? authResponse.getoAuthToken() : null;
    }

    public String getRefreshToken() {
        return authResponse != null ? authResponse.getRefreshToken() : null;
    }

    public String getCRID() {
        return authResponse != null ? authResponse.getCustomerReportingId() : null;
    }

    public String getCustomerId() {
        return authResponse != null ? authResponse.getCustomerId() : null;
    }
}
