/*
 * Single-endpoint Retrofit client: the constructor builds the service on the shared default client
 * with a Gson converter. validateEpp sends app and uid as query parameters of a GET to validateEpp
 * and wraps the new Call with ApiResponse.of.
 */
package com.sec.android.milksdk.core.net.sso;

import com.samsung.ecom.net.ssoapi.model.SSOApiResult;
import com.samsung.ecom.net.util.retro.RetrofitServer;
import com.sec.android.milksdk.core.net.ApiResponse;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Client of the SSO server: checks whether a user of an app is an EPP (employee program) member. */
public class SSOApi {

    interface Service {
        @GET("validateEpp")
        Call<SSOApiResult> validateEpp(@Query("app") String app, @Query("uid") String uid);
    }

    private final Service service;

    /** endpoint: the server's base URL, ending in "/". */
    public SSOApi(String endpoint) {
        // Retrofit's baseUrl rejects an endpoint without a trailing "/", so a misconfigured
        // endpoint fails at construction.
        service = new Retrofit.Builder()
                .client(RetrofitServer.DefaultClientHolder.CLIENT)
                .baseUrl(endpoint)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Service.class);
    }

    /** Blocks until the server answers. */
    public ApiResponse<SSOApiResult> validateEpp(String app, String uid) {
        return ApiResponse.of(service.validateEpp(app, uid));
    }
}
