/*
 * Declares a Retrofit endpoint that posts an EulaRequest body to the versioned customer eula path
 * and expects no response body.
 */
package com.samsung.sdkcontentservices.api.authentication;

import com.samsung.sdkcontentservices.api.authentication.request.EulaRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IServiceAcceptEula {
	
    @POST("{version}/customer/eula")	
	Call<Void> acceptEula(@Path("version") String version, @Body EulaRequest eulaRequest);	
}
