/*
 * Wraps a Retrofit interface for three referral endpoints behind plain methods that return
 * ApiResponse. The constructor builds the Retrofit service once, on the shared RetrofitServer
 * default client with a Gson converter. Each public method passes its arguments straight to the
 * matching interface method and hands the new Call to ApiResponse.of. Partner id and secret go as
 * the partner-id and partner-secret headers on every request.
 */
package com.sec.android.milksdk.core.net.referral;

import com.samsung.ecom.net.referralapi.model.EnrollAdvocatePayload;
import com.samsung.ecom.net.referralapi.model.InviteFriendsPayload;
import com.samsung.ecom.net.referralapi.model.ReferralAdvocateDetails;
import com.samsung.ecom.net.referralapi.model.ReferralEnrollmentData;
import com.samsung.ecom.net.referralapi.model.ReferralInviteFriendsData;
import com.samsung.ecom.net.referralapi.model.ReferralResponsePayload;
import com.samsung.ecom.net.util.retro.RetrofitServer;
import com.sec.android.milksdk.core.net.ApiResponse;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Client of the referral server: enroll an advocate, read an advocate's details, invite friends.
 * Every call carries the partner id and secret in headers and blocks until answered.
 */
public class ReferralApi {

    /**
     * The relative paths "advocates" and "invites" resolve against the base URL passed to the
     * constructor.
     */
    interface Service {
        @POST("advocates")
        Call<ReferralResponsePayload<ReferralEnrollmentData>> enrollAdvocate(@Header("partner-id") String partnerId,
                @Header("partner-secret") String secret, @Body EnrollAdvocatePayload payload);

        /**
         * Same path as enrollment but sent as a GET, with email and timestamp as query parameters;
         * Retrofit leaves out a query parameter whose value is null.
         */
        @GET("advocates")
        Call<ReferralResponsePayload<ReferralAdvocateDetails>> getAdvocateDetails(@Header("partner-id") String partnerId,
                @Header("partner-secret") String secret, @Query("email") String email, @Query("timestamp") String timestamp);

        @POST("invites")
        Call<ReferralResponsePayload<ReferralInviteFriendsData>> inviteFriends(@Header("partner-id") String partnerId,
                @Header("partner-secret") String secret, @Body InviteFriendsPayload payload);
    }

    /**
     * Created once in the constructor and shared by all three methods.
     */
    private final Service service;

    /** endpoint: the server's base URL, ending in "/". */
    public ReferralApi(String endpoint) {
        // Retrofit's baseUrl throws IllegalArgumentException when the endpoint does not end in
        // "/", so a bad endpoint fails here rather than at the first call.
        service = new Retrofit.Builder()
                .client(RetrofitServer.DefaultClientHolder.CLIENT)
                .baseUrl(endpoint)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Service.class);
    }

    public ApiResponse<ReferralResponsePayload<ReferralEnrollmentData>> enrollAdvocate(String partnerId, String secret, EnrollAdvocatePayload payload) {
        // Each interface call returns a fresh Call, so ApiResponse.of never receives one that has
        // already run.
        return ApiResponse.of(service.enrollAdvocate(partnerId, secret, payload));
    }

    public ApiResponse<ReferralResponsePayload<ReferralAdvocateDetails>> getAdvocateDetails(String partnerId, String secret, String email, String timestamp) {
        // timestamp is sent as the caller's string, untouched; its format is the caller's concern.
        return ApiResponse.of(service.getAdvocateDetails(partnerId, secret, email, timestamp));
    }

    public ApiResponse<ReferralResponsePayload<ReferralInviteFriendsData>> inviteFriends(String partnerId, String secret, InviteFriendsPayload payload) {
        // The invite payload is serialized by Gson as the request body.
        return ApiResponse.of(service.inviteFriends(partnerId, secret, payload));
    }
}
