/*
 * Wraps several remote HTTP backends (catalog, pricing, taxonomy, holiday deals, promotions, OTP,
 * user profile, feeds and a few static JSON files) behind blocking methods that each return a
 * KryptonResponse. The constructor stores the base URLs in static fields and splits the Kart
 * Rocket and terms URLs into a host part and a path. It then calls init, which builds the shared
 * Gson and one Retrofit-generated service per base URL. Each public request method fills a service
 * call from its arguments plus static defaults such as COMPANY_ID, REGION and LOCALE, and passes
 * it to getResponse, which runs the call and folds success, HTTP failure or exception into one
 * result. RetrofitParamConfigurator separately builds a query map whose keys follow the static
 * app-in-store flag.
 */
package com.samsung.ecomm.api.krypton;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.samsung.ecom.net.util.retro.RetrofitServer;
import com.samsung.ecomm.api.krypton.event.KryptonError;
import com.samsung.ecomm.api.krypton.event.KryptonResponse;
import com.samsung.ecomm.api.krypton.model.FeedInput;
import com.samsung.ecomm.api.krypton.model.KartRocketServiceabilityRequest;
import com.samsung.ecomm.api.krypton.model.KartRocketServiceabilityResponse;
import com.samsung.ecomm.api.krypton.model.KryptonCatalog;
import com.samsung.ecomm.api.krypton.model.KryptonCustomSearch;
import com.samsung.ecomm.api.krypton.model.KryptonEppAttInvokeResult;
import com.samsung.ecomm.api.krypton.model.KryptonFeedDeck;
import com.samsung.ecomm.api.krypton.model.KryptonGetAPIVersionResponsePayload;
import com.samsung.ecomm.api.krypton.model.KryptonGetCompanyInfoRequestInput;
import com.samsung.ecomm.api.krypton.model.KryptonGetCompanyInfoResponseResult;
import com.samsung.ecomm.api.krypton.model.KryptonGetProductsByCreditLineResponsePayload;
import com.samsung.ecomm.api.krypton.model.KryptonGetPromoCouponInput;
import com.samsung.ecomm.api.krypton.model.KryptonGetPromoCouponResponse;
import com.samsung.ecomm.api.krypton.model.KryptonOtpInitResponse;
import com.samsung.ecomm.api.krypton.model.KryptonOtpVerifyResponse;
import com.samsung.ecomm.api.krypton.model.KryptonPricing;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetails;
import com.samsung.ecomm.api.krypton.model.KryptonPromoDeviceEligibilityResponse;
import com.samsung.ecomm.api.krypton.model.KryptonPromotion;
import com.samsung.ecomm.api.krypton.model.KryptonRegisterEppUserRequestInput;
import com.samsung.ecomm.api.krypton.model.KryptonRegisterEppUserResponseResult;
import com.samsung.ecomm.api.krypton.model.KryptonReportStatsdInput;
import com.samsung.ecomm.api.krypton.model.KryptonReportStatsdItem;
import com.samsung.ecomm.api.krypton.model.KryptonReviewContainer;
import com.samsung.ecomm.api.krypton.model.KryptonTnCResponse;

import com.samsung.ecom.net.util.EcomFlowGate;
import com.samsung.ecomm.api.krypton.util.LocaleProvider;
import com.samsung.ecomm.api.krypton.util.RequestSigner;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Krypton mobile backend API that provides following data:
 * <ul>
 * <li> Product Data
 * <li> Product Pricing
 * <li> Catalog
 * <li> Json which includes Carrier Activation Data
 * </ul>
 * 
 * <br>
 * <strong>Class Structure notes:</strong><br>
 * <ol>
 * <li>Krypton Requests and Responses are encapsulated by 
 * {@link com.samsung.ecomm.api.krypton.event.KryptonResponse} object.</li>
 * <li>All public request methods will return KryptonResponse&lt;ResultType> directly.</li>
 * </ol>
 */
public class KryptonApi {
	
	/**
	 * The in-store id is what getQueryMap sends under the appId key when projectModuleIsAppInStore
	 * is set; the first constant is passed as the appId query on catalog, pricing, taxonomy, deal
	 * and product requests.
	 */
	public static final String SAMSUNG_APP_ID = "samsung-mobile-app";
	public static final String ENDLESS_AISLE_APP_ID = "samsung-instore-app";
	/**
	 * Global switch read every time getQueryMap runs. When true, the app id and store id go out
	 * under the in-store keys appId and storeId instead of x-ecom-app-id and instore_id.
	 */
	public static boolean projectModuleIsAppInStore;
	public static String ENDLESS_AISLE_COMPANY_ID;
	public static String ENDLESS_AISLE_STORE_ID;
	
	public static final String KEY_PRODUCT_ID = "product-id";
	// parameters
	public static final String KEY_APP_ID = "x-ecom-app-id";
	/**
	 * These query keys are used both in the service annotations and by RetrofitParamConfigurator,
	 * so renaming one changes every request that uses it.
	 */
	public static final String KEY_COMPANY_ID = "companyId";
	public static final String KEY_SITE_ID = "siteId";
	public static final String KEY_STORE_ID = "instore_id";
	public static final String KEY_APP_ID_ENDLESS_AISLE = "appId";
	public static final String KEY_STORE_ID_ENDLESS_AISLE = "storeId";

	public static final String KEY_LOCALE = "locale";

	/**
	 * Base URLs are static, so all KryptonApi instances share them and the latest constructor call
	 * decides their values. init reads them right after the constructor sets them.
	 */
	private static String BASE_URL_KRYPTON;
	private static String BASE_URL_PRICING;
	private static String BASE_URL_CATALOG;
	private static String BASE_TERM_AND_CONDITION;
	private static String PATH_TERM_AND_CONDITION;
	private static String BASE_URL_JSON;
	private static String BASE_URL_USER_PROFILE;
	private static String BASE_URL_PROMO_CHECK;
	private static String BASE_URL_INSTORE;
	private static String BASE_URL_CUSTOM_SEARCH;
	private static String BASE_URL_KART_ROCKET;
	/**
	 * Path half of the Kart Rocket URL, written by setKarRocketUrl. Because it is static, it keeps
	 * an earlier instance's value when a later constructor gets an empty Kart Rocket URL.
	 */
	private static String PATH_URL_KART_ROCKET;
	private static String BASE_URL_TAXONOMY;
	private static String BASE_URL_PERSONALIZED;
	private static String BASE_URL_HOLIDAY_DEALS;
	public static final String KEY_SEARCH_QUERYSTRING = "q";

	private static final String LOG_TAG = KryptonApi.class.getSimpleName();
	/**
	 * Mutable defaults read at call time by most request methods, so assigning a new value changes
	 * every later request from every instance.
	 */
	public static String COMPANY_ID = "Samsung";
	public static String APP_ID = "samsung-mobile-app";
	public static String APP_TYPE = "Android";
	public static String REGION = "US";
	public static String X_ECOM_APP_ID = "android";
	/**
	 * Evaluated once when the class loads, so later locale changes are not seen here; getQueryMap
	 * instead asks LocaleProvider on each call.
	 */
	public static String LOCALE = LocaleProvider.getLocale();
	/**
	 * Value of the cache-control header that getCatalog sends. s-maxage is counted in seconds, so
	 * 900 is 15 minutes.
	 */
	public static String CATALOG_CACHE = "s-maxage=900";

	/**
	 * Fixed versions used by methods that take no apiVersion: v1 for credit-line products, v2 for
	 * getAPIVersion and reviews, v3 for promotions.
	 */
	public static final String API_VERSION_1 = "v1";
	public static final String API_VERSION_2 = "v2";
	public static final String API_VERSION_3 = "v3";
    public static final String API_VERSION_4 = "v4";
    public static final String API_VERSION_5 = "v5";
    
	/**
	 * The Constant IS_MOBILE indicates this request is from Mobile client.
	 */
	public static final String IS_MOBILE = "yes";

	public static final String MOBILE_BACKEND_VERSION_PREFIX = "v1/mobile";
	public static final String SOURCE = "mobile";
	/**
	 * Lenient, pretty-printing Gson built in init. Every Retrofit converter and the logging both
	 * use it, so it must exist before getRetrofit is called.
	 */
	private Gson gson;
	/**
	 * One service per backend. An optional service stays null when its URL was absent, and its
	 * request method then throws a NullPointerException while building the call, before
	 * getResponse can catch anything.
	 */
	private KryptonService kryptonService;
	private PricingService pricingService;
	private CatalogService catalogService;
	private JSONConstantsService jsonConstantsService;
	private TermsAndConditionService termsAndConditionService;
	private EppService eppService;
	private EppAttService eppAttService;
	private InstoreService instoreService;
	private PromoService promoService;
	private CustomSearchService customSearchService;
	private TaxonomyService taxonomyService;
	private FeedService feedService;
	private Retrofit retrofit;
	private HolidayDealsService holidayDealService;
	private KartRocketService kartRocketService;
	private String kartRocketUrlPath;

    public KryptonApi(String baseUrlKrypton, String baseUrlPricing, String baseUrlCatalog, String baseUrlJson, String baseUrlUserProfile, String baseUrlInstore, String baseUrlCustomSearch, String baseUrlPromoCheck, String urlKartRocket, String baseTermAndCondition, String basePersonalizedContent, String baseUrlHolidayDeals) {
		BASE_URL_KRYPTON = baseUrlKrypton;
		BASE_URL_PRICING = baseUrlPricing;
		BASE_URL_CATALOG = baseUrlCatalog;
		BASE_URL_JSON = baseUrlJson;
		BASE_URL_USER_PROFILE = baseUrlUserProfile;
		BASE_URL_INSTORE = baseUrlInstore;
        BASE_URL_CUSTOM_SEARCH = baseUrlCustomSearch;
		BASE_URL_PROMO_CHECK = baseUrlPromoCheck;
        BASE_URL_PERSONALIZED = basePersonalizedContent;
        BASE_URL_HOLIDAY_DEALS = baseUrlHolidayDeals;

		// A null or empty custom-search URL falls back to a fixed bucket location, so
		// BASE_URL_CUSTOM_SEARCH is never null when init runs.
		if (baseUrlCustomSearch == null || baseUrlCustomSearch.isEmpty()) {
			// Default S3 location hosting searchCustom.json
			BASE_URL_CUSTOM_SEARCH = "https://s3.amazonaws.com/ecom-mobile/config/";
		}
		// Taxonomy requests go to the catalog host, each through its own Retrofit instance.
		BASE_URL_TAXONOMY = baseUrlCatalog;
		// Split the Kart Rocket URL into base URL and path
		if (!EcomFlowGate.isEmpty(urlKartRocket)){
			setKarRocketUrl(urlKartRocket);
		}
		// Split the Terms and Conditions URL into base URL and path
		if (!EcomFlowGate.isEmpty(baseTermAndCondition)){
			setTermAndCondition(baseTermAndCondition);
		}
		init();
	}

	/**
	 * Parses a catalog from a local file with the same lenient Gson and echoes it. If the file
	 * can't be read, getStringFromFile yields an empty string, which Gson turns into null.
	 */
	private KryptonCatalog getCatalogFromFile(String fileName) {
		KryptonCatalog kryptonCatalog = gson.fromJson(getStringFromFile(fileName), KryptonCatalog.class);
		println("GSON: ", gson.toJson(kryptonCatalog));
		return kryptonCatalog;
	}

	/**
	 * Executes the call synchronously, blocking the calling thread until the response or failure
	 * arrives. On 2xx the converted body becomes result; otherwise error carries the HTTP code and
	 * message. Any thrown exception becomes error code -1 with the exception's message, including
	 * I/O and converter failures and a null call from the promo methods. Callers therefore never
	 * get an exception from here and must check error, which stays null on success.
	 */
	private <ResultType> KryptonResponse<ResultType> getResponse(Call<ResultType> retrofitCall) {
		KryptonResponse<ResultType> response = new KryptonResponse<>();
		try {
			Response<ResultType> retrofitReponse = retrofitCall.execute();
            // Runs before the success check, so it is applied to failed responses as well as
            // successful ones.
            response.setHttpFields(retrofitReponse);
			if (retrofitReponse.isSuccessful()) {
				response.result = retrofitReponse.body();
				if (isExecutingAsJavaApplication) {
					// Echoing is limited to the manual harness, since main is what sets this flag.
					println(LOG_TAG, "RESPONSE (" + gson.toJson(response) + ")");
				}
			} else {
				response.error = new KryptonError(retrofitReponse.code(), retrofitReponse.message());
				// Reading errorBody consumes it; the text is only logged and is not kept in the
				// returned error.
				println(LOG_TAG, "UNSUCCESSFULL RESPONSE (RAW text):\n" + retrofitReponse.errorBody().string());
			}
		} catch (Exception error) {
			response.error = new KryptonError(-1, error.getMessage());
			println(LOG_TAG, "ERROR", error);
		}
		return response;
	}

	/**
	 * Same flow as getResponse, but the body is returned as raw text and setHttpFields is never
	 * called, so only result or error is filled.
	 */
	private KryptonResponse<String> getResponseString(Call<ResponseBody> retrofitCall) {
		KryptonResponse<String> response = new KryptonResponse<>();
		try {
			Response<ResponseBody> retrofitReponse = retrofitCall.execute();
			if (retrofitReponse.isSuccessful()) {
				// string() reads the whole body into memory and closes it, so the body can't be
				// read again.
				response.result = retrofitReponse.body().string();
				if (isExecutingAsJavaApplication) {
					println(LOG_TAG, "RESPONSE (" + gson.toJson(response) + ")");
				}
			} else {
				response.error = new KryptonError(retrofitReponse.code(), retrofitReponse.message());
				println(LOG_TAG, "UNSUCCESSFULL RESPONSE (RAW text):\n" + retrofitReponse.errorBody().string());
			}
		} catch (Exception error) {
			response.error = new KryptonError(-1, error.getMessage());
			println(LOG_TAG, "ERROR", error);
		}
		return response;
	}
	
	/**
	 * Reads line by line and appends the platform line separator after every line, including the
	 * last. For example, a file holding "a\nb" gives "a"+sep+"b"+sep. Errors are printed, and
	 * whatever was read so far is returned, which is an empty string if the file couldn't be
	 * opened.
	 */
	private String getStringFromFile(String file) {
		StringBuilder sb = new StringBuilder();
		try (BufferedReader br = new BufferedReader(new FileReader(file));) {
			String line = br.readLine();
			while (line != null) {
				sb.append(line);
				sb.append(System.lineSeparator());
				line = br.readLine();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	/**
	 * gson has to be built first because getRetrofit hands it to every converter. The services
	 * created unconditionally need base URLs that Retrofit accepts. The optional ones are created
	 * only when their URL, or the host part from a split, is present.
	 */
	private void init() {
		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.setLenient();
		gsonBuilder.disableHtmlEscaping();
		gsonBuilder.setPrettyPrinting();
		gson = gsonBuilder.create();
		kryptonService = getRetrofit(BASE_URL_KRYPTON).create(KryptonService.class);
		pricingService = getRetrofit(BASE_URL_PRICING).create(PricingService.class);
		catalogService = getRetrofit(BASE_URL_CATALOG).create(CatalogService.class);
        promoService = getRetrofit(BASE_URL_PROMO_CHECK).create(PromoService.class);
        taxonomyService = getRetrofit(BASE_URL_TAXONOMY).create(TaxonomyService.class);
        feedService = getRetrofit(BASE_URL_PERSONALIZED).create(FeedService.class);
		holidayDealService = getRetrofit(BASE_URL_HOLIDAY_DEALS).create(HolidayDealsService.class);
		eppService = getRetrofit(BASE_URL_USER_PROFILE).create(EppService.class);
		// Both services use the user profile host. EppAttService mostly receives its target
		// through @Url, so this base only matters for relative URLs.
		eppAttService = getRetrofit(BASE_URL_USER_PROFILE).create(EppAttService.class);
		instoreService = getRetrofit(BASE_URL_INSTORE).create(InstoreService.class);
		// Built only for a non-empty JSON URL; getCarrierActivationData therefore requires one to
		// have been given.
		if (!EcomFlowGate.isEmpty(BASE_URL_JSON)) {
			jsonConstantsService = getRetrofit(BASE_URL_JSON).create(JSONConstantsService.class);
		}
		// Always true here, because the constructor substitutes a default when no custom-search
		// URL is given.
		if (null != BASE_URL_CUSTOM_SEARCH) {
			customSearchService = getRetrofit(BASE_URL_CUSTOM_SEARCH).create(CustomSearchService.class);
        }

		// Null when no Kart Rocket URL was given or when setKarRocketUrl failed to parse it.
		if (null != BASE_URL_KART_ROCKET) {
			kartRocketService = getRetrofit(BASE_URL_KART_ROCKET).create(KartRocketService.class);
		}

		if (null != BASE_TERM_AND_CONDITION) {
			termsAndConditionService = getRetrofit(BASE_TERM_AND_CONDITION).create(TermsAndConditionService.class);
		}
	}

	/* Prints the tag and message, then the message and stack trace of each given throwable */
	static void println(String logTag, String logPrefixMsgThrs, Throwable... throwables) {
		System.out.println(logTag + " " + logPrefixMsgThrs);
		// A call with no throwables passes an empty array, not null, so this check only matters
		// for an explicit null. Null elements are skipped below.
		if (throwables != null) {
			for (Throwable t : throwables) {
				if (t != null) {
					System.out.println("Message: " + t.getMessage());
					t.printStackTrace();
				}
			}
		}
	}

	/**
     * split urlKartRocket to base url and path
	 * after split, BASE_URL_KART_ROCKET will use for Retrofit Base URL Building
	 * PATH_URL_KART_ROCKET will use for Retrofit method URL Path Building
     */
    private void setKarRocketUrl(String urlKartRocket) {
        try {
            URL kartRocketURL = new URL(urlKartRocket);
	        BASE_URL_KART_ROCKET = kartRocketURL.getProtocol() + "://" + kartRocketURL.getAuthority() + "/";
			PATH_URL_KART_ROCKET = kartRocketURL.getPath();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

	/**
	 * split BASE_TERM_AND_CONDITION to base url and path
	 * after split, BASE_TERM_AND_CONDITION will use for Retrofit Base URL Building
	 * PATH_TERM_AND_CONDITION will use for Retrofit method URL Path Building
	 */
	private void setTermAndCondition(String baseTermAndCondition) {
		// Same split as setKarRocketUrl, except that BASE_TERM_AND_CONDITION is overwritten with
		// its own host part.
		try {
			URL termAndCondition = new URL(baseTermAndCondition);
			BASE_TERM_AND_CONDITION = termAndCondition.getProtocol() + "://" + termAndCondition.getAuthority() + "/";
			PATH_TERM_AND_CONDITION = termAndCondition.getPath();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	// Manual test harness
	private static boolean isExecutingAsJavaApplication = false;

	public static void main(String[] args) {
		// Set first so that getResponse pretty-prints every successful result during the run.
		isExecutingAsJavaApplication = true;
		String urlKrypton = "http://krypton.example:80/";
		String urlPricing = "http://pricing.example:80/";
		String urlCatalog = "http://catalog.example:80/";
		KryptonApi krypton = new KryptonApi(urlKrypton, urlPricing, urlCatalog, null, null, null, null, null, null, null,
				null, null);
		System.out.println();
		KryptonApi.tryReportStatsd(krypton);
		KryptonApi.tryPromotion(krypton);
	}

	private static void tryReportStatsd(KryptonApi krypton) {
	}

	private static void tryPromotion(KryptonApi krypton) {
		// The model and carrier strings reach the promotion endpoint as query parameters. The
		// result, including any error, is printed with a Gson configured like the one init builds.
		KryptonResponse<KryptonPromotion> promotion = krypton.getPromotion("SM-G930P", "ATT");
		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.setLenient();
		gsonBuilder.disableHtmlEscaping();
		gsonBuilder.setPrettyPrinting();
		Gson gson = gsonBuilder.create();
		System.out.println("OUTPUT(getPromotion):\n" + gson.toJson(promotion));
		return;
	}

	// Endpoints
	/**
	 * Krypton service interface.
	 */
	public interface KryptonService {

		@GET("/{apiVersion}/getAPIVersion")
		Call<KryptonGetAPIVersionResponsePayload> getAPIVersion(@Path("apiVersion") String apiVersion,
				@Query(KEY_SITE_ID) String siteId);

		/**
		 * The body is declared as Object, so the Gson converter serializes whatever input object
		 * is passed in.
		 */
		@POST("v2/reportStatsd")
		Call<ResponseBody> postReportStatsd(@Body Object requestBody);
	}

	/**
	 * Pricing service interface.
	 */
	public interface PricingService {

		/**
		 * Makes HTTP GET to get Samsung pricing for all products in the
		 * catalog.
		 *
		 * @param apiVersion
		 *            the api version
		 * @param eTag
		 *            the e tag
		 * @param companyId
		 *            the company id
		 * @param storeId
		 *            the store id
		 * @param appId
		 *            the app id
		 * @param siteId
		 *            the site id
		 * @param region
		 *            the region
		 * @param locale
		 *            the locale
		 * @param appIdHeader
		 *            the app id header
		 * @return the pricing
		 */
		@Headers({ "ReportErrorToUserProfile: HttpLoggingInterceptor", "Accept-Encoding: gzip" })
		@GET("{apiVersion}/getPricing")
		Call<List<KryptonPricing>> getPricing(@Path(value = "apiVersion", encoded = true) String apiVersion,
				@Header("If-None-Match") String eTag, @Query(KEY_COMPANY_ID) String companyId,
				@Query("storeId") String storeId, @Query("appId") String appId, @Query(KEY_SITE_ID) String siteId,
				@Query("region") String region, @Query(KEY_LOCALE) String locale, @Query("x-ecom-app-id") String appIdHeader);
	}

	/**
	 * Catalog service interface.
	 */
	public interface CatalogService {

		/**
		 * Makes HTTP GET to retrieve catalog from Krypton Service.
		 *
		 * @param apiVersion
		 *            the api version
		 * @param eTag
		 *            the e tag
		 * @param cache
		 *            the cache-control header value
		 * @param companyId
		 *            the company id
		 * @param marketId
		 *            the market id
		 * @param siteId
		 *            the site id
		 * @param appId
		 *            the app id
		 * @param appType
		 *            the app type
		 * @param region
		 *            the region
		 * @param locale
		 *            the locale
		 * @param isMobile
		 *            the is mobile
		 * @param appIdHeader
		 *            the app id header
		 * @return the catalog country
		 */
		@Headers({ "ReportErrorToUserProfile: HttpLoggingInterceptor", "Accept-Encoding: gzip" })
		@GET("{apiVersion}/getCatalog")
		Call<KryptonCatalog> getCatalogCountry(@Path(value = "apiVersion", encoded = true) String apiVersion,
				@Header("If-None-Match") String eTag, @Header("cache-control") String cache,
				@Query(KEY_COMPANY_ID) String companyId, @Query("storeId") String marketId,
				@Query(KEY_SITE_ID) String siteId, @Query("appId") String appId, @Query("appType") String appType,
				@Query("region") String region, @Query(KEY_LOCALE) String locale,
				@Query("mobileCatalog") String isMobile, @Query("x-ecom-app-id") String appIdHeader);
		
		/**
		 * Makes HTTP GET to retrieve product details for a country.
		 *
		 * @param countryCode
		 *            the country code
		 * @param apiVersion
		 *            the api version
		 * @param companyId
		 *            the company id
		 * @param marketId
		 *            the market id
		 * @param appId
		 *            the app id
		 * @param productId
		 *            the productId
		 * @param region
		 *            the region
		 * @param locale
		 *            the locale
		 * @param appIdHeader
		 *            the app id header
		 * @param isMobile
		 *            the is mobile
		 * @param instoreId
		 *            the instore id
		 * @return the product details
		 */
		@Headers({ "ReportErrorToUserProfile: HttpLoggingInterceptor", "Accept-Encoding: gzip" })
		@GET("/{countryCode}/{apiVersion}/productDetails")
		Call<KryptonProductDetails> getProductDetails(@Path("countryCode") String countryCode, @Path("apiVersion") String apiVersion,
				@Query(KEY_COMPANY_ID) String companyId, @Query("storeId") String marketId,
				@Query("appId") String appId, @Query(KEY_PRODUCT_ID) String productId, @Query("region") String region,
				@Query(KEY_LOCALE) String locale, @Query("x-ecom-app-id") String appIdHeader,
				@Query("mobileCatalog") String isMobile, @Query("instore_id") String instoreId);
				
		/**
		 * Overload without the country path segment; unlike the country form, it does not send
		 * Accept-Encoding: gzip.
		 */
		@Headers({ "ReportErrorToUserProfile: HttpLoggingInterceptor" })
		@GET("/{apiVersion}/productDetails")
		Call<KryptonProductDetails> getProductDetails(@Path("apiVersion") String apiVersion,
				@Query(KEY_COMPANY_ID) String companyId, @Query("storeId") String marketId,
				@Query("appId") String appId, @Query(KEY_PRODUCT_ID) String productId, @Query("region") String region,
				@Query(KEY_LOCALE) String locale, @Query("x-ecom-app-id") String appIdHeader,
				@Query("mobileCatalog") String isMobile, @Query("instore_id") String instoreId);


		/**
		 * Sends the app id as an x-ecom-app-id header rather than a query parameter. The credit
		 * balance and categories are passed through as text.
		 */
		@Headers({ "ReportErrorToUserProfile: HttpLoggingInterceptor" })
		@GET("/{apiVersion}/getProductsByCreditLine")
		Call<KryptonGetProductsByCreditLineResponsePayload> getProductsByCreditLine(
				@Path("apiVersion") String apiVersion,
				@Header("x-ecom-app-id") String appId,
				@Query("availableCreditBalance") String availableCreditBalance,
				@Query("categories") String categories);

		/**
		 * Makes HTTP GET to retrieve the holiday special catalog.
		 *
		 * @param apiVersion
		 *            the api version
		 * @param eTag
		 *            the e tag
		 * @param appType
		 *            the app type
		 * @param appId
		 *            the app id
		 * @param companyId
		 *            the companyID
		 * @param marketId
		 *            the storeId
		 * @param region
		 *            the region
		 * @param locale
		 *            the locale
		 * @return holidayspecial catalog
		 */
		@Headers({ "ReportErrorToUserProfile: HttpLoggingInterceptor" })
		@GET("/{apiVersion}/getHolidaySpecial")
		Call<KryptonCatalog> getHolidaySpecial(@Path("apiVersion") String apiVersion,
				@Header("If-None-Match") String eTag, @Query("appType") String appType,
				@Query("appId") String appId, @Query(KEY_COMPANY_ID) String companyId,
				@Query("storeId") String marketId, @Query("region") String region, @Query(KEY_LOCALE) String locale);

		// Same request with a status filter.
		@Headers({ "ReportErrorToUserProfile: HttpLoggingInterceptor" })
		@GET("/{apiVersion}/getHolidaySpecial")
		Call<KryptonCatalog> getHolidaySpecial(@Path("apiVersion") String apiVersion,
				@Header("If-None-Match") String eTag, @Query("appType") String appType,
				@Query("appId") String appId, @Query(KEY_COMPANY_ID) String companyId,
				@Query("storeId") String marketId, @Query("region") String region, @Query(KEY_LOCALE) String locale,
				@Query("status") String status);

		// Holiday special deals for a country
		@Headers({ "ReportErrorToUserProfile: HttpLoggingInterceptor" })
		@GET("/{countryCode}/{apiVersion}/getHolidaySpecial")
		Call<KryptonCatalog> getHolidaySpecialCountry(@Path("countryCode") String countryCode, @Path("apiVersion") String apiVersion,
													  @Header("If-None-Match") String eTag, @Query("appType") String appType,
													  @Query("appId") String appId, @Query(KEY_COMPANY_ID) String companyId,
													  @Query("storeId") String marketId, @Query("region") String region, @Query(KEY_LOCALE) String locale);

		// Country request with a status filter.
		@Headers({ "ReportErrorToUserProfile: HttpLoggingInterceptor" })
		@GET("/{countryCode}/{apiVersion}/getHolidaySpecial")
		Call<KryptonCatalog> getHolidaySpecialCountry(@Path("countryCode") String countryCode, @Path("apiVersion") String apiVersion,
													  @Header("If-None-Match") String eTag, @Query("appType") String appType,
													  @Query("appId") String appId, @Query(KEY_COMPANY_ID) String companyId,
													  @Query("storeId") String marketId, @Query("region") String region, @Query(KEY_LOCALE) String locale,
													  @Query("status") String status);


		/**
		 * Krypton service gives a promotion info for a device model and carrier.
		 *
		 * @param apiVersion
		 * @param model
		 * @param carrier
		 * @return promotion
		 */
		@Headers({ "ReportErrorToUserProfile: HttpLoggingInterceptor" })
		@GET("/{apiVersion}/getPromotion")
		Call<KryptonPromotion> getPromotion(@Path("apiVersion") String apiVersion,
				@Query("model") String model,
				@Query("carrier") String carrier);

		/**
		 * Krypton service returns the reviews array on the required product
		 *
		 * Using offset/limit pagination.
		 *
		 * @param apiVersion
		 * 		the api version
		 * @param productId
		 * @param sort
		 * @param offset
		 * @param limit
		 * @return reviews for the product
		 */
		@Headers({ "ReportErrorToUserProfile: HttpLoggingInterceptor" })
		@GET("{apiVersion}/getReview")
		Call<KryptonReviewContainer> getReviewsForProduct(@Path("apiVersion") String apiVersion,
																	 @Query("product-id") String productId, @Query("sort") String sort,
																	 @Query("offset") String offset, @Query("limit") String limit);
	}

	/**
	 * JSONConstantsService service interface.
	 */

	public interface JSONConstantsService {

		/**
		 * Makes HTTP GET to get Carrier Activation data from JSON file.
		 *
		 * @return the Carrier Activation Data
		 */
		@Headers({ "ReportErrorToUserProfile: HttpLoggingInterceptor" })
		@GET("financing_content/CarrierActivation.json")
		Call<CarrierActivationResponse> getCarriedActivationData();
	}

	/**
	 * User Profile service interface.
	 */
	public interface EppService {

		/**
		 * Register user with personal information.
		 *
		 * @param requestInput
		 *            User Personal Information
		 * @return registration result
		 */
		@Headers({ "ReportErrorToUserProfile: HttpLoggingInterceptor" })
		@POST("/userprofile")
		Call<KryptonRegisterEppUserResponseResult> registerEppUser(@Body KryptonRegisterEppUserRequestInput requestInput);

		/**
		 * Requests company information for the given input.
		 */
		@Headers({ "ReportErrorToUserProfile: HttpLoggingInterceptor" })
		@POST("/userprofile")
		Call<KryptonGetCompanyInfoResponseResult> getCompanyInfo(@Body KryptonGetCompanyInfoRequestInput inputData);
	}

	/**
	 * Endpoint service for generic API calling.
	 */
	public interface EppAttService {
		@Headers({ "ReportErrorToUserProfile: HttpLoggingInterceptor" })
		@POST
		Call<KryptonEppAttInvokeResult> invokeApi(@Url String url, @HeaderMap Map<String, String> headerMap,
				@Body Map<String, String> payload);
	}

	/**
	 * Instore service interface.
	 */
	public interface InstoreService {

		/**
		 * Makes HTTP GET to get instore data.
		 *
		 * @return instore response
		 */
		@Headers({ "ReportErrorToUserProfile: HttpLoggingInterceptor" })
		@GET("storeShipConfig.json")
		Call<InstoreResponse> getInstoreData();
	}

	/**
	 * Promo service interface.
	 */
	public interface PromoService {
		/**
		 * Checks whether a device is eligible for a promotion.
		 * <p>
		 * The request is signed and the signature is sent in a request header.
		 *
		 * @param apiVersion the api version
		 * @param partnerId  the partner id
		 * @param signature  the request signature
		 * @param model      the device model
		 * @param request    query parameters: imei, phone, promoIds and timestamp (in seconds)
		 * @return {@link KryptonPromoDeviceEligibilityResponse}
		 */
		@Headers({ "ReportErrorToUserProfile: HttpLoggingInterceptor" })
		@GET("/{apiVersion}/checkPromoEligibility")
		Call<KryptonPromoDeviceEligibilityResponse> checkPromotionEligibility
				(@Path("apiVersion") String apiVersion, @Header("x-ecom-partnerid") String partnerId,
				 @Header("x-ecom-signature") String signature, @Header("x-device-model") String model,
				 @QueryMap Map<String,String> request);
		/**
		 * Requests a promo coupon.
		 * <p>
		 * The request is signed and the signature is sent in a request header.
		 *
		 * @param apiVersion
		 * @param partnerId
		 * @param signature
		 * @param request @{@link KryptonGetPromoCouponInput}
		 * @return {@link KryptonGetPromoCouponResponse}
		 */
		@Headers({ "ReportErrorToUserProfile: HttpLoggingInterceptor" })
		@POST("/{apiVersion}/getPromoCoupon")
		Call<KryptonGetPromoCouponResponse> getPromoCoupon
				(@Path("apiVersion") String apiVersion,
				 @Header("x-ecom-partnerid") String partnerId,
				 @Header("x-ecom-signature") String signature,
				 @Body KryptonGetPromoCouponInput request);

		/**
		 * Initiates the request to send OTP from krypton
		 * @param apiVersion
		 * @param partnerId
		 * @param signature
		 * @param model
		 * @param body request fields including userId, imei, promoId, timestamp
		 * @return @{@link KryptonOtpInitResponse}
		 */
		@Headers({ "ReportErrorToUserProfile: HttpLoggingInterceptor" })
		@POST("/{apiVersion}/otp/init")
		Call<KryptonOtpInitResponse> initOtp
				(@Path("apiVersion") String apiVersion, @Header("x-ecom-partnerid") String partnerId,
				 @Header("x-ecom-signature") String signature, @Header("x-device-model") String model,
				 @Body Object body);


		/**
		 * Verifies the OTP
		 * @param apiVersion
		 * @param partnerId
		 * @param signature
		 * @param body request fields including userId, token, imei, promoIds, timestamp
		 * @return @{@link KryptonOtpVerifyResponse}
		 */
		@Headers({ "ReportErrorToUserProfile: HttpLoggingInterceptor" })
		@POST("{apiVersion}/otp/login")
		Call<KryptonOtpVerifyResponse> verifyOtp
				(@Path("apiVersion") String apiVersion, @Header("x-ecom-partnerid") String partnerId,
				 @Header("x-ecom-signature") String signature,
				 @Body Object body);
	}

	/**
	 * Taxonomy service interface.
	 */
	public interface TaxonomyService {
        /**
         * Makes HTTP GET to get Samsung Taxonomy tree for all product in the catalog.
         *
         * @param apiVersion
         * @param eTag
         * @param companyId
         * @param siteId
         * @param appId
         * @param appType
         * @param region
         * @param locale
         * @param status
         * @return taxonomy
         */
		@Headers({ "ReportErrorToUserProfile: HttpLoggingInterceptor" })
		 @GET("/{apiVersion}/getTaxonomyTree")
		Call<KryptonCatalog> getTaxonomy(@Path("apiVersion") String apiVersion, @Header("If-None-Match") String eTag,
				@Query(KEY_COMPANY_ID) String companyId, @Query(KEY_SITE_ID) String siteId, @Query("appId") String appId,
				@Query("appType") String appType, @Query("region") String region, @Query(KEY_LOCALE) String locale,
				@Query("status") String status);
	}

	/**
	 * Feed service interface.
	 */
	public interface FeedService {
        /**
         * Makes HTTP POST to get List of cards for the feed
         *
         * @param apiVersion
         * @param requestBody
         * @param marketID
         * @return Details of all the cards to be shown in feed
         */
        @Headers({ "ReportErrorToUserProfile: HttpLoggingInterceptor" })
        @POST("{apiVersion}/getPersonalizedContent")
        Call<List<KryptonFeedDeck>> getFeedCards(@Path(value = "apiVersion", encoded = true) String apiVersion,
                                                         @Body FeedInput requestBody, @Query(KEY_STORE_ID) String marketID);
    }

	/**
	 * HolidayDeal service interface.
	 */
	public interface HolidayDealsService {

		/**
		 * Makes HTTP GET to get HolidayDeal for all product in the catalog.
		 *
		 * @param apiVersion
		 * @param eTag
		 * @param companyId
		 * @param storeId
		 * @param appId
		 * @param appType
		 * @param region
		 * @param locale
		 * @param instoreId
		 * @return holiday deals catalog
		 */
		@Headers({ "ReportErrorToUserProfile: HttpLoggingInterceptor" })
		@GET("{apiVersion}/getHolidayDeals")
		Call<KryptonCatalog> getHolidayDealsCountry(@Path(value = "apiVersion", encoded = true) String apiVersion, @Header("If-None-Match") String eTag,
													@Query(KEY_COMPANY_ID) String companyId, @Query("storeId") String storeId,
													@Query("appId") String appId, @Query("appType") String appType, @Query("region") String region,
													@Query(KEY_LOCALE) String locale, @Query(KEY_STORE_ID) String instoreId);

		/**
		 * Overload that adds a status query; getHolidayDeals chooses it only when a non-empty
		 * status is given.
		 */
		@Headers({ "ReportErrorToUserProfile: HttpLoggingInterceptor" })
		@GET("{apiVersion}/getHolidayDeals")
		Call<KryptonCatalog> getHolidayDealsCountry(@Path(value = "apiVersion", encoded = true) String apiVersion, @Header("If-None-Match") String eTag,
													@Query(KEY_COMPANY_ID) String companyId, @Query("storeId") String storeId,
													@Query("appId") String appId, @Query("appType") String appType, @Query("region") String region,
													@Query(KEY_LOCALE) String locale, @Query(KEY_STORE_ID) String instoreId,
													@Query("status") String status);
	}

	/**
	 * Custom Search service interface.
	 */
	public interface CustomSearchService {

		/**
		 * Make HTTP GET to retrieve search terms.
		 *
		 * @return CustomSearch Response
		 */
		@GET("searchCustom.json")
		Call<KryptonCustomSearch> getCustomSearch();
	}

	/**
	 * Kart Rocket service interface.
	 */
	public interface KartRocketService {
		/**
		 * Make HTTP POST to retrieve Kart Rocket serviceability info.
		 * @return KartRocket Response
		 */
		@Headers({ "ReportErrorToUserProfile: HttpLoggingInterceptor" })
		@POST
		Call<KartRocketServiceabilityResponse> getKartRocketServiceAbilityInfo(@Url String pathUrl, @Body KartRocketServiceabilityRequest request);
	}

	/**
	 * Term and Condition service interface.
	 */
	public interface TermsAndConditionService {
		/**
		 * Make HTTP GET to retrieve Terms and Conditions.
		 * @return Terms and Conditions Response
		 */
		@Headers({ "ReportErrorToUserProfile: HttpLoggingInterceptor" })
		@GET
		Call<List<KryptonTnCResponse>> getTermsAndCondition(@Url String pathUrl, @Query("display") String display);
	}

	/**
	 * Creates a new Retrofit per base URL, all sharing one client object and the same Gson.
	 * Retrofit's baseUrl rejects a null or unparsable URL and requires a trailing slash when the
	 * URL has a path.
	 */
	public Retrofit getRetrofit(String url) {
		Retrofit retrofitInstance = new Retrofit.Builder().baseUrl(url)
				.addConverterFactory(GsonConverterFactory.create(gson))
				.client(RetrofitServer.DefaultClientHolder.CLIENT).build();
		return retrofitInstance;
	}

	// Request method for the Endpoints
	/**
	 * Makes HTTP GET to check API version of krypton.
	 *
	 * @param siteId
	 * @return version
	 */
	public KryptonResponse<KryptonGetAPIVersionResponsePayload> getAPIVersion(String siteId) {
		// Always requests version v2 and sends siteId as the only query parameter.
		return getResponse(kryptonService.getAPIVersion(API_VERSION_2, siteId));
	}

	/**
	 * Makes HTTP GET to get Samsung pricing for all products in the catalog.
	 *
	 * @param apiVersion
	 * @param siteId
	 * @param storeId
	 * @return product pricing
	 */
	public KryptonResponse<List<KryptonPricing>> getPricing(String apiVersion, String siteId, String storeId,
			String localeParam) {
		// apiVersion may contain a slash here because the pricing path template declares it
		// encoded.
		return getResponse(
				pricingService.getPricing(apiVersion, storeId, COMPANY_ID, localeParam, SAMSUNG_APP_ID, siteId, REGION, LOCALE, APP_ID));
	}

	/**
	 * Makes HTTP GET to retrieve the catalog.
	 * @param apiVersion
	 * @param siteId
	 * @param storeId
	 * @return catalog
	 */
	public KryptonResponse<KryptonCatalog> getCatalog(String apiVersion, String siteId, String storeId, String localeParam) {
		// Also sends CATALOG_CACHE as the cache-control header and IS_MOBILE ("yes") as the
		// mobileCatalog query.
		return getResponse(catalogService.getCatalogCountry(apiVersion, siteId, CATALOG_CACHE, COMPANY_ID, storeId, localeParam,
				SAMSUNG_APP_ID, APP_TYPE, REGION, LOCALE, IS_MOBILE, APP_ID));
	}

	/**
	 * @return terms and condition
	 */
	public KryptonResponse<List<KryptonTnCResponse>> getTermsAndCondition(String display) {
		// Requires a terms URL at construction; otherwise termsAndConditionService is null and
		// this throws. The stored path begins with '/', so it resolves from the root of
		// BASE_TERM_AND_CONDITION.
		return getResponse(termsAndConditionService.getTermsAndCondition(PATH_TERM_AND_CONDITION, display));
	}

	/**
	 * Make HTTP GET to get the Taxonomy Tree from the Krypton API.
	 *
	 * @param apiVersion
	 * @param siteId
	 * @param localeParam
	 * @param status
	 * @return taxonomy Krypton Catalog
	 */
	public KryptonResponse<KryptonCatalog> getTaxonomy(String apiVersion, String siteId, String localeParam,
			String status) {
		// A null status is left out of the query by Retrofit, so the tree is requested without a
		// status filter.
		return getResponse(
				taxonomyService.getTaxonomy(apiVersion, siteId, COMPANY_ID, localeParam, SAMSUNG_APP_ID, APP_TYPE, REGION,
						LOCALE, status));
	}

	/**
	 * Make HTTP POST to get Feed cards
	 *
	 * @param apiVersion
	 * @param requestBody
	 * @param localeParam
	 * @param status
	 * @return List of cards
	 */
	public KryptonResponse<List<KryptonFeedDeck>> getFeedCards(String apiVersion, FeedInput requestBody, String localeParam, String status) {
		// Writes the status into the caller's FeedInput, so the object keeps it after the call; a
		// null or empty status leaves the body untouched.
		if ((null != status) && !EcomFlowGate.isEmpty(status)) {
			requestBody.setStatus(status);
		}

		return getResponse(
				feedService.getFeedCards(apiVersion, requestBody, localeParam));
	}

    /**
     * Make HTTP GET to get the holiday deals from the Krypton API.
     *
     * @param apiVersion
     * @param siteId
     * @param localeParam
     * @return HolidayDealsCountry Krypton Catalog
     */
	public KryptonResponse<KryptonCatalog> getHolidayDeals(String apiVersion, String siteId, String localeParam,
														   String status) {
		// Picks the overload by status. A non-empty status adds status=… to the query; null or
		// empty uses the form without that parameter, so no empty "status=" is ever sent.
		return getResponse((null != status) && !EcomFlowGate.isEmpty(status)
				? holidayDealService.getHolidayDealsCountry(apiVersion, siteId, COMPANY_ID, localeParam, SAMSUNG_APP_ID, APP_TYPE, REGION,
				LOCALE, localeParam, status) : holidayDealService.getHolidayDealsCountry(apiVersion, siteId, COMPANY_ID,
				localeParam, SAMSUNG_APP_ID, APP_TYPE, REGION, LOCALE, localeParam));
	}

	/**
	 * Four request shapes, chosen by country and then by status. For example, countryCode " us "
	 * trims to "us", matches US ignoring case, and goes to /{apiVersion}/getHolidaySpecial. "CA"
	 * with skuStatus "live" goes to /CA/{apiVersion}/getHolidaySpecial with status=live. The trim
	 * is evaluated only after the emptiness check fails.
	 */
	public KryptonResponse<KryptonCatalog> getHolidaySpecial(String apiVersion, String siteId, String localeParam,
			final String countryCode, String skuStatus) {
		// Country-specific request unless the country is empty or US
		return getResponse(EcomFlowGate.isEmpty(countryCode) || (countryCode.trim().equalsIgnoreCase("US")) ? ((null != skuStatus) && !EcomFlowGate.isEmpty(skuStatus) ? catalogService.getHolidaySpecial(apiVersion, siteId,
                APP_TYPE, SAMSUNG_APP_ID, COMPANY_ID, localeParam, REGION, LOCALE, skuStatus) : catalogService.getHolidaySpecial(apiVersion, siteId,
                APP_TYPE, SAMSUNG_APP_ID, COMPANY_ID, localeParam, REGION, LOCALE)) : ((null != skuStatus) && !EcomFlowGate.isEmpty(skuStatus) ? catalogService.getHolidaySpecialCountry(countryCode, apiVersion, siteId,
                APP_TYPE, SAMSUNG_APP_ID, COMPANY_ID, localeParam, REGION, LOCALE, skuStatus) : catalogService.getHolidaySpecialCountry(countryCode, apiVersion, siteId,
                APP_TYPE, SAMSUNG_APP_ID, COMPANY_ID, localeParam, REGION, LOCALE)));
	}

	/**
	 * Make HTTP GET to get product details, country-specific unless the country is empty or US.
	 */
	public KryptonResponse<KryptonProductDetails> getProductDetails(String apiVersion, String productId, String storeId,
			String countryCode) {
		// Same US rule as getHolidaySpecial: a non-empty, non-US code adds the country path
		// segment. In both shapes storeId fills both the storeId and instore_id query parameters.
		return getResponse(!EcomFlowGate.isEmpty(countryCode) && !countryCode.trim().equalsIgnoreCase("US")
				? catalogService.getProductDetails(countryCode, apiVersion, COMPANY_ID, storeId, SAMSUNG_APP_ID, productId,
				REGION, LOCALE, APP_ID, IS_MOBILE, storeId)
				: catalogService.getProductDetails(apiVersion, COMPANY_ID, storeId, SAMSUNG_APP_ID, productId, REGION,
				LOCALE, APP_ID, IS_MOBILE, storeId));
	}

	/**
	 * Uses version v1 and the static APP_ID as the header value.
	 */
	public KryptonResponse<KryptonGetProductsByCreditLineResponsePayload> getProductsByCreditLine(
			String availableCreditBalance, String categories) {
		return getResponse(catalogService.getProductsByCreditLine(API_VERSION_1, APP_ID, availableCreditBalance, categories));
	}

	public KryptonResponse<KryptonPromotion> getPromotion(String model, String carrier) {
		// Uses version v3; model and carrier become query parameters as given, for example
		// "SM-G930P" and "ATT" in the harness.
		return getResponse(catalogService.getPromotion(API_VERSION_3, model, carrier));
	}

	public KryptonResponse<KryptonReviewContainer> getReviewsForProduct(String productId, String sort, String offset,
			String limit) {
		// Uses version v2. offset and limit are passed through as strings, so the caller does any
		// paging arithmetic.
		return getResponse(catalogService.getReviewsForProduct(API_VERSION_2, productId, sort, offset, limit));
	}

	/**
	 * Registers an EPP user through User Profile.
	 */
	public KryptonResponse<KryptonRegisterEppUserResponseResult> registerEppUser(KryptonRegisterEppUserRequestInput requestBody) {
		// Posts to /userprofile at the root of the user profile host, the same path getCompanyInfo
		// uses; only the body and result types differ.
		return getResponse(eppService.registerEppUser(requestBody));
	}

	/**
	 * Requests company information through User Profile.
	 */
	public KryptonResponse<KryptonGetCompanyInfoResponseResult> getCompanyInfo(KryptonGetCompanyInfoRequestInput requestBody) {
		return getResponse(eppService.getCompanyInfo(requestBody));
	}

	public KryptonResponse<KryptonEppAttInvokeResult> invokeAttApi(String url, Map<String, String> headerMap,
			Map<String, String> payload) {
		// Passes url, headers and payload straight to EppAttService; the response body is
		// converted to KryptonEppAttInvokeResult.
		return getResponse(eppAttService.invokeApi(url, headerMap, payload));
	}

	/**
	 * Make HTTP GET to get the json response required for the custom search term.
	 *
	 * @return CustomSearch response Krypton
	 */
	public KryptonResponse<KryptonCustomSearch> getCustomSearch() {
		// customSearchService always exists because of the constructor's default URL, so this
		// never throws for a missing service.
		return getResponse(customSearchService.getCustomSearch());
	}

	/**
	 * Make HTTP GET to get the json response required for the carrier activation
	 * data.
	 *
	 * @return Carrier Activation Response Krypton
	 */
	public KryptonResponse<CarrierActivationResponse> getCarrierActivationData() {
		// Requires a non-empty JSON base URL at construction; otherwise jsonConstantsService is
		// null and this throws a NullPointerException instead of returning an error.
		return getResponse(jsonConstantsService.getCarriedActivationData());
	}

	/**
	 * Get data for instore
	 */
	public KryptonResponse<InstoreResponse> getInstoreData() {
		// Uses the instore base URL, which init builds unconditionally.
		return getResponse(instoreService.getInstoreData());
	}

	/**
	 * Make HTTP GET to get promo eligibility from Krypton.
	 * Only sent when the country is neither empty nor US.
	 *
	 * @param countryCode the country code
	 * @param partnerId
	 * @param signingKey The key String used to sign the request, specifically
	 *        values of <tt>imei, phone, promoIds, timestamp</tt>
	 * @param imei device imei
	 * @param phone phone number
	 * @param promoIds comma delimited promo ids
	 * @param apiVersion
	 * @param deviceModel
	 * @return promo check Result
	 */
	@Deprecated
	public KryptonResponse<KryptonPromoDeviceEligibilityResponse> checkPromoDeviceEligibilityCheck(String countryCode, String partnerId, String signingKey, String imei,
																								   String phone, String promoIds, String apiVersion, String deviceModel) {
		// Stays null for an empty or US country. getResponse then catches the NullPointerException
		// and returns error code -1, so that case never reaches the network.
		Call<KryptonPromoDeviceEligibilityResponse> retrofitCall = null;
		Map<String, String> query = new HashMap<>();
		// The timestamp is in seconds: 1700000000123 ms becomes "1700000000". The same string goes
		// into both the signed JSON and the query, so the signed text matches the values sent.
		String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);

		if (!(EcomFlowGate.isEmpty(countryCode) || countryCode.trim().equalsIgnoreCase("US"))) {
			// JsonObject keeps insertion order, so the signed text lists imei, phone, promoIds and
			// timestamp in that order and skips empty ones. With an empty phone it reads
			// {"imei":"111","promoIds":"P1,P2","timestamp":"1700000000"}, and the query map holds
			// the same three entries.
			JsonObject promoCheckRequestNew = new JsonObject();
			if(!EcomFlowGate.isEmpty(imei)) {
				promoCheckRequestNew.addProperty("imei", imei);
				query.put("imei", imei);
			}
			if(!EcomFlowGate.isEmpty(phone)) {
				promoCheckRequestNew.addProperty("phone", phone);
				query.put("phone", phone);
			}
			if(!EcomFlowGate.isEmpty(promoIds)) {
				promoCheckRequestNew.addProperty("promoIds", promoIds);
				query.put("promoIds", promoIds);
			}
			promoCheckRequestNew.addProperty("timestamp", timeStamp);
			query.put("timestamp", timeStamp);
			String payload = promoCheckRequestNew.toString();
			String signingKey1 = null;
			// RequestSigner.sign receives the compact JSON text, the caller's key and "md5". The
			// resulting signature goes in the x-ecom-signature header, while the fields themselves
			// go out as query parameters.
			String signature = RequestSigner.sign(signingKey1, payload, signingKey, "md5", true);
			// deviceModel goes in the x-device-model header and partnerId in x-ecom-partnerid.
			retrofitCall = promoService.checkPromotionEligibility(apiVersion, partnerId, signature, deviceModel, query);
		}
		return getResponse(retrofitCall);
	}

	/**
	 * Requests a promo coupon.
	 * Only sent when the country is neither empty nor US.
	 *
	 * @param countryCode the CountryCode to be used to determine whether the request is sent
	 * @param partnerId the partnerId sent in the request header
	 * @param signingKey The key String used to sign HTTP POST body content
	 * @param data request data
	 * @param apiVersion the api version
	 * @return result
	 */
	public KryptonResponse<KryptonGetPromoCouponResponse> getPromoCoupon(String countryCode, String partnerId,
																		 String signingKey, KryptonGetPromoCouponInput data, String apiVersion) {
		Call<KryptonGetPromoCouponResponse> retrofitCall = null;
		String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		// Written into the caller's object before the country check, so data.timestamp is set even
		// when no request is sent.
		data.timestamp = timeStamp;
		if (!(EcomFlowGate.isEmpty(countryCode) || countryCode.trim().equalsIgnoreCase("US"))) {
			// signed as the converter writes the body (the same Gson), so the signature is over what is sent
			String payload = gson.toJson(data, KryptonGetPromoCouponInput.class);
			String signingKey1 = null;
			String signature = RequestSigner.sign(signingKey1, payload, signingKey, "md5", true);
			// The same data object is what the converter serializes, so its fields must not change
			// between signing and sending.
			retrofitCall = promoService.getPromoCoupon(apiVersion, partnerId, signature, data);
		}
		return getResponse(retrofitCall);
	}

	/**
	 * Make initiate OTP call in Krypton
	 *
	 * @param userId
	 * @param imei
	 * @param deviceModel
	 * @param promoId
	 * @param countryCode sent as the partner id header
	 * @param signingKey The key String used to sign HTTP POST body content
	 * @param apiVersion
	 * @return response as KryptonOtpInitResponse
	 */
	public KryptonResponse<KryptonOtpInitResponse> otpInitResponse(String userId, String imei, String deviceModel,
																   String promoId, String countryCode, String signingKey, String apiVersion) {
		// Builds the same fields twice. The JsonObject text is what gets signed, and the HashMap
		// is what Retrofit serializes as the POST body. Unlike the eligibility and coupon calls,
		// there is no country check here.
		String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		JsonObject promoCheckRequestNew = new JsonObject();
		Map<String, String> query = new HashMap<>();
		if(!EcomFlowGate.isEmpty(userId)) {
			promoCheckRequestNew.addProperty("userId", userId);
			query.put("userId", userId);
		}
		if(!EcomFlowGate.isEmpty(imei)) {
			promoCheckRequestNew.addProperty("imei", imei);
			query.put("imei", imei);
		}
		if(!EcomFlowGate.isEmpty(promoId)) {
			promoCheckRequestNew.addProperty("promoId", promoId);
			query.put("promoId", promoId);
		}
		promoCheckRequestNew.addProperty("timestamp", timeStamp);
		query.put("timestamp", timeStamp);
		String payload = promoCheckRequestNew.toString();
		String signingKey1 = null;
		String signature = RequestSigner.sign(signingKey1, payload, signingKey, "md5", true);
		// countryCode fills the partner id header parameter of initOtp, and deviceModel becomes
		// x-device-model.
		return getResponse(promoService.initOtp(apiVersion, countryCode, signature, deviceModel, query));
	}

	/**
	 * Make Verification OTP call in Krypton
	 *
	 * @param userId
	 * @param token
	 * @param imei
	 * @param promoIds comma delimited the promoIds
	 * @param countryCode sent as the partner id header
	 * @param signingKey The key String used to sign HTTP POST body content
	 * @param apiVersion
	 * @return response as KryptonOtpVerifyResponse
	 */
	public KryptonResponse<KryptonOtpVerifyResponse> otpVerifyResponse(String userId, String token, String imei,
																	   String promoIds, String countryCode, String signingKey, String apiVersion) {
		// Same pattern as otpInitResponse, with token added after userId and promoIds in place of
		// promoId. No device model header is sent.
		String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		JsonObject promoCheckRequestNew = new JsonObject();
		Map<String, String> query = new HashMap<>();
		if(!EcomFlowGate.isEmpty(userId)) {
			promoCheckRequestNew.addProperty("userId", userId);
			query.put("userId", userId);
		}
		if (!EcomFlowGate.isEmpty(token)) {
			promoCheckRequestNew.addProperty("token", token);
			query.put("token", token);
		}
		if(!EcomFlowGate.isEmpty(imei)) {
			promoCheckRequestNew.addProperty("imei", imei);
			query.put("imei", imei);
		}
		if(!EcomFlowGate.isEmpty(promoIds)) {
			promoCheckRequestNew.addProperty("promoIds", promoIds);
			query.put("promoIds", promoIds);
		}
		promoCheckRequestNew.addProperty("timestamp", timeStamp);
		query.put("timestamp", timeStamp);
		String payload = promoCheckRequestNew.toString();
		String signingKey1 = null;
		String signature = RequestSigner.sign(signingKey1, payload, signingKey, "md5", true);
		return getResponse(promoService.verifyOtp(apiVersion, countryCode, signature, query));
	}

    /**
     * Make HTTP POST to report statsd items
     *
     * @param reportStatsdItemList
     * @return raw response body
     */
    public KryptonResponse<String> postReportStatsd(List<KryptonReportStatsdItem> reportStatsdItemList) {
        // Wraps the list in KryptonReportStatsdInput and goes through getResponseString, because
        // the endpoint returns a raw body the caller gets as text.
        return getResponseString(kryptonService.postReportStatsd(new KryptonReportStatsdInput(reportStatsdItemList)));
    }

	/**
	 * Service ability of product to customer.
	 *
	 * @param kartRocketServiceabilityRequest
	 * @return product Serviceability details.
	 */
	public KryptonResponse<KartRocketServiceabilityResponse> getKartRocketServiceabilityInfo(KartRocketServiceabilityRequest kartRocketServiceabilityRequest){
		// Requires a parsable Kart Rocket URL at construction; otherwise kartRocketService is null
		// and this throws. The path is absolute, so it resolves from the root of
		// BASE_URL_KART_ROCKET.
		return getResponse(kartRocketService.getKartRocketServiceAbilityInfo(PATH_URL_KART_ROCKET, kartRocketServiceabilityRequest));
	}

	// Builds common query parameters for Retrofit requests
	public static class RetrofitParamConfigurator {
		/**
		 * Filled by the chained add methods. Null strings and false flags are left out of the map
		 * that getQueryMap builds.
		 */
		private String queryString;
		private String companyId;
		private boolean getAppId;
		private boolean getLocaleLangCountry;
		private String productId;
		private String storeId;
		private String siteId;

		public static RetrofitParamConfigurator getInstance() {
			// Returns a new configurator each time, so separate callers never share pending
			// parameters.
			return new RetrofitParamConfigurator();
		}

		public RetrofitParamConfigurator addAppId() {
			this.getAppId = true;
			return this;
		}

		public RetrofitParamConfigurator addCompanyId(String companyId) {
			this.companyId = companyId;
			return this;
		}

		public RetrofitParamConfigurator addLocale() {
			this.getLocaleLangCountry = true;
			return this;
		}

		public RetrofitParamConfigurator addProductid(String productid) {
			this.productId = productid;
			return this;
		}
		
		public RetrofitParamConfigurator addStoreId(String marketId) {
			this.storeId = marketId;
			return this;
		}

		public RetrofitParamConfigurator addSiteId(String siteId) {
			this.siteId = siteId;
			return this;
		}

		public RetrofitParamConfigurator addQueryString(String queryString) {
			this.queryString = queryString;
			return this;
		}

		/**
		 * Builds a fresh map on every call from the current fields and the static flag. For
		 * example, getInstance().addAppId().addStoreId("123") gives {x-ecom-app-id=APP_ID,
		 * instore_id=123} when projectModuleIsAppInStore is false. When it is true, the result is
		 * {appId=ENDLESS_AISLE_APP_ID, storeId=123}.
		 */
		public HashMap<String, String> getQueryMap() {
			HashMap<String, String> queryMap = new HashMap<>();
			if (getAppId) {
				// App in Store toggle
				if (KryptonApi.projectModuleIsAppInStore) {
					queryMap.put(KryptonApi.KEY_APP_ID_ENDLESS_AISLE, KryptonApi.ENDLESS_AISLE_APP_ID);
				} else {
					queryMap.put(KryptonApi.KEY_APP_ID, KryptonApi.APP_ID);
				}
			}
			if (queryString != null)
				queryMap.put(KryptonApi.KEY_SEARCH_QUERYSTRING, queryString);
			if (companyId != null) {
				queryMap.put(KryptonApi.KEY_COMPANY_ID, companyId);
			}
			if (getLocaleLangCountry) {
				// Asks LocaleProvider at call time rather than using the static LOCALE captured
				// when the class loaded.
				queryMap.put(KryptonApi.KEY_LOCALE, LocaleProvider.getLocale());
			}
			if (productId != null) {
				queryMap.put(KryptonApi.KEY_PRODUCT_ID, productId);
			}
			if (storeId != null) {
				// App in Store toggle
				String marketKey = projectModuleIsAppInStore ? KryptonApi.KEY_STORE_ID_ENDLESS_AISLE : KryptonApi.KEY_STORE_ID;
				queryMap.put(marketKey, storeId);
			}
			if (siteId != null) {
				queryMap.put(KryptonApi.KEY_SITE_ID, siteId);
			}
			return queryMap;
		}
	}

}
