/*
 * Operation handler that sends a product registration request and posts an
 * EventProductRegistration tagged "registration" with the outcome. The response body is Void, so
 * success is reported only as a true flag. Both results carry the request field inherited from
 * BaseOperationHandler. Each callback posts its event before passing control to the base handler.
 */
package com.samsung.sdkcontentservices.module.product;

import com.samsung.sdkcontentservices.api.BaseApiException;
import com.samsung.sdkcontentservices.api.BaseNetworkAPI;
import com.samsung.sdkcontentservices.api.BaseOperationHandler;
import com.samsung.sdkcontentservices.api.PlatformException;
import com.samsung.sdkcontentservices.api.product.ServiceRegisterProduct;
import com.samsung.sdkcontentservices.api.product.request.RegisterProductRequest;
import com.samsung.sdkcontentservices.module.product.events.EventProductRegistration;

import java.util.Observer;

public class RegisterProductHandler extends BaseOperationHandler<RegisterProductRequest, Void> {

    public RegisterProductHandler(final Observer observer) {
        super(observer);
    }

    @Override
    protected void doOp(RegisterProductRequest request) {
        super.doOp(request);
        // The handler is its own callback target for the result.
        new ServiceRegisterProduct(new ServiceRegisterProduct.RegisterProductNetworkAPICallable(request), this).execute();
    }

    public void onNetworkAPIError(final BaseNetworkAPI<Void> serviceNetwork, final BaseApiException apiException) {
        // The cause is used as the platform exception only when it has that type; otherwise null.
        final PlatformException platformException = (apiException.getCause() instanceof PlatformException) ? (PlatformException)apiException.getCause() : null;
        // The event is posted before the base handler runs, the reverse of
        // GetRegisteredProductsHandler.
        new EventProductRegistration("registration", request, apiException, platformException).post();
        super.onNetworkAPIError(serviceNetwork, apiException);
    }

    public void onNetworkAPIComplete(final BaseNetworkAPI<Void> serviceNetwork, final Void serviceResponse) {
        // There is no body to check, so reaching this callback counts as success.
        new EventProductRegistration("registration", request, true).post();
        super.onNetworkAPIComplete(serviceNetwork, serviceResponse);
    }

}
