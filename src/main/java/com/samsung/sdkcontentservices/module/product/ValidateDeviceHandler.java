/*
 * Operation handler that asks the service whether a device is supported and posts an
 * EventProductValidation tagged "validation" with the result. doOp starts the call. The error
 * callback posts the exceptions, and the completion callback posts the response. Both carry the
 * request field inherited from BaseOperationHandler, and both post their event before the base
 * handler runs.
 */
package com.samsung.sdkcontentservices.module.product;

import com.samsung.sdkcontentservices.api.BaseApiException;
import com.samsung.sdkcontentservices.api.BaseNetworkAPI;
import com.samsung.sdkcontentservices.api.BaseOperationHandler;
import com.samsung.sdkcontentservices.api.PlatformException;
import com.samsung.sdkcontentservices.api.product.ServiceValidateDevice;
import com.samsung.sdkcontentservices.api.product.request.ValidateDeviceRequest;
import com.samsung.sdkcontentservices.api.product.response.ValidateDeviceResponse;
import com.samsung.sdkcontentservices.module.product.events.EventProductValidation;

import java.util.Observer;

public class ValidateDeviceHandler extends BaseOperationHandler<ValidateDeviceRequest, ValidateDeviceResponse> {

    public ValidateDeviceHandler(final Observer observer) {
        super(observer);
    }

    @Override
    protected void doOp(ValidateDeviceRequest request) {
        super.doOp(request);
        // The handler is its own callback target, so the result returns to the methods below.
        new ServiceValidateDevice(new ServiceValidateDevice.ValidateDeviceNetworkAPICallable(request), this).execute();
    }

    public void onNetworkAPIError(final BaseNetworkAPI<ValidateDeviceResponse> serviceNetwork, final BaseApiException apiException) {
        // The cause becomes the platform exception only when it has that type; otherwise it is
        // null.
        final PlatformException platformException = (apiException.getCause() instanceof PlatformException) ? (PlatformException)apiException.getCause() : null;
        new EventProductValidation("validation", request, apiException, platformException).post();
        super.onNetworkAPIError(serviceNetwork, apiException);
    }

    public void onNetworkAPIComplete(final BaseNetworkAPI<ValidateDeviceResponse> serviceNetwork, final ValidateDeviceResponse serviceResponse) {
        // The response goes into the event unchecked, so listeners may get null if the network
        // layer passes it.
        new EventProductValidation("validation", request, serviceResponse).post();
        super.onNetworkAPIComplete(serviceNetwork, serviceResponse);
    }

}
