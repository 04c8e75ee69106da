/*
 * Retrofit interface for the device validation POST: the ValidateDeviceRequest goes out as the
 * body and the reply is converted into a ValidateDeviceResponse. The caller chooses the version
 * path segment; ServiceValidateDevice sends "v1".
 */
package com.samsung.sdkcontentservices.api.product;

import com.samsung.sdkcontentservices.api.product.request.ValidateDeviceRequest;
import com.samsung.sdkcontentservices.api.product.response.ValidateDeviceResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IServiceValidateDevice {

    /**
     * Asks whether the device in the request is supported and what it is.
     */
    @POST("{version}/products/validate")
    Call<ValidateDeviceResponse> validateDevice(@Path("version") String version, @Body ValidateDeviceRequest validateDeviceRequest);
}
