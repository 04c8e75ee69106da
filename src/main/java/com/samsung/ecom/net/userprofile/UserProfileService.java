/*
 * Declares the Retrofit calls of the user-profile JSON-RPC API. They cover login, profile
 * creation, device listing, device registration and validation, discount-account validation,
 * report sending, and reading and writing preferences keyed by app id or device id. Each method
 * takes its own request type as the POST body. Each returns a Call that has not run yet, wrapping
 * a JSON-RPC envelope around its result type.
 */
package com.samsung.ecom.net.userprofile;

import com.samsung.ecom.net.userprofile.api.model.UserProfileGetDevicesContainer;
import com.samsung.ecom.net.userprofile.api.request.UserProfileCreateProfileRequest;
import com.samsung.ecom.net.userprofile.api.request.UserProfileGetDevicesRequest;
import com.samsung.ecom.net.userprofile.api.request.UserProfileGetPreferenceByAppIdRequest;
import com.samsung.ecom.net.userprofile.api.request.UserProfileGetPreferenceByDeviceIdRequest;
import com.samsung.ecom.net.userprofile.api.request.UserProfileProfileLoginRequest;
import com.samsung.ecom.net.userprofile.api.request.UserProfileRegisterDeviceRequest;
import com.samsung.ecom.net.userprofile.api.request.UserProfileSendReportsRequest;
import com.samsung.ecom.net.userprofile.api.request.UserProfileSetPreferenceByAppIdRequest;
import com.samsung.ecom.net.userprofile.api.request.UserProfileSetPreferenceByDeviceIdRequest;
import com.samsung.ecom.net.userprofile.api.request.UserProfileValidateDeviceRequest;
import com.samsung.ecom.net.userprofile.api.request.UserProfileValidateRequest;
import com.samsung.ecom.net.userprofile.api.result.UserProfileCreateProfileResult;
import com.samsung.ecom.net.userprofile.api.result.UserProfileGetPreferenceByAppIdResult;
import com.samsung.ecom.net.userprofile.api.result.UserProfileGetPreferenceByDeviceIdResult;
import com.samsung.ecom.net.userprofile.api.result.UserProfileProfileLoginResult;
import com.samsung.ecom.net.userprofile.api.result.UserProfileRegisterDeviceResult;
import com.samsung.ecom.net.userprofile.api.result.UserProfileSendReportsResult;
import com.samsung.ecom.net.userprofile.api.result.UserProfileSetPreferenceByAppIdResult;
import com.samsung.ecom.net.userprofile.api.result.UserProfileSetPreferenceByDeviceIdResult;
import com.samsung.ecom.net.userprofile.api.result.UserProfileValidateDeviceResult;
import com.samsung.ecom.net.userprofile.api.result.UserProfileValidateResult;
import com.samsung.ecom.net.util.retro.jsonrpc.request.JsonRpcResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * User-profile JSON-RPC server: every request is POSTed as a whole JSON-RPC object to the
 * server root; the JSON-RPC "method" field names the operation.
 */
public interface UserProfileService {

    /**
     * The login result carries the access token and secret that UserProfileAuthProvider keeps for
     * signing the requests made after login.
     */
    @POST("/")
    Call<JsonRpcResponse<UserProfileProfileLoginResult>> profileLogin(@Body UserProfileProfileLoginRequest request);

    @POST("/")
    Call<JsonRpcResponse<UserProfileCreateProfileResult>> createProfile(@Body UserProfileCreateProfileRequest request);

    /**
     * Unlike the other calls, this one expects a JSON array as its result, so the envelope's
     * result type is a List of device containers rather than a single result object.
     */
    @POST("/")
    Call<JsonRpcResponse<List<UserProfileGetDevicesContainer>>> getDevices(@Body UserProfileGetDevicesRequest request);

    @POST("/")
    Call<JsonRpcResponse<UserProfileRegisterDeviceResult>> registerDevice(@Body UserProfileRegisterDeviceRequest request);

    @POST("/")
    Call<JsonRpcResponse<UserProfileValidateDeviceResult>> validateDevice(@Body UserProfileValidateDeviceRequest request);

    /**
     * The Java method name differs from the name of its request type; only the request body
     * decides which operation the server runs.
     */
    @POST("/")
    Call<JsonRpcResponse<UserProfileValidateResult>> validateDiscountAccount(@Body UserProfileValidateRequest request);

    @POST("/")
    Call<JsonRpcResponse<UserProfileSendReportsResult>> report(@Body UserProfileSendReportsRequest request);

    /**
     * Preferences come as two get/set pairs, one keyed by app id and one keyed by device id. Each
     * call in them has its own request and result types, so the two keyings cannot be mixed by
     * accident.
     */
    @POST("/")
    Call<JsonRpcResponse<UserProfileGetPreferenceByAppIdResult>> getPreferenceByAppId(@Body UserProfileGetPreferenceByAppIdRequest request);

    @POST("/")
    Call<JsonRpcResponse<UserProfileSetPreferenceByAppIdResult>> setPreferenceByAppId(@Body UserProfileSetPreferenceByAppIdRequest request);

    @POST("/")
    Call<JsonRpcResponse<UserProfileGetPreferenceByDeviceIdResult>> getPreferenceByDeviceId(@Body UserProfileGetPreferenceByDeviceIdRequest request);

    @POST("/")
    Call<JsonRpcResponse<UserProfileSetPreferenceByDeviceIdResult>> setPreferenceByDeviceId(@Body UserProfileSetPreferenceByDeviceIdRequest request);
}
