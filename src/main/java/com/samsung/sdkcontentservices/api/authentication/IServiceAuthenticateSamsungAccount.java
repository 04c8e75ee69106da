/*
 * Declares a Retrofit endpoint that posts an AlvaFenRequest body to the versioned authentication
 * sa path and parses the reply as an AlvaFenResponse, the same type the refresh call returns.
 */
package com.samsung.sdkcontentservices.api.authentication;

import com.samsung.sdkcontentservices.api.authentication.request.AlvaFenRequest;
import com.samsung.sdkcontentservices.api.authentication.response.AlvaFenResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IServiceAuthenticateSamsungAccount {
	
    @POST("{version}/authentication/sa")
	Call<AlvaFenResponse> authenticate(@Path("version")String version, @Body AlvaFenRequest alvaFenRequest);
}
