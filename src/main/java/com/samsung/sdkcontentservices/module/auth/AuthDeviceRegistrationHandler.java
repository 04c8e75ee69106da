/*
 * Runs the device registration call for the authentication module. doOp starts the service with
 * this handler as its callback, and the outcome later reaches the observer given to the
 * constructor.
 */
package com.samsung.sdkcontentservices.module.auth;

import com.samsung.sdkcontentservices.api.BaseOperationHandler;
import com.samsung.sdkcontentservices.api.authentication.ServiceAuthRegisterDevice;
import com.samsung.sdkcontentservices.api.authentication.response.AuthRegisteredDeviceResponse;

import java.util.Observer;

public class AuthDeviceRegistrationHandler extends BaseOperationHandler<Void, AuthRegisteredDeviceResponse> {

    public AuthDeviceRegistrationHandler(Observer caller) {
        super(caller);
    }

    @Override
    protected void doOp(Void aVoid) {
        super.doOp(aVoid);
        // The input is ignored because the callable is built with no request data.
        new ServiceAuthRegisterDevice(new ServiceAuthRegisterDevice.AuthRegisterDeviceCallable(), this).execute();
    }


}
