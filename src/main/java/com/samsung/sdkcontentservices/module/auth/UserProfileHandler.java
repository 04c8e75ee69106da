/*
 * Fetches the signed-in user's profile for the authentication module. doOp starts the profile
 * service with this handler as its callback. The error callback only logs and then defers to the
 * base class, and success is handled entirely by the base class. Authentication later reads the
 * profile through getResults.
 */
package com.samsung.sdkcontentservices.module.auth;

import com.samsung.sdkcontentservices.api.BaseApiException;
import com.samsung.sdkcontentservices.api.BaseNetworkAPI;
import com.samsung.sdkcontentservices.api.BaseOperationHandler;
import com.samsung.sdkcontentservices.api.PlatformException;
import com.samsung.sdkcontentservices.api.authentication.ServiceGetUserProfile;
import com.samsung.sdkcontentservices.model.UserProfile;
import com.samsung.sdkcontentservices.utils.Logger;

import java.util.Observer;

public class UserProfileHandler extends BaseOperationHandler<Void, UserProfile> {


    public UserProfileHandler(Observer caller) {
        super(caller);
    }

    @Override
    public void onNetworkAPIError(BaseNetworkAPI<UserProfile> apiInstance,
                                  BaseApiException exception) {
        // Platform errors have a code and a raw error body to log, while other causes log only
        // their message.
        if (exception.getCause() instanceof PlatformException) {
            PlatformException exc = (PlatformException) exception.getCause();
            Logger.d("Error Code:" + exc.code, "errorJSON: " + new String(exc.errorBody));
        } else {
            Logger.d("Error :" + exception.getCause().getMessage());
        }
        super.onNetworkAPIError(apiInstance, exception);
    }

    @Override
    protected void doOp(Void aVoid) {
        super.doOp(aVoid);
        // The null input is unused because the callable is built with no arguments.
        new ServiceGetUserProfile(new ServiceGetUserProfile.GetUserProfileCallable(), this).execute();

    }


}
