/*
 * Sends the EULA acceptance request and records whether it succeeded. doOp starts the service with
 * this handler as its callback. The completion callback sets mSuccess to true. The error callback
 * sets it to false and logs either the platform error code and body or the cause message. Both
 * callbacks then hand over to the base class.
 */
package com.samsung.sdkcontentservices.module.auth;

import com.samsung.sdkcontentservices.api.BaseApiException;
import com.samsung.sdkcontentservices.api.BaseNetworkAPI;
import com.samsung.sdkcontentservices.api.BaseOperationHandler;
import com.samsung.sdkcontentservices.api.PlatformException;
import com.samsung.sdkcontentservices.api.authentication.ServiceAcceptEula;
import com.samsung.sdkcontentservices.api.authentication.request.EulaRequest;
import com.samsung.sdkcontentservices.utils.Logger;

import java.util.Observer;

public class EulaHandler extends BaseOperationHandler<EulaRequest, Void> {
    /**
     * Authentication.update reads this flag to choose between the success and error EULA events.
     */
    protected boolean mSuccess = false;

    public EulaHandler(Observer caller) {
        super(caller);
    }


    @Override
    public void onNetworkAPIError(BaseNetworkAPI<Void> apiInstance, BaseApiException exception) {
        mSuccess = false;
        if (exception.getCause() instanceof PlatformException) {
            PlatformException exc = (PlatformException) exception.getCause();
            Logger.d("Error Code:" + exc.code, "errorJSON: " + new String(exc.errorBody));
        } else {
            Logger.d("Error :" + exception.getCause().getMessage());
        }
        super.onNetworkAPIError(apiInstance, exception);
    }

    @Override
    protected void doOp(EulaRequest eulaRequest) {
        super.doOp(eulaRequest);
        new ServiceAcceptEula(new ServiceAcceptEula.AcceptEulaNetworkAPICallable(eulaRequest), this).execute();
    }

    @Override
    public void onNetworkAPIComplete(BaseNetworkAPI<Void> apiInstance,
                                     Void value) {
        // Set before the base callback so anything that callback triggers already sees true.
        mSuccess = true;
        super.onNetworkAPIComplete(apiInstance, value);
    }
}
