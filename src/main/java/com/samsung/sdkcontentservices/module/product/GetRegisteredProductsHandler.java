/*
 * Operation handler that fetches the user's registered devices and reports the outcome as an
 * EventRegisteredProductList tagged "products". doOp starts the network call with the refresh
 * flag. The network layer then calls back into one of the two handlers below. On error an event
 * with the exceptions is posted; on success an event is posted only when the response holds a
 * list. Both callbacks also pass through to BaseOperationHandler.
 */
package com.samsung.sdkcontentservices.module.product;

import com.samsung.sdkcontentservices.api.BaseApiException;
import com.samsung.sdkcontentservices.api.BaseNetworkAPI;
import com.samsung.sdkcontentservices.api.BaseOperationHandler;
import com.samsung.sdkcontentservices.api.PlatformException;
import com.samsung.sdkcontentservices.api.product.ServiceGetRegisteredDevices;
import com.samsung.sdkcontentservices.api.product.response.RegisteredDeviceResponse;
import com.samsung.sdkcontentservices.model.RegisteredDevice;
import com.samsung.sdkcontentservices.module.product.events.EventRegisteredProductList;

import java.util.List;
import java.util.Observer;

public class GetRegisteredProductsHandler extends BaseOperationHandler<Boolean, RegisteredDeviceResponse> {

    public GetRegisteredProductsHandler(final Observer observer) {
        super(observer);
    }

    @Override
    protected void doOp(Boolean refresh) {
        super.doOp(refresh);
        // The handler itself is passed as the callback target, so the network result returns
        // through the methods below.
        new ServiceGetRegisteredDevices(new ServiceGetRegisteredDevices.RegisterDeviceNetworkAPICallable(refresh), this).execute();
    }

    /**
     * Here the base handler runs before the event is posted.
     */
    public void onNetworkAPIError(final BaseNetworkAPI<RegisteredDeviceResponse> serviceNetwork, final BaseApiException apiException) {
        super.onNetworkAPIError(serviceNetwork, apiException);
        // The platform exception is taken from the cause when it has that type, and is null
        // otherwise.
        final PlatformException platformException = (apiException.getCause() instanceof PlatformException) ? (PlatformException)apiException.getCause() : null;
        new EventRegisteredProductList("products", apiException, platformException).post();
    }

    public void onNetworkAPIComplete(final BaseNetworkAPI<RegisteredDeviceResponse> serviceNetwork, final RegisteredDeviceResponse serviceResponse) {

        // A null response or a null list posts no event, so listeners hear nothing for that call,
        // while the base handler still completes.
        if(serviceResponse != null) {
            if(serviceResponse.productResponseList != null) {
                final List<RegisteredDevice> registeredDeviceList = serviceResponse.productResponseList;
                new EventRegisteredProductList("products", registeredDeviceList).post();
            }
        }

        // Runs after the event is posted.
        super.onNetworkAPIComplete(serviceNetwork, serviceResponse);
    }
}
