/*
 * Holds the shared string keys, URL pieces, numeric request and loader codes, date patterns,
 * permission lists and one compiled regex that other classes read by name. Apart from the CardType
 * lookup and the Pattern built at class load, nothing here runs logic. Many values are derived:
 * most extras are EXTRA_BASE plus a suffix, the loader IDs are offsets from a private base, and a
 * few URLs join a scheme prefix with a path. String and int fields set from constant expressions
 * are copied by Java into each class that reads them, so a changed value reaches a caller only
 * after that caller is rebuilt too.
 */
package com.samsung.oep.util;

import java.util.regex.Pattern;

/**
 * Extends Constants, so its static names sit beside the inherited ones. A field declared here with
 * the same name as an inherited one would hide it for any code that reads it through OHConstants.
 */
public class OHConstants extends Constants {

    /**
     * Shared prefix for most extra, action and key names below. Sender and receiver must use the
     * same field so the full prefixed string matches exactly. A few later keys spell the same
     * prefix out as a literal instead of using this field, so those would not follow a change made
     * here.
     */
    public static final String EXTRA_BASE = "com.samsung.oep.";
    /**
     * Both scheme prefixes already end in "://", so a host can be appended directly. Only HTTPS is
     * used in this file, by the survey and build-variant URLs.
     */
    public static final String HTTP = "http://";
    public static final String HTTPS = "https://";

    /**
     * The two actions differ only in their last segment. Intent actions are compared as whole
     * strings, so a receiver filtering on one will not see broadcasts sent with the other. The
     * prefix is written out rather than built from EXTRA_BASE.
     */
    public static final String ACTION_REGISTER_GCM = "com.samsung.oep.action.REGISTER_GCM";
    public static final String ACTION_REGISTER_GCM_ALTERNATE = "com.samsung.oep.action.REGISTER_GCM_ALTERNATE";

    public static final String APP_SURVEY_URL = HTTPS + "storage.example/conf/surveys/survey_home.json";
    public static final String PRE_CHAT_URL = HTTPS +
            "storage.example/conf/surveys/survey_prechat.json";
    /**
     * PHONE_CALL_SURVEY_URL and VIDEO_SURVEY_URL hold identical strings but are separate fields,
     * so either can be repointed without affecting the other.
     */
    public static final String PHONE_CALL_SURVEY_URL = HTTPS +
            "storage.example/conf/surveys/survey_gethelp.json";
    public static final String VIDEO_SURVEY_URL = HTTPS +
            "storage.example/conf/surveys/survey_gethelp.json";
    /**
     * Built the same way as the survey URLs; the "+" at the start of the wrapped line still joins
     * it with HTTPS.
     */
    public static final String BUILD_VARIANTS_URL = HTTPS
            + "storage.example/conf/build_variants_conf.json";

    /**
     * Worked example: EXTRA_TICKET_ID is EXTRA_BASE followed by "ticket_id". Because both parts
     * are constants, the joined string is fixed when the class is compiled and no work happens at
     * runtime.
     */
    public static final String EXTRA_TICKET_ID = EXTRA_BASE + "ticket_id";
    public static final String EXTRA_FEEDBACK_TYPE = EXTRA_BASE + "feedback_type";
    public static final String EXTRA_FEEDBACK_CATEGORY_ID = EXTRA_BASE + "feedback_category_id";
    public static final String EXTRA_GET_SCAN_REPORT = EXTRA_BASE + "get_scan_report";
    public static final String EXTRA_ATTACHMENT_FILE = EXTRA_BASE + "attachment_file";
    public static final String EXTRA_ATTACHMENT_FILES = EXTRA_BASE + "attachment_files";
    public static final String EXTRA_LOAD_DRAFT_TICKET = EXTRA_BASE + "load_draft_ticket";
    public static final String EXTRA_STARTED_FROM_PLAY_STORE = EXTRA_BASE + "started_from_play_store";
    public static final String EXTRA_NUM_OF_FEEDBACK = EXTRA_BASE + "num_of_new_feedback";
    public static final String EXTRA_SELECTED_TIPS_CONTENT_ID = EXTRA_BASE + "selected_tips_content_id";
    /**
     * The stored key ends in "original_extras", not "original_args"; senders and receivers see
     * only this value, never the field name.
     */
    public static final String EXTRA_ORIGINAL_ARGS = EXTRA_BASE + "original_extras";

    // Notification Action Extras
    public static final String EXTRA_ORIGIN_GENIE_INAPP = EXTRA_BASE + "open_from_inapp_genie";
    /**
     * Each origin extra is EXTRA_BASE plus an "open_from_..." suffix. Distinct values let one
     * bundle carry several of them without clashing.
     */
    public static final String EXTRA_ORIGIN_GENIE_EDGE_PANEL = EXTRA_BASE + "open_from_edge_panel";
    public static final String EXTRA_ORIGIN_GENIE_EDGE_FEED = EXTRA_BASE + "open_from_edge_feed";
    public static final String EXTRA_ORIGIN_GENIE_GLOBAL = EXTRA_BASE + "open_from_global_genie";
    public static final String EXTRA_ORIGIN_NOTIF_CAMPAIGN = EXTRA_BASE + "open_from_notification_campaign";
    public static final String EXTRA_ORIGIN_NOTIF_PRELOAD = EXTRA_BASE + "open_from_notification_preload";
    public static final String EXTRA_ORIGIN_NOTIF_VOC = EXTRA_BASE + "open_from_notification_voc";
    public static final String EXTRA_ORIGIN_NOTIF_EXPERT_CHAT = EXTRA_BASE + "open_from_notification_expert_chat";
    public static final String EXTRA_ORIGIN_NOTIF_DIAGNOSTIC = EXTRA_BASE + "open_from_notification_diagnostic";
    /**
     * EXTRA_ORIGIN_PREMIUM_CARE and EXTRA_ORIGIN_DEEPLINK carry "open_from_notification_" in their
     * values even though their names lack NOTIF.
     */
    public static final String EXTRA_ORIGIN_PREMIUM_CARE = EXTRA_BASE + "open_from_notification_premium_care";
    public static final String EXTRA_ORIGIN_DEEPLINK = EXTRA_BASE + "open_from_notification_deeplink";
    /**
     * The only origin key in this group that is not prefixed with EXTRA_BASE, so its value is just
     * "generic_origin".
     */
    public static final String EXTRA_ORIGIN_GENERIC = "generic_origin";


    public static final int ERROR_CODE_INVALID_DEVICE = 401;
    public static final String PERMISSION_CLEAR_CACHE = "android.permission.CLEAR_APP_CACHE";
    public static final String SCAN_REPORT_EXTRA = EXTRA_BASE + "scan_report";
    /**
     * Private base for the LOADER_* IDs. The offsets used in this file run from 1 to 12, each
     * exactly once (1001 through 1012), so a new loader can take offset 13 without colliding.
     */
    private static final int LOADER_ID_BASE      = 1000;

    public static final String COOKIE_HEADER = "Cookie";
    public static final String DEFAULT_IMAGE_ABOUT_YOUR_DEVICE = "learn_about.jpg";
    public static final String DEFAULT_IMAGE_LEARN_SKILLS      = "learn_skills.jpg";
    /**
     * SimpleDateFormat-style pattern: full weekday name, full month name, day of month without
     * padding, four-digit year. The names depend on the formatter's locale.
     */
    public static final String QUOTE_DATE_FORMAT = "EEEE, MMMM d, yyyy";
    /**
     * Yields 8 digits, an underscore and 6 digits, 15 characters in all. Every field is
     * zero-padded and HH is the 24-hour clock, so text order matches time order, which keeps names
     * built from it sortable.
     */
    public static final String DATETIME_FORMAT = "yyyyMMdd_HHmmss";
    public static final int APPLICATION_CATEGORY_ID = 2;
    public static final String EXTRA_REMOTE_SUPPORT_CODE = EXTRA_BASE + "remote_support_code";
    public static final int DATABASE_VERSION = 12;
    public static final int OTHERS_CATEGORY_ID = 99;

    /**
     * 1024*1024 = 1048576, evaluated as an int constant.
     */
    public static final int ONE_MB = 1024*1024;

    public static final int MIN_IMEI_LENGTH = 15;

    public static final String PARAM_DEVICE_IDENTIFIERS = "deviceIdentifiers";

    public static final String GCM_RETRY_COUNT = EXTRA_BASE + "gcm_retry_count";

    /**
     * The mock URLs are full literals and do not use HTTPS, so a change to that prefix leaves them
     * unchanged.
     */
    public static final String MOCK_HIGHLIGHTS = "https://storage.example/conf/mock/highlights.json";
    public static final String MOCK_GALAXYLIFE = "https://storage.example/conf/mock/galaxylife.json";
    public static final String MOCK_SUPPORT_CATEGORIES = "https://storage.example/conf/mock/support_categories.json";
    public static final String MOCK_SUPPORT_CONTENT = "https://storage.example/conf/mock/support_content.json";
    public static final String MOCK_EXPLORE_CATEGORIES = "https://storage.example/conf/mock/explore_categories.json";
    public static final String MOCK_EXPLORE_CONTENT = "https://storage.example/conf/mock/explore_content.json";
    public static final String MY_SKILLS = "my_skills";

    // PRODUCTS
    public static final String MY_PRODUCTS = "my_products";
    public static final String ADD_PRODUCT = "add_product";
    public static final String SEARCH = "search";
    /**
     * A plain http literal, unlike the https survey URLs above.
     */
    public static final String REGISTER_PRD_URL = "http://www.vendor.example/us/support/register/product";

    public static final String SHOW_NEW_DEVICE_COACH_MARK = "show_new_device_coach_mark";
    /**
     * Field names and wire values differ in several KEY_* entries (for example KEY_USER_ID is
     * "lpid", KEY_TOKEN_ID is "jwt", KEY_REGISTRATION_ID is "pnToken"). Only the value reaches the
     * other side.
     */
    public static final String KEY_APP_ID = "appId";
    public static final String KEY_REGISTRATION_ID = "pnToken";
    public static final String KEY_USER_ID = "lpid";
    public static final String KEY_TYPE = "type";
    public static final String KEY_TOKEN_ID = "jwt";
    /**
     * KEY_DEVICE_ID and URL_QP_DEVICE_ID hold the same "deviceId" string, and KEY_APP_ID matches
     * EXTRA_APP_ID; each is still a separate field.
     */
    public static final String KEY_DEVICE_ID = "deviceId";
    public static final String KEY_PLATFORM = "platform";
    public static final String KEY_DATA = "data";

    public static final String GCM_NOTIFICATION_TYPE_PREMIUMCARE = "PREMIUMCARE";

    public static final String PLATFORM_GCM = "gcm";
    public static final long GENIE_TIME_INTERVAL_OLDER   = 60000;
    /**
     * Derived as 60000 * 2 = 120000 in long arithmetic, so any change to GENIE_TIME_INTERVAL_OLDER
     * also changes this value.
     */
    public static final long GENIE_TIME_INTERVAL_LOLLIPOP = GENIE_TIME_INTERVAL_OLDER * 2 ;

    // ALERT Articles
    public static final String ALERT_ARTICLES    = "/alertarticles/";
    public static final String ALERT_ROOTED_HTML = "rooted.html";
    public static final String ALERT_HIGHDATAUSAGE_HTML = "high_data_usage.html";
    public static final String ALERT_INSECUREWIFI_HTML = "insecure_wifi.html";
    public static final String ALERT_BATTERYTEMPERATURE_HTML = "high_temperature.html";
    public static final String ALERT_BATTERYTEMPERATURE_LOW_HTML = "low_temperature.html";
    public static final String ALERT_BATTERYHEALTH_HTML = "battery_health.html";
    public static final String ALERT_STORAGE_HTML = "available_storage.html";
    /**
     * File names do not always follow field names: ALERT_INTERMITTENT_HTML is
     * "flapping_charger.html" and ALERT_STORAGE_HTML is "available_storage.html".
     */
    public static final String ALERT_INTERMITTENT_HTML = "flapping_charger.html";
    public static final String ALERT_WEAKCHARGER_HTML = "weak_charging.html";
    public static final String ALERT_REBOOT_HTML = "reboot.html";
    public static final String ALERT_LOW_BATTERY_HTML = "low_battery.html";

    public static final String ALERT_BATTERY_PERFORMANCE_HTML = "poor_battery_performance.html";
    public static final String ALERT_DATA_OVERAGE_HTML = "data_overage.html";
    public static final String ALERT_BATTERY_DRAIN_POOR_APPS_HTML = "high_battery_drain_apps.html";
    public static final String ALERT_BATTERY_DRAIN_POOR_SIGNAL_HTML = "high_battery_drain_signal.html";

    public static final int ALERT_DATA_MONITOR_VALUE = 75;
    public static final int WARNING_DATA_MONITOR_VALUE = 25;


    public static final String PRODUCT_TYPE_MOBILE = "mobile";
    public static final String PRODUCT_TYPE_OTHERS = "others";
    public static final String NEW_REGISTERED_PRODUCT_ID = "new_reg_prd_id";

    public static final String LIVE_HELP_MENU = "livehelp";
    public static final String ACTIVE_HELP_MENU = "activehelp";

    public static final String PARAM_QUESTION_ID = "questionId";
    public static final String PARAM_ANSWER_CHOICE = "answerChoice";
    public static final String PARAM_SKIPPED = "skipped";
    public static final String PARAM_OBJECT_IDS = "objectIds";
    public static final String PARAM_QUESTION_IDS = "questionIds";
    /**
     * Keys are case-sensitive; "AptOrSuite" and "Age" start with capitals, unlike most camelCase
     * keys here, and must be sent exactly as written.
     */
    public static final String PARAM_APT_SUITE = "AptOrSuite";

    public static final String PARAM_MAC_ADDRESS = "macAddress";

    public static final String PARAM_SURVEY_ID = "surveyId";
    public static final String PARAM_SURVEY_DATA = "surveyData";
    public static final String PARAM_RATING_DATA = "ratingData";
    public static final String PARAM_SURVEY_TRIGGER = "surveyTrigger";
    public static final String PARAM_SURVEY_PRECONDITIONS = "surveyPreconditions";
    public static final String PARAM_EVENT_DETAILS = "eventDetails";
    public static final String PARAM_AGE = "Age";
    public static final String PARAM_MODEL_CODE = "modelCode";
    public static final String PARAM_CATEGORY_ID = "categoryId";
    public static final String PARAM_SHIPPING_ADDRESS = "shippingAddress";
    public static final String PATH_QA = "qa";
    public static final String PARAM_SURVEYS = "surveys";

    /**
     * These strings match the standard OAuth 2.0 names for a client-credentials token request,
     * along with PARAM_CLIENT_ID, ACCESS_TOKEN, TOKEN_TYPE and EXPIRES_IN further down.
     */
    public static final String GRANT_TYPE_CLIENT_CREDENTIALS = "client_credentials";
    public static final String PARAM_GRANT_TYPE = "grant_type";
    public static final String PARAM_CLIENT_SECRET = "client_secret";
    public static final String PARAM_CSC = "CSC";
    public static final String OFI_PC_RESULT_SUCCESS = "SUCCESS";

    // GCM
    public static final String GCM_NOTIFICATION_CLICKED = EXTRA_BASE + "gcm_registration_clicked";

    public static final String TOKEN_TYPE = "token_type";
    public static final String IMAGES = "images";
    public static final String LOGS = "logs";
    public static final String STORAGE = "storage";

    // SETTINGS
    public static final String SETTINGS = "settings";

    /**
     * The mailto scheme takes the address straight after the colon, with no "//".
     */
    public static final String MAIL_TO = "mailto:";
    public static final String SKILLS = "skills";

    /**
     * The value carries an extra "extra." segment after EXTRA_BASE, ending in
     * "extra.REFERRER_PACKAGE".
     */
    public static final String EXTRA_REFERRER_PACKAGE = EXTRA_BASE + "extra.REFERRER_PACKAGE";

    public static final String ALERT_ARTICLE_EXTRA  = EXTRA_BASE + "alert_article";
    /**
     * The stored key is "selected_device_id" despite the MAKE in the field name.
     */
    public static final String SELECTED_DEVICE_MAKE_EXTRA = EXTRA_BASE + "selected_device_id";
    public static final String PARAM_LAST_NAME = "lastName";


    public static final String PARAM_CREATE_TIME = "createTime";

    public static final String PARAM_TIMESTAMP = "timeStamp";
    public static final String PARAM_EMAIL_ADDRESS = "emailAddress";
    public static final String PARAM_FIRST_NAME = "firstName";

    public static final String PARAM_OBJECT_ID = "objectId";

    public static final String PARAM_PHONE = "phone";

    //CMS
    public static final String URL_BASE_CMS_V3 = "/api/v3/content";
    public static final String URL_BASE_CMS_V4 = "/api/v4/content";

    public static final String URL_SLASH = "/";
    /**
     * URL_QUESTION, URL_EQUAL and URL_AND are raw separators. For example "?" + URL_QP_PAGE + "="
     * + "2" + "&" + URL_QP_PAGE_SIZE + "=" + "20" gives "?page=2&pageSize=20". Plain concatenation
     * does no encoding, so any value containing reserved characters must be encoded first.
     */
    public static final String URL_QUESTION = "?";
    public static final String URL_QP_PAGE = "page";
    public static final String URL_QP_CATEGORY = "category";
    /**
     * Same "pageSize" string as PARAM_PAGE_SIZE, and URL_QP_MODEL_CODE matches PARAM_MODEL_CODE;
     * each pair stays separate fields.
     */
    public static final String URL_QP_PAGE_SIZE = "pageSize";
    public static final String URL_QP_CONTENT_ID = "contentId";
    public static final String URL_QP_LEARN_CATEGORY_TAG = "category_tag";
    public static final String URL_QP_LEARN_CATEGORY_TITLE = "category_title";
    public static final String URL_QP_SELECTED_TIPS_CONTENT_ID = "selected_tips_id";
    public static final String URL_QP_DEVICE_ID = "deviceId";
    public static final String URL_QP_MODEL_CODE = "modelCode";
    public static final String URL_QP_DEVICE_TYPE = "deviceType";
    public static final String URL_QP_CURR_DEVICE = "currentDevice";
    public static final String URL_QP_TAG = "tag";
    public static final String URL_QP_SEARCH_TERM = "searchKey";
    public static final String URL_QP_SEARCH_IS_SUPPORT = "isSupport";

    public static final String URL_QP_DEVICE = "device";

    /**
     * Written as a literal equal to EXTRA_BASE + "fragment_title" rather than built from it, like
     * ACTION_CONTACT_US, EXTRA_ACTION and the promotion extras further down.
     */
    public static final String EXTRA_FRAGMENT_TITLE = "com.samsung.oep.fragment_title";

    /**
     * The target package name is appended directly after "id=".
     */
    public static final String MARKET_URI = "market://details?id=";


    public static final String EXTRA_CONSUMER_ID = EXTRA_BASE + "consumerId";
    public static final String EXTRA_TICKET = EXTRA_BASE + "ticket";
    public static final String EXTRA_JWT = EXTRA_BASE + "jwt";

    /**
     * final fixes only the array reference; element writes would still be seen by every reader, so
     * callers should treat the contents as read-only. The same holds for all the permission arrays
     * below.
     */
    public static final String[] EXCLUDED_PACKAGES = {"com.samsung.oh"};

    public static final String SUPPORT_SUB_AREA = EXTRA_BASE + "support_sub_area";

    public static final String FAVORITES = "favorites";

    public static final String PARAM_CARRIER = "carrier";

    /**
     * Despite its name it holds no %s placeholder, so String.format on it returns the text
     * unchanged and ignores any arguments.
     */
    public static final String COMMUNITY_URL_FORMAT = "https://community.vendor.example/";

    /**
     * String.format drops the argument in as-is as a query value. A page URL that contains "&" or
     * "?" has to be encoded by the caller, or it would break the outer query.
     */
    public static final String COMMUNITY_PAGE_URL_FORMAT = "slra://permalink/v2?activity=home&fragment=community&pageUrl=%s";
    public static final String PREF_COMMUNITY_COACH_MARK = "communityCoachMark";

    // Preferred browser
    public static final String SPLUS_SCHEMA = "splus";
    public static final String SPLUS_HOST = "view";
    public static final String SPLUS_DATA_BASE = SPLUS_SCHEMA + "://" + SPLUS_HOST + "/";
    public static final String EXTERNAL_BROWSER_KEY = "sp_extbrowser";
    /**
     * The value is the string "true", not a boolean, so a comparison must use string equality.
     */
    public static final String EXTERNAL_BROWSER_VALUE = "true";

    // permlink url
    public static final String PERMALINK_URL_FORMAT = "slra://permalink/%s";
    public static final String PERMALINK_URL_FORMAT_V2 = "slra://permalink/v2?%s";

    public static final String PREF_NOTIF_UPGRADE_HANDLER = "notifUpgrade";

    /**
     * Static nested holder for message-data key names; being static, it needs no OHConstants
     * instance. The last two keys start with "google.", unlike the first three.
     */
    public static class GCM {
        public static final String VENDOR = "vendor";
        public static final String TYPE = "type";
        public static final String PAYLOAD = "payload";
        public static final String MSG_ID = "google.message_id";
        public static final String TIME_STAMP = "google.sent_time";
    }

    /**
     * Vendor tokens are upper-case literals; String.equals is case-sensitive, so incoming values
     * must match exactly.
     */
    public static final String VENDOR_LITHIUM = "LITHIUM";
    public static final String VENDOR_LIVEENGAGE = "LIVEENGAGE";
    public static final String VENDOR_DIRECTLY = "DIRECTLY";
    public static final String VENDOR_POCKET_GEEK = "POCKETGEEK";
    public static final String VENDOR_CHAT_BOT = "CHAT_BOT";

    /**
     * Result keys come in pairs, each paired with a "_position" key of the same stem, so a new
     * result type needs both.
     */
    public static final String OAUTH_RESULT = "oauth_result";
    public static final String OAUTH_RESULT_POSITION = "oauth_result_position";
    public static final String POST_PROMO_RESULT = "post_promo_result";
    public static final String POST_PROMO_RESULT_POSITION = "post_promo_result_position";
    public static final String GET_PROMO_RESULT = "get_promo_result";
    public static final String GET_PROMO_RESULT_POSITION = "get_promo_result_position";
    public static final String VALIDATE_DEVICE_RESULT = "validate_device_result";
    public static final String VALIDATE_DEVICE_RESULT_POSITION = "validate_device_result_position";
    /**
     * The three user-profile actions share a stem and differ only in suffix; a receiver must
     * register for each one it needs.
     */
    public static final String ACTION_GET_USER_PROFILE = EXTRA_BASE + "action.get_user_profile";
    public static final String ACTION_GET_USER_PROFILE_COMPLETED = EXTRA_BASE + "action.get_user_profile_completed";
    public static final String ACTION_GET_USER_PROFILE_FAILED = EXTRA_BASE + "action.get_user_profile_failed";
    public static final String USER_PROFILE_EXTRA = EXTRA_BASE + "user_profile";
    public static final String MAGNOLIA_CONTENT_EXTRA = EXTRA_BASE + "magnolia_content";
    public static final String EXPLORE_CONTENT_CATEGORY_TAG = "explore_content_category_tag";
    public static final String EXPLORE_DETAILS_TITLE = "explore_details_title";

    public static final String EXPLORE_CONTENT_TYPE = "explore_content_type";

    public static final String PARAM_TICKET = "ticket";

    public static final String SN_SEND_FEEDBACK = "contactUs";

    public static final String WEBVIEW_ACTIVITY_TITLE_EXTRA = EXTRA_BASE + "webview_activity_title_extra";

    public static final String PARAM_ANSWER_TEXT = "answerText";

    public static final String COMMUNITY_NOTIFICATION = "community_notification";
    public static final String COMMUNITY_CONTENT_ID = "community_content_id";
    public static final String COMMUNITY_CONTENT_TYPE = "community_content_type";
    public static final String NOTIFICATION_INBOX = "notification_inbox";
    public static final String LEARN_CONTENT = "learn_content";
    public static final String DIRECTLY_NOTIFICATION = "directly_notification";

    public static final String EXTRA_BACK_TO_HOME = EXTRA_BASE + "back_to_home";

    /**
     * 1000 + 12 = 1012, the highest offset in use; kept apart from the other loader IDs but drawn
     * from the same base.
     */
    public static final int LOADER_NOTIFICATION_INBOX = LOADER_ID_BASE + 12;

    public static final String SUPPORT_ARTICLE_CATEGORY_TAG = "support_article_category";

    public static final String SUPPORT_ARTICLE_DETAILS_TITLE = "support_article_details_title";
    public static final String SUPPORT_ARTICLE_RELATED_SCHEMA = "related";
    /**
     * HH is the 24-hour clock here, while TIME_HA below gives a 12-hour hour with an AM/PM marker.
     */
    public static final String TIME_MM_dd_yyyy_HH_mm = "MM/dd/yyyy HH:mm";

    /**
     * Preference keys name stored data: changing a value strands whatever was saved under the old
     * key, so old settings read as absent.
     */
    public static final String PREF_HAS_SYSTEM_ERROR            = "has_system_error";
    public static final String PREF_HAS_DRAFT_TICKET            = "has_draft_ticket";
    public static final String PREF_DRAFT_TICKET_TYPE           = "draft_ticket_type";
    public static final String PREF_DRAFT_TICKET_CONTENT        = "draft_ticket_content";
    public static final String PREF_DRAFT_TICKET_CATEGORY_ID    = "draft_ticket_category_id";
    public static final String PREF_DRAFT_TICKET_ATTACHMENT_FILES_PATH = "draft_ticket_attachment_files_path";
    public static final String PREF_DRAFT_TICKET_SYSTEM_LOG_FILE_PATH  = "draft_ticket_system_log_file_path";
    public static final String PREF_DRAFT_SENDING_SYSTEM_LOG_DATA = "draft_sending_system_log_data";
    public static final String PREF_SHOW_COACH_MARKS            = "show_coach_marks";
    public static final String PREF_SPP_REG_ID = "spp_reg_id";
    public static final String ACTION_CONTACT_US = "com.samsung.oep.CONTACT_US";
    public static final String SEND_FEEDBACK = "send_feedback";
    public static final String SEND_USING_MOBILE_DATA = "send_using_mobile_data";

    // Notification Preferences
    public static final String PREF_NOTIF_ALERTS_TOGGLE         = "alertsPrefsToggle";
    public static final String PREF_COMMUNITY_NOTIF_TOGGLE      = "communityPrefsToggle";

    public static final String PREF_ASK_FOR_SENDING_SYSTEM_LOG_DATA = "ask_for_sending_system_log_data";

    /**
     * Alerts
     */
    public static final String PREF_LAST_SYSTEM_ERROR = "last_system_error";
    public static final String PREF_DO_NOT_REPORT_SYSTEM_ERROR = "do_not_report_system_error";
    // alert list position
    public static final String CURRENT_ALERT_POSITION = EXTRA_BASE + "current_alert_position";
    /**
     * RC_* request codes sit alongside the REQUEST_* codes further down; all of them, including
     * PLAY_SERVICES_RESOLUTION_REQUEST, have distinct values.
     */
    public static final int RC_ALERTS                       = 1202;
    public static final int RC_ADD_PRODUCT                  = 7763;
    public static final int RC_TOOLS                        = 8665;

    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    public static final String ACTION_CANCEL_ALARMS = "com.samsung.oep.action.cancel_alarms";
    public static final String PREF_KEY_NOTIF_ALARM_SET = "pref_key_notif_alarm_set";
    public static final String PREF_KEY_NOTIF_COUNT     = "pref_key_notif_count";

    public static final String EXTRA_ALERT_DATA = "ALERT_DATA";

    public static final String PREF_KEY_NOTIF_ALERTS    = "pref_key_notif_alerts";

    /**
     * 1000 + 4 = 1004, the one offset not declared with the other loaders further down.
     */
    public static final int LOADER_FAVORITES = LOADER_ID_BASE + 4;

    public static final String EXPLORE = "explore";
    public static final String DIAGNOSTICS = "diagnostics";
    public static final String QNA = "qna";
    public static final String WORKSHOPS = "workshops";
    public static final String HIGHLIGHTS = "highlights";

    // Registration
    public static final String URL_PATH_REGISTRATION = URL_SLASH + "registration";

    public static final String PARENT_CONTAINER_VIEW_PAGER = "parentContainerViewPager";

    public static final String PARAM_PROMO_ID = "promoId";
    public static final String PARAM_VALUE = "value";

    public static final String COMMUNITY = "community";

    public static final String EXTRA_NOTIFICATION = "extra_notification";

    // PrizeLogic
    public static final String PRIZELOGIC_HOST = "prizelogic_host";
    /**
     * The first field in this group holds a key string, not a host name. The OAuth and promo paths
     * begin with a slash, so they append to a host that has no trailing slash.
     */
    public static final String PRIZELOGIC_OAUTH = "/api/oauth2/token";
    public static final String PRIZELOGIC_PROMO = "/api/promo/register";
    public static final String PRIZELOGIC_USE_MOCK = "prizelogic_use_mock";
    public static final String EXTRA_PROMOTION = "com.samsung.oep.promotion_info_from_prizelogic";
    public static final String EXTRA_PROMOTION_CUSTOMER_SUPPORT = "com.samsung.oep.promotion_customer_support_from_prizelogic";
    public static final String EXTRA_SELECTED_FILE_PATH = "com.samsung.oep.selected_file_path";
    public static final String EXTRA_SPLUS_TYPE = "S_SamsungOwnersHub";
    public static final String EXTRA_TERMS_CONDITIONS = "com.samsung.oep.terms_conditions_from_prizelogic";
    public static final String EXTRA_SYSTEM_TYPE = "android.intent.extra.SYSTEM_TYPE";
    /**
     * The system-type values, PKG_* names and APP_ID_* values come in three parallel sets (QCOM,
     * LSI, PLATFORM); a new type needs one entry in each.
     */
    public static final String SYSTEM_TYPE_QCOM = "KERNEL_Q";
    public static final String SYSTEM_TYPE_LSI = "KERNEL_L";
    public static final String SYSTEM_TYPE_PLATFORM = "PLATFORM";
    public static final String PKG_PLATFORM = "com.samsung.android.system.platform";
    public static final String PKG_QCOM = "com.samsung.android.system.qualcomm.kernel";
    public static final String PKG_LSI = "com.samsung.android.system.lsi.kernel";
    public static final String APP_ID_PLATFORM = "YOUR_PLATFORM_APP_ID";
    public static final String APP_ID_QCOM = "YOUR_QCOM_APP_ID";
    public static final String APP_ID_LSI = "YOUR_LSI_APP_ID";
    public static final String EXTRA_ACTION = "com.samsung.oep.action";
    public static final String GALAXY_LIFE = "galaxy_life";
    public static final String DIAGNOSTICS_TAB = "tab=diagnostics";
    /**
     * Each *_FILE_PATH is "/data/log/" followed by the matching *_FILE_NAME, but both are written
     * as literals, so renaming a file means editing both fields.
     */
    public static final String RR_LOG_FILE_PATH = "/data/log/RR.p";
    public static final String RR_LOG_FILE_NAME = "RR.p";
    public static final String APP_NATIVE_LOG_FILE_PATH = "/data/log/dumpstate_app_native.txt.gz";
    public static final String APP_NATIVE_LOG_FILE_NAME = "dumpstate_app_native.txt.gz";
    public static final String SYS_ERROR_LOG_FILE_PATH = "/data/log/dumpstate_sys_error.txt.gz";
    public static final String SYS_ERROR_LOG_FILE_NAME = "dumpstate_sys_error.txt.gz";
    public static final String SYS_WATCHDOG_LOG_FILE_PATH = "/data/log/dumpstate_sys_watchdog.txt.gz";
    public static final String SYS_WATCHDOG_LOG_FILE_NAME = "dumpstate_sys_watchdog.txt.gz";
    public static final String PARAM_PAGE_NUMBER = "pageNumber";
    public static final String PARAM_PAGE_SIZE = "pageSize";

    public static final String ACCESS_TOKEN = "access_token";
    public static final String ACTION_BAR_TITLE_EXTRA = "com.samsung.oep..action.bar.title";
    public static final String ACTION_INSTALL_REFERRER = "com.android.vending.INSTALL_REFERRER";
    /**
     * Package-private, visible only within this package, as are the ONE_* longs, PKG_NAME_* and
     * SAMSUNG_APPS_URI.
     */
    static final String ACTION_NAME_LAUNCH_SMARTSWITCH = "com.sec.android.easyMover.LAUNCH_SMART_SWITCH";
    public static final String ACTION_SYSTEM_ERROR = "android.intent.action.SYSTEM_ERROR";
    public static final String ACTION_VIEW = "com.samsung.oep.action.ER_VIEW";
    public static final String ANSWERS = "answers";
    public static final String ANSWERS_SEARCH = "answers_search";
    public static final String ANSWERS_SUPPORT = "answers_support";
    public static final String APPLICATION_JSON = "application/json";
    public static final int AUDIO_PLAYER_ID = 49038;
    public static final String AUTO_CLICK_CTA_EXTRA = EXTRA_BASE + "auto_click_cta";
    public static final String BATTERY_FORECAST = "battery_forecast";
    public static final String BATTERY_OPTIMIZER = "battery_optimizer";
    /**
     * 64 * 1024 * 1024 = 67108864, within int range.
     */
    public static final int BITMAP_DISK_CACHE_SIZE = 64 * 1024 * 1024;
    /**
     * Stored as a fraction, 0.2, not as a whole-number percentage.
     */
    public static final float BITMAP_MEM_CACHE_PERCENT = 0.2f;
    /**
     * Already includes "=" and the value, so it is appended as a whole after "?" or "&".
     */
    public static final String BYPASS_CACHE_PARAMETER = "usecache=false";
    public static final String CAMPAIGN_ID_EXTRA = EXTRA_BASE + "campaign_id";
    /**
     * Uses the "oh" scheme with an action=close query; its key matches PARAM_ACTION.
     */
    public static final String CLOSE_URL = "oh://oh?action=close";
    public static final String COLON = ":";
    public static final String COURSE_CONTENT = "COURSE_CONTENT";
    public static final String CRID_EXTRA = EXTRA_BASE + "crid";
    public static final String DATA_USAGE = "data_usage";
    public static final String DEEPLINK_ADVERTISING_ID = "advertising_id";
    /**
     * Deep-link query names are short literals ("c", "pid") and must match the incoming link
     * exactly.
     */
    public static final String DEEPLINK_CAMPAIGN_ID = "c";
    public static final String DEEPLINK_MEDIA_SOURCE = "pid";
    public static final String DEEPLINK_REFERRER = "referrer";
    public static final String DISCOVER = "discover";
    /**
     * The quoted 'T' is a literal separator; the pattern has no zone field, so parsing uses the
     * formatter's own zone.
     */
    public static final String DOB_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String ERROR = "error";
    public static final String ERROR_RESULTED_IN_LOGOUT_EXTRA = EXTRA_BASE + "error_resulted_in_logout";
    public static final String EXPIRES_IN = "expires_in";
    public static final String EXTRA_APP_ID = "appId";
    public static final String EXTRA_APP_NAME = "appName";
    public static final String EXTRA_APP_PACKAGE = "appPackage";
    public static final String EXTRA_APP_VERSION = "appVersion";
    public static final String EXTRA_BASE_URI = EXTRA_BASE + "baseURI";
    public static final String EXTRA_COURSE = EXTRA_BASE + "course";
    public static final String EXTRA_GCM_ID = EXTRA_BASE + "gcmId";
    public static final String EXTRA_INSTALL = "extra_app_install";
    public static final String EXTRA_ITEM_CLICKED = EXTRA_BASE + "item_clicked";
    public static final String EXTRA_PHONE_CALL_DURATION = "extra_phone_call_duration";
    public static final String EXTRA_SURVEY_DATA = EXTRA_BASE + "survey_daya";
    public static final String FORCE_USER_PROFILE_UPDATE_EXTRA = EXTRA_BASE + "force_user_profile_update";
    public static final String FORMAT_TIME = "HH:mm";
    public static final String GALAXY_LABS = "galaxy_labs";
    public static final String GCM_REGISTRATION_ID_EXTRA = EXTRA_BASE + "gcm_registration_id";
    public static final int HIGHLIGHTS_CARD_DISMISS_INTERVAL = 20000;
    public static final String HIGHLIGHTS_COURSE = "highlights_course";
    public static final String HIGHLIGHTS_PARENT_COURSE_TAG = "COURSE_PARENT";
    public static final String HOME = "home";
    public static final String HTTP_HEADER_X_REQUEST_SOURCE = "X-Request-Source";
    public static final String HTTP_HEADER_X_REQUEST_SOURCE_VALUE = "Samsung Plus Client";
    public static final String JPG_EXTENSION = "jpg";
    public static final String JSON_EXT = ".json";
    public static final String LEARN = "learn";
    public static final int LEARN_CATEGORY_GENERIC = 0;
    public static final int LEARN_CATEGORY_ABOUT_DEVICE = 1;
    public static final int LEARN_CATEGORY_TIPS = 2;
    public static final String LIVE_HELP = "live_help";

    /**
     * Loader IDs 1001 to 1011 here, together with LOADER_FAVORITES (1004) and
     * LOADER_NOTIFICATION_INBOX (1012), are all distinct.
     */
    public static final int LOADER_HIGHLIGHTS = LOADER_ID_BASE + 1;
    public static final int LOADER_LEARN = LOADER_ID_BASE + 2;
    public static final int LOADER_LEARN_CATEGORY = LOADER_ID_BASE + 3;
    public static final int LOADER_COURSES = LOADER_ID_BASE + 5;
    public static final int LOADER_COURSE_CONTENT = LOADER_ID_BASE + 6;
    public static final int LOADER_LI_CONVERSATION = LOADER_ID_BASE + 7;
    public static final int LOADER_LI_MESSAGES = LOADER_ID_BASE + 8;
    public static final int LOADER_LI_CATEGORY = LOADER_ID_BASE + 9;
    public static final int LOADER_LI_SEARCH = LOADER_ID_BASE + 10;
    public static final int LOADER_LI_COMMUINTY = LOADER_ID_BASE + 11;

    public static final String MAINTENANCE_DESCRIPTION = EXTRA_BASE + "maintenance_page_desctiption";
    public static final String MAINTENANCE_FAILED_INTENT = EXTRA_BASE + "maintenance_failed_intent";
    public static final String MAINTENANCE_TITLE = EXTRA_BASE + "maintenance_page_title";
    public static final String MAINTENANCE_TYPE_EXTRA = EXTRA_BASE + "maintenance_type";
    public static final int MAX_CHARACTER = 1000;
    public static final int MAX_CLIPBOARD_CONTENT_ALLOWED = 1024;
    public static final int MAX_FILE_NUM = 10;
    /**
     * 25 * 1024 * 1024 = 26214400. MAX_FILE_SIZE_DISPLAY holds the same limit in units of ONE_MB
     * (26214400 / 1048576 = 25), but the two are separate literals, so a change must update both.
     */
    public static final int MAX_FILE_SIZE = 25 * 1024 * 1024;
    public static final int MAX_FILE_SIZE_DISPLAY = 25;
    public static final long MILLIS_REFRESH_TOKEN_GRACE_PERIOD = 60000L;
    public static final String MIME_AUDIO = "audio/*";
    public static final String MIME_IMAGE = "image/*";
    public static final String MP4_EXTENSION = "mp4";
    public static final String MP_PROPERTY_VALUE_DEEPLINK = "deeplink";
    public static final String MP_PROPERTY_VALUE_FAVORITES = "favorites";
    public static final String MP_PROPERTY_VALUE_HOME = "home";
    public static final String MP_PROPERTY_VALUE_NOTIFICATION = "notification";
    public static final String MP_PROPERTY_VALUE_SEARCH = "search";
    public static final String MP_PROPERTY_VALUE_SUPPORT = "support";
    public static final String MP_SOURCE = "source";
    public static final String MY_SAMSUNG = "my_samsung";
    /**
     * long constants 1000000000, 100000 and 1000000, visible only inside this package.
     */
    static final long ONE_BILLION = 1000000000L;
    static final long ONE_HUNDRED_THOUSAND = 100000L;
    static final long ONE_MILLION = 1000000L;
    public static final int ONE_ZERO_TWO_FOUR = 1024;

    public static final String PARAM_ACTION = "action";
    public static final String PARAM_ADDRESS = "address";
    public static final String PARAM_AID = "aId";
    /**
     * Header-style keys ("App-Version", "Content-Type", "Device-ID", the Voc-App-* names) use
     * hyphens and capitals, unlike the camelCase body keys. HTTP treats header names
     * case-insensitively, but JSON keys do not.
     */
    public static final String PARAM_APP_VERSION = "App-Version";
    public static final String PARAM_BODY = "body";
    public static final String PARAM_BUILD_NO = "buildNo";
    public static final String PARAM_CITY = "city";
    public static final String PARAM_CLIENT_ID = "client_id";
    public static final String PARAM_CLIENT_VERSION = "clientVersion";
    public static final String PARAM_COMMENT = "comment";
    public static final String PARAM_COMMENTS = "comments";
    /**
     * Pairs with APPLICATION_JSON as the usual content-type value.
     */
    public static final String PARAM_CONTENT_TYPE = "Content-Type";
    public static final String PARAM_DESCRIPTION = "description";
    public static final String PARAM_DEVICE_ID = "Device-ID";
    public static final String PARAM_DEVICE_INFO = "deviceInfo";
    public static final String PARAM_DEVICE_MODEL = "Device-Model";
    public static final String PARAM_DOB = "dob";
    public static final String PARAM_IMEI = "imei";
    public static final String PARAM_MAC = "mac";
    public static final String PARAM_OBJECT_TYPE = "objectType";
    public static final String PARAM_OS_VERSION = "OS-Version";
    public static final String PARAM_PARENT_ID = "parentId";
    public static final String PARAM_QID = "qId";
    public static final String PARAM_QUESTIONS = "questions";
    public static final String PARAM_RATING = "rating";
    public static final String PARAM_REG_ID = "regId";
    public static final String PARAM_RELEASE_NO = "releaseNo";
    public static final String PARAM_RESPONSE_TYPE = "response_type";
    public static final String PARAM_SERIAL_NUMBER = "serialNumber";
    public static final String PARAM_STATE = "state";
    public static final String PARAM_TITLE = "title";
    public static final String PARAM_TYPE = "type";
    public static final String PARAM_URL = "url";
    public static final String PARAM_VOC_APP_ID = "Voc-App-ID";
    public static final String PARAM_VOC_APP_NAME = "Voc-App-Name";
    public static final String PARAM_VOC_APP_PACKAGE = "Voc-App-Package";
    public static final String PARAM_VOC_APP_VERSION = "Voc-App-Version";
    public static final String PARAM_WIFI_ONLY = "wifiOnly";
    public static final String PARAM_ZIP = "zip";

    public static final String PDF_EXTENSION = "pdf";
    /**
     * PERMALINK_PREFIX_V2 starts with PERMALINK_PREFIX, so a startsWith test on the shorter prefix
     * also accepts v2 strings; test the V2 prefix first to tell them apart.
     */
    public static final String PERMALINK_PREFIX = "permalink:";
    public static final String PERMALINK_PREFIX_V2 = "permalink:v2:";
    public static final String PERMALINK_SEPARATOR = ":";
    static final String PKG_NAME_PLAY_STORE = "com.android.vending";
    static final String PKG_NAME_SMARTSWITCH = "com.sec.android.easyMover";
    public static final String PNG_EXTENSION = "png";

    /**
     * File name for the shared preferences; the PREF_* keys only find their data if they are read
     * from the same file they were written to.
     */
    public static final String PREFS_FILE_NAME = "SamsungPlusSharedPrefs";
    public static final String PREF_APP_OPENED = "pref_app_opened";
    public static final String PREF_FAVORITE_CONTENTS = "favorite_contents";
    public static final String PREF_PRELOAD_ALARM_SETUP_TIME = "pref_alarm_setup_time";
    public static final String PREF_PRELOAD_NOTIF_INDEX = "pref_notif_index";
    public static final String PREF_STUB_OPENED = "pref_stub_opened";
    public static final String PREF_STUB_REFERRER = "pref_stub_referrer";

    // Alert toggle preferences
    public static final String PREF_TOGGLE_ALERT_APP_BATTERY_CONSUMPTION = "app_hog_settings";
    public static final String PREF_TOGGLE_ALERT_APP_DATA_USAGE = "app_data_usage_alert_settings";
    public static final String PREF_TOGGLE_ALERT_BATTERY_HEALTH = "battery_health_alert_settings";
    public static final String PREF_TOGGLE_ALERT_BATTERY_LOW = "battery_level_settings";
    public static final String PREF_TOGGLE_ALERT_BATTERY_PERFORMANCE = "battery_performance_settings";
    public static final String PREF_TOGGLE_ALERT_BATTERY_TEMPERATURE = "battery_temperature_alert_settings";
    public static final String PREF_TOGGLE_ALERT_DATA_OVERAGE = "data_overage_settings";
    public static final String PREF_TOGGLE_ALERT_INSECURE_WIFI = "insecure_wifi_alert_settings";
    public static final String PREF_TOGGLE_ALERT_POOR_SIGNAL_BATTERY_CONSUMPTION = "poor_signal_settings";
    public static final String PREF_TOGGLE_ALERT_RAPID_POWER = "rapid_power_alert_settings";
    public static final String PREF_TOGGLE_ALERT_REBOOT = "reboot_alert_settings";
    public static final String PREF_TOGGLE_ALERT_ROOTED = "rooted_alert_settings";
    public static final String PREF_TOGGLE_ALERT_STORAGE = "storage_alert_settings";
    public static final String PREF_TOGGLE_ALERT_WEAK_CHARGER = "weak_charger_alert_settings";

    /**
     * The target URL is appended after "spp_url=", which is the same name as QUERY_PARAM_SPP_URL;
     * it needs encoding if it contains "&" or "?".
     */
    public static final String PROMOTION_URL_FORMAT = "https://promo.vendor.example/promo?spp_url=";
    public static final String QP_ID = "id";
    public static final String QUERY_PARAM_SPP_URL = "spp_url";
    public static final String QUERY_SEPARATOR = "&";
    public static final String RECORDS = "records";
    public static final String RELATED_ID = "related_id";
    public static final String REMOTE_SUPPORT_SERVER_ADDRESS = "remote.vendor.example";
    public static final String REMOTE_SUPPORT_URL_PATTERN = "https?://remote.vendor.example(/sem)?\\?accessCode=([0-9]{6})";

    // Request codes
    public static final int REQUEST_ADD_ACCOUNTS = 51971;
    public static final int REQUEST_AIRPLANE_MODE = 51966;
    public static final int REQUEST_APPLICATION_DETAILS = 51967;
    public static final int REQUEST_APP_DETAILS = 2733;
    public static final int REQUEST_ATTACHMENT = 2882;
    public static final int REQUEST_CAMERA = 22;
    public static final int REQUEST_CAMERA_CAPTURE = 51972;
    public static final int REQUEST_CAMERA_THEN_START_VIDEO_CHAT = 2278;
    public static final int REQUEST_COMPOSE_FEEDBACK = 2633;
    public static final int REQUEST_CONTACTS = 2668;
    public static final int REQUEST_DRAWER_SIGNIN = 51969;
    public static final int REQUEST_FEEDBACK_INBOX = 3346;
    public static final int REQUEST_FEEDBACK_MENU = 3363;
    public static final int REQUEST_GET_ACCOUNTS = 51970;
    public static final int REQUEST_GET_STARTED = 4378;
    public static final int REQUEST_IMAGE_CAPTURE = 4622;
    public static final int REQUEST_LOCATION = 5622;
    public static final int REQUEST_MAINTENANCE = 6246;
    public static final int REQUEST_MANDATORY_PERMISSION = 9352;
    public static final int REQUEST_MICROPHONE = 6427;
    public static final int REQUEST_MICROPHONE_THEN_CAMERA = 6422;
    public static final int REQUEST_MICROPHONE_THEN_CAMERA_AND_START_VIDEO_CHAT = 627;
    public static final int REQUEST_OVERLAY_PERMISSION = 4379;
    public static final int REQUEST_PHONE = 7466;
    public static final int REQUEST_PICK_AUDIOS = 7423;
    public static final int REQUEST_PICK_CAMERA = 7424;
    public static final int REQUEST_PICK_IMAGES = 7446;
    public static final int REQUEST_READ_STORAGE = 77;
    public static final int REQUEST_SETTINGS = 7388;
    public static final int REQUEST_STORAGE = 78;
    public static final int REQUEST_SYSTEM_SETTINGS = 4380;
    public static final int REQUEST_SYSTEM_STORAGE = 7867;
    public static final int REQUEST_WRITE_STORAGE = 97;

    public static final String RESET_NOTIFICATION_COUNT_EXTRA = EXTRA_BASE + "reset_notif";
    public static final String RESPONSE_TYPE_TOKEN = "token";
    /**
     * A result code returned from an activity, not a request code, though it is also distinct from
     * the request codes.
     */
    public static final int RESULT_EXIT_APP = 3948;
    static final String SAMSUNG_APPS_URI = "samsungapps://ProductDetail/";
    public static final String SA_SIGNIN_URL = "https://www.vendor.example/us/support/account";
    public static final int SCALED_RECEIPT_MAX_SIZE = 600;
    public static final String SCHEMA_MARK_AS_READ = "markasread";
    public static final String SCHEMA_SHOW_ME_HOW = "smh";
    public static final String SPEED_TEST = "speed_test";
    public static final String SUPPORT = "support";
    public static final String SYSTEM = "system";

    /**
     * TAG_COURSE_PARENT holds the same "COURSE_PARENT" string as HIGHLIGHTS_PARENT_COURSE_TAG.
     * TAG_TIPS includes spaces and a hyphen, and any comparison must match them exactly.
     */
    public static final String TAG_COURSE_PARENT = "COURSE_PARENT";
    public static final String TAG_DIAGNOSTIC_NOTIFICATION = "DIAGNOSTIC_NOTIFICATION";
    public static final String TAG_DISABLE_CONTENT_RATING = "DISABLE_CONTENT_RATING";
    public static final String TAG_DISABLE_RELATED_ARTICLES = "DISABLE_RELATED_ARTICLE";
    public static final String TAG_PREMIUM_CARE = "PREMIUM_CARE";
    public static final String TAG_SHOP_PROMO = "shop_promo";
    public static final String TAG_TIPS = "Explore - Tips";
    public static final float THRESHOLD_BATTERY_FORECAST = 0.25f;
    public static final long THRESHOLD_BATTERY_LIFE_REMAINING = 120000L;
    public static final String TIME_HA = "ha";
    public static final String TIME_MM_dd_yyyy = "MM/dd/yyyy";
    public static final String TIPS = "tips";
    public static final String TOOLS = "tools";
    public static final String UNDERSCORE = "_";
    public static final String UNIVERSAL_DEEPLINK_FRAGMENT = EXTRA_BASE + "fragment";
    public static final String UNIVERSAL_DEEPLINK_LINK = EXTRA_BASE + "link";
    public static final String UNIVERSAL_DEEPLINK_TAB = EXTRA_BASE + "tab";

    public static final String URL_AND = "&";
    /**
     * Written as a literal equal to URL_BASE_PREFIX_V4 + "/courses", so it does not follow changes
     * to that prefix. URL_PREFIX_V1 and URL_PREFIX_V4 further down lack "/api" altogether.
     */
    public static final String URL_BASE_COURSES = "/api/v4/courses";
    public static final String URL_BASE_PLATFORM = "/customer";
    public static final String URL_BASE_PREFIX_V3 = "/api/v3";
    public static final String URL_BASE_PREFIX_V4 = "/api/v4";
    public static final String URL_BASE_PREFIX_V5 = "/api/v5";
    public static final String URL_EQUAL = "=";
    public static final String URL_PATH_CATEGORIES = "categories";
    public static final String URL_PATH_DEVICES = "devices";
    public static final String URL_PATH_EXPLORE = "explore";
    public static final String URL_PATH_FAVORITES = "favorites";
    public static final String URL_PATH_FILTER = "filter";
    public static final String URL_PATH_GALAXY_LIFE = "galaxy-life";
    public static final String URL_PATH_HIGHLIGHTS = "highlights";
    public static final String URL_PATH_PRODUCTS = "products";
    public static final String URL_PATH_RECOMMENDED = "recommended";
    public static final String URL_PATH_REGISTER_PRODUCT = "registerProduct";
    public static final String URL_PATH_SEARCH = "search";
    public static final String URL_PATH_SECTION = "section";
    public static final String URL_PATH_SERIAL = "serial";
    public static final String URL_PATH_SUPPORT = "support";
    public static final String URL_PATH_VALIDATE_DEVICE = "validateDevice";
    public static final String URL_PATH_WARRANTY = "warranty";
    public static final String URL_PATH_WORKSHOPS = "workshops";
    public static final String URL_PREFIX_V1 = "/v1";
    public static final String URL_PREFIX_V4 = "/v4";
    public static final String URL_QP_CARRIER_CODE = "carrierCode";
    public static final String URL_QP_IDS = "ids";
    public static final String URL_QP_LAT = "lat";
    public static final String URL_QP_LNG = "lng";
    public static final String URL_QP_N = "N";
    public static final String URL_QP_TAGS = "tags";
    public static final String URL_REQ_ADD_FAV = "isAdd";

    public static final String VIDEO_YOUTUBE_ID = EXTRA_BASE + "video_youtube_id";
    public static final String WEBVIEW_URL = EXTRA_BASE + "web_view_url";
    /**
     * Each thumbnail format takes a video id as its %s, and all three use plain http.
     */
    public static final String YOUTUBE_MAXRES_THUMBNAIL_FMT = "http://i.ytimg.com/vi/%s/maxresdefault.jpg";
    public static final String YOUTUBE_MED_THUMBNAIL_FMT = "http://i.ytimg.com/vi/%s/mqdefault.jpg";
    public static final String YOUTUBE_STDEF_THUMBNAIL_FMT = "http://i.ytimg.com/vi/%s/sddefault.jpg";

    // Runtime permission groups
    public static final String[] MANDATORY_PERMISSIONS = {"android.permission.GET_ACCOUNTS",
            "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"};
    public static final String[] PERMISSION_CAMERA = {"android.permission.CAMERA"};
    public static final String[] PERMISSION_CONTACTS = {"android.permission.GET_ACCOUNTS"};
    public static final String[] PERMISSION_LOCATION = {"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"};
    public static final String[] PERMISSION_MICROPHONE = {"android.permission.RECORD_AUDIO"};
    public static final String[] PERMISSION_PHONE = {"android.permission.READ_PHONE_STATE"};
    public static final String[] PERMISSION_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Same entries as PERMISSION_MICROPHONE plus PERMISSION_CAMERA, written out.
     */
    public static final String[] VEE24_MANDATORY_PERMISSIONS = {"android.permission.RECORD_AUDIO",
            "android.permission.CAMERA"};
    /**
     * The two storage permissions followed by the camera permission, written out rather than built
     * from the other arrays.
     */
    public static final String[] PERMISSION_CAMERA_CAPTURE = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    public static final String[] PERMISSION_READ_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE"};
    public static final String[] PERMISSION_WRITE_STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Compiled once during class initialisation, with CASE_INSENSITIVE applied, so scheme, host
     * and the accessCode name match in any case. One Pattern can be shared by all threads; each
     * use creates its own Matcher.
     */
    public static final Pattern COMPILED_REMOTE_SUPPORT_URL_PATTERN =
            Pattern.compile(REMOTE_SUPPORT_URL_PATTERN, Pattern.CASE_INSENSITIVE);

    /**
     * Each card type carries an explicit int code running from -1 to 25 with no gaps, declared in
     * ascending order.
     */
    public enum CardType {
        CARD_VIEW_UNKNOWN(-1),
        CARD_END_VIEW(0),
        CARD_HIGHLIGHTS_REGULAR(1),
        CARD_HIGHLIGHTS_YOUTUBE(2),
        CARD_HIGHLIGHTS_TIPS(3),
        CARD_HIGHLIGHTS_ALERT(4),
        CARD_HIGHLIGHTS_COURSE(5),
        CARD_HIGHLIGHTS_FEEDBACK(6),
        CARD_LEARN_CATEGORY(7),
        CARD_LEARN_CATEGORY_NETWORK(8),
        CARD_LEARN_CATEGORY_CONTENT(9),
        CARD_FAVORITE_CONTENT(10),
        CARD_PARENT_COURSE(11),
        CARD_PARENT_COURSE_COMPLETED(12),
        CARD_HEADER(13),
        CARD_DIVIDER_HEADER(14),
        CARD_COURSE(15),
        CARD_SHOP_PROMOTION(16),
        CARD_PREMIUMCARE(17),
        CARD_HIGHLIGHTS_NOTIFICATION(18),
        CARD_SUBSCRIPTION_TOPIC(19),
        CARD_SUBSCRIPTION_BOARD(20),
        CARD_LI_MESSAGE(21),
        CARD_LI_CATEGORY(22),
        CARD_LI_HEADER(23),
        CARD_LI_NOTIFICATION(24),
        CARD_NI_ENTRY(25);

        /**
         * The int code that toCardType matches against; it stays fixed however the constants are
         * reordered.
         */
        public final int value;

        CardType(int value) {
            this.value = value;
        }

        // Unknown values map to CARD_VIEW_UNKNOWN
        public static CardType toCardType(int value) {
            // Linear scan over values(), which builds a fresh array on each call. The first
            // constant whose value matches wins, so if two ever shared a code, the earlier one
            // would shadow the later. Example: 5 returns CARD_HIGHLIGHTS_COURSE.
            for (CardType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            // Never returns null. An input of 99 falls through to here, and -1 matches
            // CARD_VIEW_UNKNOWN directly, so callers cannot tell an explicit -1 from an
            // unrecognised code.
            return CARD_VIEW_UNKNOWN;
        }
    }
}
