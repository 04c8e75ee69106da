/*
 * Retrofit interface for the registration POST. The Retrofit converter turns the request object
 * into the body, and the answer carries no body, hence Call<Void>.
 */
package com.samsung.sdkcontentservices.api.product;

import com.samsung.sdkcontentservices.api.product.request.RegisterProductRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IServiceRegisterProduct {

    /**
     * Registers one product to the signed-in customer; a 2xx answer means success.
     */
    @POST("{version}/registration/product")
    Call<Void> registerProduct(@Path("version") String version, @Body RegisterProductRequest registerProductRequest);
}
