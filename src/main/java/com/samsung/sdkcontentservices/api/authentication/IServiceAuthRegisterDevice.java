/*
 * Declares a Retrofit endpoint that posts the device registration details as the request body to
 * the versioned registration device path, and reads the reply as an AuthRegisteredDeviceResponse.
 */
package com.samsung.sdkcontentservices.api.authentication;

import com.samsung.sdkcontentservices.api.authentication.request.AuthDeviceRegistrationRequest;
import com.samsung.sdkcontentservices.api.authentication.response.AuthRegisteredDeviceResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IServiceAuthRegisterDevice {
	
    @POST("{version}/registration/device")	
	Call<AuthRegisteredDeviceResponse> registerDevice(@Path("version") String version, @Body AuthDeviceRegistrationRequest authDeviceRegistrationRequest);
}
