/*
 * Retrofit interface for the start-client server. Each method is a GET whose path begins with the
 * API version and is resolved against the base URL set in StartClientApi.
 */
package com.sec.android.milksdk.core.net.startclient;

import com.sec.android.milksdk.core.net.startclient.model.StartClient;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface StartClientService
{
    @GET("{apiVersion}/startClient")
    @Headers("ReportErrorToUserProfile: HttpLoggingInterceptor")
    Call<StartClient> fetchConfiguration(@Path("apiVersion") String apiVersion);

    /**
     * The form that StartClientApi calls; the country, app version code, locale and store go in
     * the query string.
     */
    @GET("{apiVersion}/mobile/get-client-configs")
    @Headers("ReportErrorToUserProfile: HttpLoggingInterceptor")
    Call<StartClient> fetchConfiguration(
            @Path("apiVersion") String version,
            @Query("country_code") String countryCode,
            @Query("app_version_code") String appVersion,
            @Query("locale") String locale,
            @Query("store") int store);
}
