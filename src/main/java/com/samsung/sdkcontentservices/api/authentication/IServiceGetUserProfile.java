/*
 * Declares a GET on the versioned customer profile path whose JSON reply is deserialized straight
 * into the UserProfile model type.
 */
package com.samsung.sdkcontentservices.api.authentication;

import com.samsung.sdkcontentservices.model.UserProfile;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Retrofit API for fetching the customer profile.
 *
 */
public interface IServiceGetUserProfile {
	
    @GET("{version}/customer/profile")
    Call<UserProfile> getUserProfile(@Path("version") String version);
}
