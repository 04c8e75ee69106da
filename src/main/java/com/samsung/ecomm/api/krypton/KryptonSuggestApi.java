/*
 * Queries a product suggestion service over Retrofit and turns the reply into a
 * KryptonSuggestResponse. Each instance builds its own client in init, from the default or a
 * caller-given base URL. getSuggestions runs a blocking call and turns success into a list of
 * suggestion strings and failure into a KryptonError. A static test flag, set only by main,
 * switches the println helper to console output.
 */
package com.samsung.ecomm.api.krypton;

import com.google.gson.Gson;
import com.samsung.ecom.net.util.retro.RetrofitServer;
import com.samsung.ecomm.api.krypton.event.KryptonError;
import com.samsung.ecomm.api.krypton.event.KryptonSuggestResponse;
import com.samsung.ecomm.api.krypton.model.KryptonSuggestRoot;
import com.samsung.ecomm.api.krypton.model.KryptonSuggestionItem;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public class KryptonSuggestApi {

  private final static String ENDPOINT_SUGGEST = "http://suggest.example";
  /**
   * Static and mutable, so every instance sends the value current at call time as the
   * x-ecom-app-id query parameter.
   */
  public static String APP_ID = "your-app-id";

  private String mEndPoint = ENDPOINT_SUGGEST;

  private static final String LOG_TAG = KryptonSuggestApi.class.getSimpleName();
  private static boolean test = false;

  private SuggestService suggestService;
  private Gson gson;
  private Retrofit retrofit;

  /**
   * The path begins with a slash, so Retrofit resolves it from the host root and drops any path
   * segment in the base URL.
   */
  public interface SuggestService {
    // x-ecom-app-id comes as query parameter.
    @GET("/v2/suggest?suggester=productdisplayname")
    @Headers("ReportErrorToUserProfile: HttpLoggingInterceptor")
    Call<KryptonSuggestRoot> getSuggestions(@Query(value = "x-ecom-app-id") String appId, @Query(value = "q") String query);
  }


  public KryptonSuggestApi() {
    init();
  }

  /**
   * overload constructor for dynamic baseurl configuration.
   * @param baseUrl endpoint url
   */
  public KryptonSuggestApi(String baseUrl) {
    mEndPoint = baseUrl;
    init();
  }

  /**
   * Reads mEndPoint for baseUrl, so the one-argument constructor must set mEndPoint before calling
   * it.
   */
  private void init() {
    gson = new Gson();
    retrofit = new Retrofit.Builder()
        .client(RetrofitServer.DefaultClientHolder.CLIENT)
        .baseUrl(mEndPoint)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build();

    suggestService = retrofit.create(SuggestService.class);
  }

  public static void main(String[] args) {
    test = true;
    KryptonSuggestApi kryptonSuggestApi
        = new KryptonSuggestApi("http://suggest.example:80/");
    KryptonSuggestResponse response2 = kryptonSuggestApi.getSuggestions("galaxy");

    for (String str : response2.modelCodeList) {
      System.out.println(str);
    }
  }

  /**
   * Prints only when test is true; the varargs accept zero or more throwables, and null entries
   * are skipped.
   */
  static void println(String tag, String msg, Throwable... ex) {
    if (!test) {
      return;
    }

    System.out.println(tag + msg);

    if (ex != null) {
      for (Throwable e : ex)
        if (e != null) {
          System.out.println("Message: " + e.getMessage());
          e.printStackTrace();
        }
    }
  }

  public KryptonSuggestResponse getSuggestions(String modelCode) {

    KryptonSuggestResponse suggestResponse = new KryptonSuggestResponse();

    // request
    Call<KryptonSuggestRoot> call = suggestService.getSuggestions(APP_ID, modelCode);

    try {
      // response
      Response<KryptonSuggestRoot> response = call.execute();

      if (response.isSuccessful()) {
        KryptonSuggestRoot   responseBody =  response.body();
        List<String> list = new ArrayList<String>(){};
        // A null suggest or suggestions value throws here and ends in the catch below as a generic
        // error.
        for (KryptonSuggestionItem str: responseBody.suggest.suggestions){
          list.add(str.suggestion);
        }
        suggestResponse.modelCodeList = list;
      } else {
        // The error text is the HTTP status message, a space, then the error body, for example Not
        // Found followed by the body text; the status code goes into KryptonError separately.
        String messageStr = new StringBuilder(response.message())
            .append(" ")
            .append(response.errorBody().string())
            .toString();

        int code = response.code();
        suggestResponse.error = new KryptonError(code, messageStr);
        println(LOG_TAG, "Unsuccessful suggest response: " + messageStr);
      }

    } catch (Exception ex) {
      // Any exception, whether an I/O failure or a null in the parsed body, maps to code -1 with
      // the exception's message.
      suggestResponse.error = new KryptonError(KryptonError.ERROR_CODE.GENERIC_EXCEPTION_CODE, ex.getMessage());
      println(LOG_TAG, "Suggest Error", ex);
    }

    return suggestResponse;
  }
}
