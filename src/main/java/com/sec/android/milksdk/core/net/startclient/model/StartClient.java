/*
 * Gson model of the start-client configuration payload. Each annotated field is filled from the
 * JSON key named in its @SerializedName: the minimum version, a public key, server time, a server,
 * port and version prefix per backend service, legal and help URLs, feature switches, and nested
 * menu and category layouts. There is no logic here. A key missing from the JSON leaves its field
 * at the Java default, so strings and nested objects stay null, ints and longs are 0, and booleans
 * are false.
 */
package com.sec.android.milksdk.core.net.startclient.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StartClient {
	/**
	 * Declared as an int, so an absent "min_version" reads as 0 rather than null.
	 */
	@SerializedName("min_version")
	public int minVersion;

	@SerializedName("container")
	public String container;

	@SerializedName("public_key")
	public String publicKey;

	/**
	 * A long, unlike the int fields, so values beyond the int range are held without overflow.
	 */
	@SerializedName("server_timestamp")
	public long server_timestamp;

	@SerializedName("catalog_global_server")
	public String catalogApiServer;

	/**
	 * Integer ports default to 0 when the key is absent, which is indistinguishable from an
	 * explicit 0.
	 */
	@SerializedName("catalog_global_port")
	public int catalogApiPort;

	@SerializedName("catalog_global_version_prefix")
	public String catalog_api_version_prefix;

	@SerializedName("color_map_global_server")
	public String colorMapGlobalServer;

	@SerializedName("color_map_global_port")
	public int colorMapPort;

	@SerializedName("color_map_global_version_prefix")
	public String color_map_version_prefix;

	@SerializedName("pricing_global_server")
	public String pricingApiServer;

	@SerializedName("pricing_global_port")
	public int pricingApiPort;

	@SerializedName("pricing_global_version_prefix")
	public String pricing_api_version_prefix;

	@SerializedName("search_global_server")
	public String searchApiServer;

	@SerializedName("search_global_port")
	public int searchApiPort;

	@SerializedName("search_global_version_prefix")
	public String search_api_version_prefix;

	@SerializedName("radon_api_server")
	public String radonApiServer;

	@SerializedName("radon_api_port")
	public int radonApiPort;

	@SerializedName("holiday_deals_global_server")
	public String holidayDealsServer;

	@SerializedName("holiday_deals_global_port")
	public int holidayDealsPort;

	@SerializedName("holiday_deals_global_version_prefix")
	public String holidayDealsVersionPrefix;

	@SerializedName("samsung_api_port")
	public int samsungAPiPort;

	@SerializedName("user_profile_global_server")
	public String userProfileServer;

	@SerializedName("user_profile_global_port")
	public int userProfilePort;

	@SerializedName("user_profile_global_version_prefix")
	public String user_profile_version_prefix;

	@SerializedName("promotions_global_server")
	public String promotionGlobalServer;

	@SerializedName("promotions_global_port")
	public int promotionGlobalPort;

	@SerializedName("promotions_global_version_prefix")
	public String promotionGlobalVersionPrefix;

	@SerializedName("promotions_global_latest_version_prefix")
	public String promotionGlobalLatestVersionPrefix;

	@SerializedName("instore_server")
	public String instoreServer;

	@SerializedName("country")
	public String country;

	/**
	 * Absent from the JSON means false, the same as an explicit "country_supported": false.
	 */
	@SerializedName("country_supported")
	public boolean countrySupported;

	@SerializedName("ecom_api_server")
	public String ecomApiServer;

	@SerializedName("ecom_api_port")
	public int ecomApiPort;

	@SerializedName("ecom_api_public_server")
	public String ecomApiPublicServer;

	@SerializedName("rewards_api_server")
	public String rewardsApiServer;

	/**
	 * Unlike most ports this is a String, so the JSON may carry it quoted, and it stays null when
	 * missing.
	 */
	@SerializedName("rewards_api_port")
	public String rewardsApiPort;

	@SerializedName("referral_api_server")
	public String referralApiServer;

	/**
	 * Also a String port, like the rewards port above.
	 */
	@SerializedName("referral_api_port")
	public String referralApiPort;

	@SerializedName("entry")
	public String entry;

	@SerializedName("pp_url")
	public String ppUrl;

	@SerializedName("tou_url")
	public String touUrl;

	@SerializedName("tnc_url")
	public String tncUrl;

	@SerializedName("terms_and_conditions_sc")
	public String termsAndConditionSc;

	@SerializedName("kart_rocket")
	public String kartRocketUrl;

	@SerializedName("promo_status_url_v3")
	public String promoStatusUrl;

	/**
	 * A missing TTL reads as 0.
	 */
	@SerializedName("catalog_api_ttl")
	public int catalogApiTtl;

	@SerializedName("pricing_api_ttl")
	public int pricingApiTtl;

	@SerializedName("license_url")
	public String licenseUrl;

	/**
	 * Boolean switches default to false when their key is omitted.
	 */
	@SerializedName("enable_statsd")
	public boolean enableStatsd;

	@SerializedName("enable_logstash")
	public boolean enableLogstash;

	@SerializedName("enable_web_payment")
	public boolean enableWebPayment;

	@SerializedName("marketing_opt_out_url")
	public String marketingOptOutUrl;

	@SerializedName("payment_ui_url")
	public String paymentUiUrl;

	/**
	 * Same key names as the "user_data_server" and "user_data_port" entries that UserDataVisitor
	 * reads from ConfigStore.
	 */
	@SerializedName("user_data_server")
	public String userDataServer;

	@SerializedName("user_data_port")
	public int userDataPort;

	@SerializedName("krypton_api_version_prefix")
	public String krypton_api_version_prefix;

	@SerializedName("radon_api_version_prefix")
	public String radon_api_version_prefix;

	@SerializedName("product_details_api_version_prefix")
	public String product_details_api_version_prefix;

	@SerializedName("holiday_special_api_version_prefix")
	public String holiday_special_api_version_prefix;

	/**
	 * Nested menu definition; Gson fills it from the "gnb_menu_config" object.
	 */
	public class GnbMenuConfig {

		public class GnbMenuItems {
			@SerializedName("id")
			public String id;

			@SerializedName("display_name")
			public String displayName;

			@SerializedName("action")
			public String action;

			@SerializedName("image_url")
			public String imageUrl;

			/**
			 * Holds items of the same type as its parent, so the menu forms a tree of any depth. A
			 * leaf has null or an empty list here.
			 */
			@SerializedName("children")
			public ArrayList<GnbMenuItems> childItems;
		}

		@SerializedName("menu_items")
		public ArrayList<GnbMenuItems> menuItems;
	}

	@SerializedName("gnb_menu_config")
	public GnbMenuConfig gnbMenuConfig;

	/**
	 * Store menu; its "menu_items" key maps to EppMenuItems, not to the GnbMenuItems type used
	 * under "gnb_menu_config".
	 */
	public class StoreMenuConfig {

		public class EppMenuItems {
			@SerializedName("name")
			public String name;

			@SerializedName("enabled")
			public boolean enabled;

			@SerializedName("icon")
			public String icon;

			@SerializedName("target_url")
			public String targetUrl;

			@SerializedName("store_id")
			public String storeId;

			@SerializedName("url")
			public String url;
		}

		@SerializedName("title")
		public String title;

		/**
		 * Shares the JSON key "menu_items" with GnbMenuConfig, but each key is read only inside
		 * its own parent object, so the two do not collide.
		 */
		@SerializedName("menu_items")
		public ArrayList<EppMenuItems> eppMenuItems;

	}

	@SerializedName("store_menu_config")
	public StoreMenuConfig storeMenuConfig;

	/**
	 * Filled from "home_page_shop_categories_listing"; its category entries use the
	 * ShopCategoriesMetadatum type declared further down.
	 */
	public class HomePageShopCategoriesList {

		@SerializedName("title")
		public String title;

		@SerializedName("metadata")
		public String metadata;

		@SerializedName("type")
		public String type;

		@SerializedName("uiTemplateType")
		public String uiTemplateType;

		/**
		 * Unlike the other keys in this class, these keys are camelCase in the JSON
		 * ("uiTemplateType", "shopCategoriesMetadata").
		 */
		@SerializedName("shopCategoriesMetadata")
		public List<ShopCategoriesMetadatum> shopCategoriesMetadata;
	}


	@SerializedName("home_page_shop_categories_listing")
	public HomePageShopCategoriesList homePageShopCategoriesList;

	@SerializedName("find_nearby_url")
	public String findNearbyUrl;

	@SerializedName("faq_url")
	public String faqUrl;

	@SerializedName("chatVersion")
	public String chatVersion;

	@SerializedName("chatbot_api_path")
	public String chatbotApiPath;

	/**
	 * A String port, like the rewards and referral ports.
	 */
	@SerializedName("chatbot_api_port")
	public String chatbotApiPort;

	@SerializedName("chatbot_api_server")
	public String chatbotApiServer;

	@SerializedName("chatbot_global_client_url")
	public String chatbotGlobalClientUrl;

	@SerializedName("krypton_http_proxy_server")
	public String kryptonHttpProxyServer;

	@SerializedName("krypton_http_proxy_port")
	public int kryptonHttpProxyPort;

	@SerializedName("deeplink_api_version_prefix")
	public String deeplink_api_version_prefix;



	public String sup_landing_url;

	public String sup_flow_url;

	@SerializedName("personalized_content_global_server")
	public String personalizedContentServer;

	@SerializedName("personalized_content_global_port")
	public int personalizedContentPort;


	@SerializedName("personalized_content_global_version_prefix")
	public String presonalized_content_version_prefix;

	@SerializedName("carrier_activation_url")
	public String carrierActivationUrl;

	/**
	 * One shop category entry, used by HomePageShopCategoriesList.shopCategoriesMetadata.
	 */
	public class ShopCategoriesMetadatum {
		@SerializedName("id")
		public String id;

		@SerializedName("title")
		public String title;

		@SerializedName("iconPath")
		public String iconPath;

		@SerializedName("action")
		public String action;
	}


	@SerializedName("pwa_cart_base_url")
	public String pwaCartBaseUrl;
}
