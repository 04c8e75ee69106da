/*
 * Declares the Retrofit calls that read, insert, update and delete user data over JSON-RPC. Each
 * method sends its request object as the POST body. Each returns a Call that has not run yet,
 * whose body is the JSON-RPC envelope around the matching result type. Nothing goes over the
 * network until the caller runs execute or enqueue on that Call.
 */
package com.samsung.ecom.net.userdata;

import com.samsung.ecom.net.userdata.api.request.UserDataDeleteRequest;
import com.samsung.ecom.net.userdata.api.request.UserDataGetRequest;
import com.samsung.ecom.net.userdata.api.request.UserDataInsertRequest;
import com.samsung.ecom.net.userdata.api.request.UserDataUpdateRequest;
import com.samsung.ecom.net.userdata.api.result.UserDataDeleteResult;
import com.samsung.ecom.net.userdata.api.result.UserDataGetResult;
import com.samsung.ecom.net.userdata.api.result.UserDataInsertResult;
import com.samsung.ecom.net.userdata.api.result.UserDataUpdateResult;
import com.samsung.ecom.net.util.retro.jsonrpc.request.JsonRpcResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * User-data JSON-RPC server: each request is POSTed as a whole JSON-RPC object to the server root;
 * the "method" field names the operation.
 */
public interface UserDataApiService {

    /**
     * All four methods post to the same path, so the server can tell them apart only by the
     * request body they carry.
     */
    @POST("/")
    Call<JsonRpcResponse<UserDataGetResult>> getUserData(@Body UserDataGetRequest request);

    @POST("/")
    Call<JsonRpcResponse<UserDataInsertResult>> insertUserData(@Body UserDataInsertRequest request);

    @POST("/")
    Call<JsonRpcResponse<UserDataUpdateResult>> updateUserData(@Body UserDataUpdateRequest request);

    @POST("/")
    Call<JsonRpcResponse<UserDataDeleteResult>> deleteUserData(@Body UserDataDeleteRequest request);
}
