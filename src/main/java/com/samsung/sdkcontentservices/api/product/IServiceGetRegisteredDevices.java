/*
 * Retrofit interface for the GET that lists registered products; the caller fills the version path
 * segment, and ServiceGetRegisteredDevices passes "v1".
 */
package com.samsung.sdkcontentservices.api.product;

import com.samsung.sdkcontentservices.api.product.response.RegisteredDeviceResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface IServiceGetRegisteredDevices {

    /**
     * Lists the products registered to the signed-in customer.
     */
    @GET("{version}/customer/products")
    Call<RegisteredDeviceResponse> getRegisteredDevices(@Path("version") String version);
}
