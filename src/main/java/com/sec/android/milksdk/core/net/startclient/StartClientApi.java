/*
 * Fetches the client configuration from the start-client server and turns it into flat
 * configuration keys. The constructor keeps the country code and builds a Retrofit service with a
 * Gson converter. startClient then makes one blocking GET and wraps either the parsed body or the
 * failure of the call in a StartClientResponse. getJSONObject maps the fields of a successful
 * response to the key names saved in ConfigStore, and returns null when there is nothing usable.
 * Because the call blocks, StartClientComponent runs it on a worker thread.
 */
package com.sec.android.milksdk.core.net.startclient;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.ecom.net.util.retro.RetrofitServer;
import com.samsung.ecomm.api.krypton.KryptonStartClientEndPoint;
import com.sec.android.milksdk.core.net.startclient.model.StartClient;
import com.sec.android.milksdk.core.net.startclient.model.StartClientError;
import com.sec.android.milksdk.core.util.AndroidUtils;
import com.sec.android.milksdk.util.Logger;

import com.sec.android.milksdk.core.util.ConfigStore;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class StartClientApi
{
    private static final String LOG_TAG = StartClientApi.class.getSimpleName();
    private StartClientService startClientService;
    /**
     * Kept for the converter; the instance configured in init decodes every response.
     */
    private Gson gson;

    /**
     * Sent as the country_code query parameter on every fetch this instance makes.
     */
    private String countryCode;

    /**
     * Builds the Gson instance and Retrofit service at once, so each instance is ready for
     * startClient and is tied to one country code.
     */
    public StartClientApi(String countryCode)
    {
        this.countryCode = countryCode;
        init();
    }

    private void init()
    {
        GsonBuilder builder = new GsonBuilder();
        // Date fields in the response are parsed with this pattern, which expects a numeric zone
        // offset such as +0000 after the seconds.
        builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        gson = builder.create();

        // Uses the shared default HTTP client from RetrofitServer, and the base URL from
        // KryptonStartClientEndPoint, which the relative paths in StartClientService are resolved
        // against.
        Retrofit retrofit = new Retrofit.Builder()
                .client(RetrofitServer.DefaultClientHolder.CLIENT)
                .baseUrl(KryptonStartClientEndPoint.getStartClientEndPoint())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        startClientService = retrofit.create(StartClientService.class);
    }

    /**
     * Package-private, and it blocks the calling thread for the whole request; failures of the
     * HTTP call come back as an error in the response rather than as an exception.
     */
    StartClientResponse startClient()
    {
        // Falls back to "v1" when no version is configured
        String version = "v1";
        String specificStartClientVersion = ConfigStore.getInstance().getString("start_client_version", "");
        // A blank or whitespace-only setting keeps "v1"; a setting such as "v2" replaces it.
        if (specificStartClientVersion != null && !specificStartClientVersion.trim().equals(""))
        {
            version = specificStartClientVersion;
        }

        // Selects the five-argument overload. With version "v1" and country "US" the request is
        // GET
        // v1/mobile/get-client-configs?country_code=US&app_version_code=<code>&locale=en-in&store=0,
        // and the locale and store are fixed here, not taken from the device.
        Call<StartClient> startClientCall = startClientService.fetchConfiguration(version,
                countryCode,
                String.valueOf(AndroidUtils.getAppVersionCode()),
                "en-in",
                 0);
        return getResponse(startClientCall);
    }

    /**
     * On a 2xx status only result is set, and it may be null for a response without a body; on any
     * other status, or on an exception, only error is set.
     */
    private StartClientResponse getResponse(Call<StartClient> startClientCall)
    {
        StartClientResponse response = new StartClientResponse();
        try
        {
            Response<StartClient> exec = startClientCall.execute();
            // isSuccessful is true for status codes 200 to 299.
            if (exec.isSuccessful())
            {
                response.result = exec.body();
            } else
            {
                // The HTTP status and reason phrase are kept, for example 404 with "Not Found", so
                // callers can report them.
                StartClientError error = new StartClientError(exec.code(),
                        exec.message());
                response.error = error;
                Logger.e(LOG_TAG, "startClient failed.");
                Logger.e(LOG_TAG, "startClient error code: " +
                        exec.code() + " error message: " + exec.message());
            }

        } catch (Exception e)
        {
            // Network, parsing and any other exceptions end up here; the message is the exception
            // class name and its message, for example "java.net.SocketTimeoutException timeout".
            String errorMsg = new StringBuilder(e.getClass().getName()).append(" ").append(e.getMessage()).toString();
            // Code -1 marks a failure that has no HTTP status, which keeps it apart from real
            // status codes.
            StartClientError error = new StartClientError(-1, errorMsg);
            response.error = error;
            Logger.v(LOG_TAG, errorMsg);
        }
        return response;
    }

    /**
     * Package-private; callers pass the output of startClient. Each field is put under the key it
     * is saved with in ConfigStore, and the key often differs from the field name: for example,
     * catalogApiServer is stored as catalog_global_server.
     */
    JSONObject getJSONObject(StartClientResponse response)
    {
        JSONObject keyValuePairs = null;
        try
        {
            keyValuePairs = new JSONObject();
            // For an error response result is null, so this first access throws a
            // NullPointerException; the catch turns that into a null return, and callers test for
            // null before saving.
            keyValuePairs.put("user_profile_global_server", response.result.userProfileServer);
            // A field that is null leaves its key out, because org.json's put with a null value
            // removes the mapping instead of storing null.
            keyValuePairs.put("user_profile_global_port", response.result.userProfilePort);
            keyValuePairs.put("user_profile_global_version_prefix", response.result.user_profile_version_prefix);
            keyValuePairs.put("user_data_server", response.result.userDataServer);
            keyValuePairs.put("user_data_port", response.result.userDataPort);
            keyValuePairs.put("krypton_http_proxy_server", response.result.kryptonHttpProxyServer);
            keyValuePairs.put("krypton_http_proxy_port", response.result.kryptonHttpProxyPort);
            keyValuePairs.put("ecom_api_server", response.result.ecomApiServer);
            keyValuePairs.put("ecom_api_port", response.result.ecomApiPort);
            keyValuePairs.put("ecom_api_public_server", response.result.ecomApiPublicServer);
            keyValuePairs.put("samsung_api_port", response.result.samsungAPiPort);
            keyValuePairs.put("radon_api_server", response.result.radonApiServer);
            keyValuePairs.put("radon_api_port", response.result.radonApiPort);
            keyValuePairs.put("catalog_global_server", response.result.catalogApiServer);
            keyValuePairs.put("catalog_global_port", response.result.catalogApiPort);
            keyValuePairs.put("promotions_global_server", response.result.promotionGlobalServer);
            keyValuePairs.put("promotions_global_port", response.result.promotionGlobalPort);
            keyValuePairs.put("promotions_global_version_prefix", response.result.promotionGlobalVersionPrefix);
            keyValuePairs.put("promotions_global_latest_version_prefix", response.result.promotionGlobalLatestVersionPrefix);
            keyValuePairs.put("catalog_api_ttl", response.result.catalogApiTtl);
            keyValuePairs.put("pricing_global_server", response.result.pricingApiServer);
            keyValuePairs.put("pricing_global_port", response.result.pricingApiPort);
            keyValuePairs.put("pricing_api_ttl", response.result.pricingApiTtl);
            keyValuePairs.put("search_global_server", response.result.searchApiServer);
            keyValuePairs.put("search_global_port", response.result.searchApiPort);
            keyValuePairs.put("enable_statsd", response.result.enableStatsd);
            keyValuePairs.put("enable_logstash", response.result.enableLogstash);
            keyValuePairs.put("country", response.result.country);
            keyValuePairs.put("country_supported", response.result.countrySupported);
            // The server timestamp is stored here and is also used for the clock offset in
            // StartClientComponent.
            keyValuePairs.put("server_timestamp", response.result.server_timestamp);
            keyValuePairs.put("sup_flow_url", response.result.sup_flow_url);
            keyValuePairs.put("sup_landing_url", response.result.sup_landing_url);
            keyValuePairs.put("tnc_url", response.result.tncUrl);
            keyValuePairs.put("tou_url", response.result.touUrl);
            keyValuePairs.put("pp_url", response.result.ppUrl);
            keyValuePairs.put("license_url", response.result.licenseUrl);
            keyValuePairs.put("faq_url", response.result.faqUrl);
            keyValuePairs.put("marketing_opt_out_url", response.result.marketingOptOutUrl);
            keyValuePairs.put("kart_rocket", response.result.kartRocketUrl);
            keyValuePairs.put("terms_and_conditions_sc", response.result.termsAndConditionSc);
            keyValuePairs.put("promo_status_url_v3", response.result.promoStatusUrl);
            keyValuePairs.put("payment_ui_url", response.result.paymentUiUrl);
            keyValuePairs.put("min_version", response.result.minVersion);
            keyValuePairs.put("enable_web_payment", response.result.enableWebPayment);
            keyValuePairs.put("carrier_activation_url", response.result.carrierActivationUrl);
            keyValuePairs.put("instore_server", response.result.instoreServer);
            keyValuePairs.put("rewards_api_server", response.result.rewardsApiServer);
            keyValuePairs.put("rewards_api_port", response.result.rewardsApiPort);
            keyValuePairs.put("referral_api_server", response.result.referralApiServer);
            keyValuePairs.put("referral_api_port", response.result.referralApiPort);
            keyValuePairs.put("chatbot_api_port", response.result.chatbotApiPort);
            keyValuePairs.put("chatbot_api_server", response.result.chatbotApiServer);
            keyValuePairs.put("krypton_api_version_prefix", response.result.krypton_api_version_prefix);
            keyValuePairs.put("catalog_global_version_prefix", response.result.catalog_api_version_prefix);
            keyValuePairs.put("radon_api_version_prefix", response.result.radon_api_version_prefix);
            keyValuePairs.put("pricing_global_version_prefix", response.result.pricing_api_version_prefix);
            keyValuePairs.put("search_global_version_prefix", response.result.search_api_version_prefix);
            keyValuePairs.put("product_details_api_version_prefix", response.result.product_details_api_version_prefix);
            keyValuePairs.put("deeplink_api_version_prefix", response.result.deeplink_api_version_prefix);
            keyValuePairs.put("holiday_special_api_version_prefix", response.result.holiday_special_api_version_prefix);
            keyValuePairs.put("chatbot_api_path", response.result.chatbotApiPath);
            keyValuePairs.put("entry", response.result.entry);
            keyValuePairs.put("chat_version", response.result.chatVersion);
            keyValuePairs.put("container", response.result.container);
            keyValuePairs.put("find_nearby_url", response.result.findNearbyUrl);
            keyValuePairs.put("store_menu_config", response.result.storeMenuConfig);
            keyValuePairs.put("color_map_global_port", response.result.colorMapPort);
            keyValuePairs.put("color_map_global_server", response.result.colorMapGlobalServer);
            keyValuePairs.put("color_map_global_version_prefix", response.result.color_map_version_prefix);
            keyValuePairs.put("personalized_content_global_port", response.result.personalizedContentPort);
            keyValuePairs.put("personalized_content_global_server", response.result.personalizedContentServer);
            keyValuePairs.put("personalized_content_global_version_prefix", response.result.presonalized_content_version_prefix);
            keyValuePairs.put("holiday_deals_global_port", response.result.holidayDealsPort);
            keyValuePairs.put("holiday_deals_global_server", response.result.holidayDealsServer);
            keyValuePairs.put("holiday_deals_global_version_prefix", response.result.holidayDealsVersionPrefix);
            keyValuePairs.put("chatbot_global_client_url", response.result.chatbotGlobalClientUrl);
            keyValuePairs.put("pwa_cart_base_url", response.result.pwaCartBaseUrl);
            keyValuePairs.put("home_page_shop_categories_listing", response.result.homePageShopCategoriesList);
        } catch (Exception e)
        {
            Log.e(LOG_TAG, "Unable to parse key-value pairs from startClient", e);
            // Any failure discards the keys put so far, so the caller saves either the whole
            // mapping or nothing.
            keyValuePairs = null;
        }
        return keyValuePairs;
    }
}
