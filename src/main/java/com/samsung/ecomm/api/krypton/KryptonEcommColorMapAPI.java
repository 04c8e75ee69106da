/*
 * Fetches a color map synchronously over Retrofit from a base URL given at construction. The
 * constructor builds the Retrofit client and service once, using the shared default HTTP client
 * and a Gson converter. getColorMap then issues a GET on {apiVersion}/colormap and returns the
 * parsed body, or null when the call fails.
 */
package com.samsung.ecomm.api.krypton;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.ecom.net.util.retro.RetrofitServer;
import com.samsung.ecomm.api.krypton.model.KryptonEcommColorMap;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public class KryptonEcommColorMapAPI {

  private static final String LOG_TAG = KryptonEcommColorMapAPI.class.getSimpleName();
  private EcommColorMapService colorMapService;
  private Gson gson = new GsonBuilder().create();

  public interface EcommColorMapService {
    /**
     * Because encoded is true, apiVersion is inserted as given, so v2 yields v2/colormap relative
     * to the base URL and any slashes in the value stay path separators.
     */
    @GET("{apiVersion}/colormap")
    @Headers("ReportErrorToUserProfile: HttpLoggingInterceptor")
    Call<KryptonEcommColorMap> getColorMap(@Path(value = "apiVersion", encoded = true) String apiVersion);
  }

  public KryptonEcommColorMapAPI(String endPoint) {

    Retrofit retrofit = new Retrofit.Builder()
        .client(RetrofitServer.DefaultClientHolder.CLIENT)
        .baseUrl(endPoint)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build();

    colorMapService = retrofit.create(EcommColorMapService.class);
  }

  public KryptonEcommColorMap getColorMap(String apiVersion) {
    Call<KryptonEcommColorMap> call = colorMapService.getColorMap(apiVersion);

    KryptonEcommColorMap colorMap = null;
    try {
      // execute blocks the calling thread until the response arrives or an IOException is thrown.
      Response<KryptonEcommColorMap> response = call.execute();

      // A non-2xx status leaves colorMap null, and an IOException is caught below with the same
      // null result, so callers see one null for both cases.
      if (response.isSuccessful()) {
        colorMap = response.body();
      }
    } catch (IOException e) {
      // try catch only for checked exception.
    }
    return colorMap;
  }

}
