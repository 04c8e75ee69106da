/*
 * Registers one product with the customer's account. The nested callable keeps the request given
 * at construction and posts it to the "v1" registration endpoint in a blocking call. Its result is
 * the empty Void body. ServiceRegisterProduct pairs that callable with a result callback through
 * BaseNetworkAPI.
 */
package com.samsung.sdkcontentservices.api.product;

import com.samsung.sdkcontentservices.api.BaseNetworkAPI;
import com.samsung.sdkcontentservices.api.BaseNetworkAPICallable;
import com.samsung.sdkcontentservices.api.product.request.RegisterProductRequest;

import retrofit2.Response;

public class ServiceRegisterProduct extends BaseNetworkAPI<Void> {

    public ServiceRegisterProduct(BaseNetworkAPICallable<Void> networkAPICallable, NetworkAPIResult<Void> result) {
        super(networkAPICallable, result);
    }

    /**
     * Sends the registration request; a non-2xx answer becomes a PlatformException in call().
     */
    public static class RegisterProductNetworkAPICallable extends BaseNetworkAPICallable<Void> {

        protected RegisterProductRequest registerProductRequest;

        public RegisterProductNetworkAPICallable(RegisterProductRequest registerProductRequest) {
            super();
            this.registerProductRequest = registerProductRequest;
        }

        @Override
        protected void injectDependencies() {
            // Nothing to inject: only the shared NetHttp is used.
        }

        @Override
        protected Response<Void> onExecute() throws Exception {
            return mNetHttp.create(IServiceRegisterProduct.class).registerProduct("v1", registerProductRequest).execute();
        }

        @Override
        protected Void processResponse(Response<Void> aResponse) throws Exception {
            // For a Void response Retrofit leaves the body null, so only the response status tells
            // success from failure.
            return aResponse.body();
        }
    }
}
