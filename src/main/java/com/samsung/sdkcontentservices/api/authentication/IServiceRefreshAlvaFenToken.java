/*
 * Declares the token refresh call: both tokens travel as URL query parameters rather than in a
 * body, the fixed headers mark the exchange as JSON, and the reply is an AlvaFenResponse.
 */
package com.samsung.sdkcontentservices.api.authentication;

import com.samsung.sdkcontentservices.api.authentication.response.AlvaFenResponse;

import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IServiceRefreshAlvaFenToken {
	
	@Headers({"Content-Type: application/json", "Accept: application/json"})
	@POST("{version}/authentication/refresh")
	Call<AlvaFenResponse> refresh(@Path("version") String version, @Query("refresh_token") String refresh_token, @Query("access_token") String access_token);
}
