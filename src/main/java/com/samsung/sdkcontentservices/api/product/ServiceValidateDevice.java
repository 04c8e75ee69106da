/*
 * Checks one device with the server. The nested callable keeps the ValidateDeviceRequest given at
 * construction and posts it to the "v1" validation endpoint in a blocking call in onExecute.
 * processResponse then returns the parsed ValidateDeviceResponse, and BaseNetworkAPI pairs the
 * callable with the result callback.
 */
package com.samsung.sdkcontentservices.api.product;

import com.samsung.sdkcontentservices.api.BaseNetworkAPI;
import com.samsung.sdkcontentservices.api.BaseNetworkAPICallable;
import com.samsung.sdkcontentservices.api.product.request.ValidateDeviceRequest;
import com.samsung.sdkcontentservices.api.product.response.ValidateDeviceResponse;

import retrofit2.Response;

public class ServiceValidateDevice extends BaseNetworkAPI<ValidateDeviceResponse> {

    public ServiceValidateDevice(BaseNetworkAPICallable<ValidateDeviceResponse> networkAPICallable, NetworkAPIResult<ValidateDeviceResponse> result) {
        super(networkAPICallable, result);
    }

    /**
     * Sends the validation request and hands back the server's answer.
     */
    public static class ValidateDeviceNetworkAPICallable extends BaseNetworkAPICallable<ValidateDeviceResponse> {

        /**
         * Only the reference is stored, so changes made to the request after construction and
         * before onExecute are sent as well.
         */
        protected ValidateDeviceRequest validateDeviceRequest;

        public ValidateDeviceNetworkAPICallable(ValidateDeviceRequest validateDeviceRequest) {
            super();
            this.validateDeviceRequest = validateDeviceRequest;
        }

        @Override
        protected void injectDependencies() {
            // Nothing to inject: only the shared NetHttp is used.
        }

        @Override
        protected Response<ValidateDeviceResponse> onExecute() throws Exception {
            return mNetHttp.create(IServiceValidateDevice.class).validateDevice("v1", validateDeviceRequest).execute();
        }

        @Override
        protected ValidateDeviceResponse processResponse(Response<ValidateDeviceResponse> aResponse) throws Exception {
            // On a non-2xx answer Retrofit's body() is null, so the result is null rather than a
            // response with valid set to false.
            return aResponse.body();
        }
    }
}
