/*
 * Retrofit interface for the promo-claims server. Every method takes its full path per call
 * through @Url, plus the partner id, timestamp and signature headers. PromoCall subclasses fill in
 * these values and pick the method, and the host comes from the Retrofit that PromoServer builds.
 * Register and resubmit are multipart: JSON goes in part "data" and receipt files go in their own
 * parts.
 */
package com.samsung.ecom.net.promo;

import com.samsung.ecom.net.promo.api.model.PromoDeviceEligibilityResponse;
import com.samsung.ecom.net.promo.api.model.PromoPostResponseModel;
import com.samsung.ecom.net.promo.api.model.PromoResubmitResponseModel;
import com.samsung.ecom.net.promo.api.model.PromoSubmissionStatuses;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The promo-claims server. Every call names the partner and carries the request time and a
 * signature made with the partner secret (PromoCall.signature); the path is the one its server
 * config holds.
 */
public interface PromoApiService {

    /**
     * Header names shared by all four methods, so changing one changes what every call sends.
     */
    String PARTNER = "X-Partner-Id";
    String TIMESTAMP = "X-Timestamp";
    String SIGNATURE = "X-Signature";

    @GET
    Call<PromoSubmissionStatuses> getSubmissionStatuses(@Url String path, @Header(PARTNER) String partnerId,
            @Header(TIMESTAMP) String timestamp, @Header(SIGNATURE) String signature, @Query("imei") String imei);

    /**
     * The Map body is serialized by the Retrofit converter; PromoDeviceEligibilityCall puts
     * promoId and devices in it.
     */
    @POST
    Call<PromoDeviceEligibilityResponse> checkDevices(@Url String path, @Header(PARTNER) String partnerId,
            @Header(TIMESTAMP) String timestamp, @Header(SIGNATURE) String signature, @Body Map<String, Object> body);

    @Multipart
    @POST
    Call<PromoPostResponseModel> register(@Url String path, @Header(PARTNER) String partnerId,
            @Header(TIMESTAMP) String timestamp, @Header(SIGNATURE) String signature, @Part("data") RequestBody data,
            @Part List<MultipartBody.Part> receipts);

    @Multipart
    @POST
    Call<PromoResubmitResponseModel> resubmit(@Url String path, @Header(PARTNER) String partnerId,
            @Header(TIMESTAMP) String timestamp, @Header(SIGNATURE) String signature, @Part("data") RequestBody data,
            @Part MultipartBody.Part receipt);
}
