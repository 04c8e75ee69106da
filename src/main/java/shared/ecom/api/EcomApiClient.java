/*
 * Builds a Retrofit proxy of the ecom endpoints over one base URL, using the HTTP client and Gson
 * from RetrofitServer's holders. The getters pass their arguments straight through and return
 * unstarted Calls. A caller can put a different JWT into a built Call with withJwt, which reads
 * the Invocation that Retrofit attaches to each request and calls the same interface method again.
 * The caller then runs the Call with toLiveData, which posts a status code with either the body or
 * an error message. updateUserProfile is the exception: it hands its Call to ApiResponse.of and
 * returns that result instead of a Call.
 */
package shared.ecom.api;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.samsung.ecom.net.ecom.api.model.EcomGetAssetsResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomGetCouponsResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomLandingDataResponse;
import com.samsung.ecom.net.ecom.api.model.EcomReferralStatusResultPayload;
import com.samsung.ecom.net.ecom.api.model.EcomServiceabilityResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateLinearResponsePayload;
import com.samsung.ecom.net.ecom.api.model.ServiceabilityRequestPayload;
import com.samsung.ecom.net.ecom.api.model.UserProfileResponsePayload;
import com.samsung.ecom.net.util.retro.RetrofitServer;
import com.sec.android.milksdk.core.net.ApiResponse;

import java.lang.annotation.Annotation;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Invocation;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit client of the ecom calls that EcomAsyncComponent answers through LiveData: each getter
 * gives a Call, and toLiveData runs one and posts its outcome as an ApiResponse.
 */
public class EcomApiClient {

    /**
     * Relative paths resolve against the constructor's base URL. Retrofit leaves a null Query or
     * Header argument off the request, but a null Path argument makes it throw
     * IllegalArgumentException.
     */
    interface Api {
        /**
         * The coupon type goes in the query string, and Gson serializes whatever body object the
         * caller passes, so the caller decides the JSON shape.
         */
        @POST("v1/coupons")
        Call<EcomGetCouponsResponsePayload> getCoupons(@Header("User-Agent") String userAgent, @Query("type") String type,
                @Header("x-ecom-app-id") String appId, @Header("x-ecom-agent") String agent, @Header("x-ecom-jwt") String jwt, @Body Object body);

        /**
         * The version is the first path segment: version "v2" gives
         * "v2/landing-data?landing_type=…&content_type=…".
         */
        @GET("{version}/landing-data")
        Call<EcomLandingDataResponse> getLandingData(@Path("version") String version, @Header("User-Agent") String userAgent,
                @Header("x-ecom-app-id") String appId, @Header("x-ecom-agent") String agent, @Header("x-ecom-jwt") String jwt,
                @Query("landing_type") String landingType, @Query("content_type") String contentType);

        /**
         * The answer is a JSON array, so Gson maps it onto an array type rather than a single
         * payload.
         */
        @POST("v1/serviceability")
        Call<EcomServiceabilityResponsePayload[]> getServiceability(@Header("User-Agent") String userAgent, @Header("x-ecom-app-id") String appId,
                @Header("x-ecom-agent") String agent, @Header("x-ecom-jwt") String jwt, @Body ServiceabilityRequestPayload payload);

        @GET
        Call<EcomGetAssetsResponsePayload> getAssets(@Url String url);

        @GET("{version}/referrals/status")
        Call<EcomReferralStatusResultPayload> getReferralStatus(@Path("version") String version, @Header("User-Agent") String userAgent,
                @Header("x-ecom-app-id") String appId, @Header("x-ecom-agent") String agent, @Header("x-ecom-jwt") String jwt);

        /**
         * Country comes before version: "in" and "v4" give "in/v4/syndicate/products/linear".
         * There is no x-ecom-jwt parameter, so withJwt only clones these calls.
         */
        @GET("{country}/{version}/syndicate/products/linear")
        Call<EcomSyndicateLinearResponsePayload> getSyndicateLinear(@Path("country") String country, @Path("version") String version,
                @Header("User-Agent") String userAgent, @Header("x-ecom-app-id") String appId, @Header("x-ecom-agent") String agent,
                @Query("ids") String ids, @Query("components") String components);

        /**
         * The data and the type travel in the query string, and this method takes no User-Agent
         * argument.
         */
        @PUT("v1/profile")
        Call<UserProfileResponsePayload> updateUserProfile(@Query("data") String data, @Query("type") String type,
                @Header("x-ecom-jwt") String jwt, @Body Object body);
    }

    /**
     * Every getter and withJwt's reflective invocation go through this one proxy.
     */
    private final Api api;

    public EcomApiClient(String baseUrl) {
        // Retrofit.Builder.baseUrl throws IllegalArgumentException unless the URL's path ends in
        // "/".
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(RetrofitServer.DefaultClientHolder.CLIENT)
                .addConverterFactory(GsonConverterFactory.create(RetrofitServer.DefaultGsonHolder.GSON))
                .build()
                .create(Api.class);
    }

    /**
     * Nothing is sent until the Call is executed, enqueued or passed to toLiveData. A Retrofit
     * Call runs only once, so a retry needs clone or withJwt.
     */
    public Call<EcomGetCouponsResponsePayload> getCoupons(String userAgent, String type, String appId, String agent, String jwt, Object body) {
        return api.getCoupons(userAgent, type, appId, agent, jwt, body);
    }

    public Call<EcomLandingDataResponse> getLandingData(String version, String userAgent, String appId, String agent, String jwt,
            String landingType, String contentType) {
        return api.getLandingData(version, userAgent, appId, agent, jwt, landingType, contentType);
    }

    public Call<EcomServiceabilityResponsePayload[]> getServiceability(String userAgent, String appId, String agent, String jwt,
            List<String> skus, String pincode) {
        // The skus and the pincode are wrapped in the request payload, and its third field is left
        // null.
        return api.getServiceability(userAgent, appId, agent, jwt, new ServiceabilityRequestPayload(skus, pincode, null));
    }

    public Call<EcomGetAssetsResponsePayload> getAssets(String url) {
        return api.getAssets(url);
    }

    public Call<EcomReferralStatusResultPayload> getReferralStatus(String version, String userAgent, String appId, String agent, String jwt) {
        return api.getReferralStatus(version, userAgent, appId, agent, jwt);
    }

    public Call<EcomSyndicateLinearResponsePayload> getSyndicateLinear(String country, String version, String userAgent, String appId,
            String agent, String ids, String components) {
        return api.getSyndicateLinear(country, version, userAgent, appId, agent, ids, components);
    }

    /** Runs the update on this thread. */
    public ApiResponse<UserProfileResponsePayload> updateUserProfile(String data, String type, String jwt, Object body) {
        return ApiResponse.of(api.updateUserProfile(data, type, jwt, body));
    }

    /** The call made anew with the given JWT in its x-ecom-jwt header; a call without that header is cloned. */
    @SuppressWarnings("unchecked")
    public <T> Call<T> withJwt(Call<T> call, String jwt) {
        // Retrofit tags each request it builds with an Invocation that records the Api method and
        // the arguments it was called with.
        Invocation invocation = call.request().tag(Invocation.class);
        // toArray gives a new array, so replacing one slot leaves the original call's arguments
        // untouched.
        Object[] args = invocation.arguments().toArray();
        // There is one row of annotations per parameter, in declaration order, so row i matches
        // args[i].
        Annotation[][] annotations = invocation.method().getParameterAnnotations();
        for (int i = 0; i < args.length; i++) {
            for (Annotation annotation : annotations[i]) {
                // Only a Header named exactly x-ecom-jwt marks the slot. For getReferralStatus
                // that is index 4, the fifth argument.
                if (annotation instanceof Header && "x-ecom-jwt".equals(((Header) annotation).value())) {
                    args[i] = jwt;
                    try {
                        // Calling the interface method on the proxy again builds a fresh,
                        // unexecuted Call. If jwt is null, the header is left off.
                        return (Call<T>) invocation.method().invoke(api, args);
                    } catch (ReflectiveOperationException e) {
                        // Reflection failures are rethrown unchecked with the cause kept. This
                        // includes an exception from inside the proxy, which arrives wrapped as
                        // InvocationTargetException.
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        // Calls whose method has no x-ecom-jwt header end here: getAssets and getSyndicateLinear.
        // The clone is a new Call with the same request.
        return call.clone();
    }

    /** Enqueues the call; the LiveData gets its code with the body, or the error message (code -1 when no answer came). */
    public <T> LiveData<ApiResponse<T>> toLiveData(Call<T> call) {
        final MutableLiveData<ApiResponse<T>> liveData = new MutableLiveData<>();
        // enqueue returns at once. The callback runs later, and postValue delivers to observers on
        // the main thread whichever thread it runs on.
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // isSuccessful means a 2xx status. A 204 posts code 204 with a null body. A 404
                // posts 404, no body and the HTTP reason phrase as the message.
                if (response.isSuccessful()) {
                    liveData.postValue(new ApiResponse<>(response.code(), response.body(), null));
                } else {
                    liveData.postValue(new ApiResponse<>(response.code(), null, response.message()));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Network and conversion errors arrive here with no status code, so -1 marks them.
                // The message is the exception's class name, a space, then its message, which
                // reads "null" when there is none.
                liveData.postValue(new ApiResponse<>(-1, null, t.getClass().getName() + " " + t.getMessage()));
            }
        });
        // The LiveData is returned before the call finishes, so it holds no value until the
        // callback posts one.
        return liveData;
    }
}
