/*
 * Declares string keys grouped by feature, a few int and boolean defaults, and three methods: a
 * getter and setter for an unread chat count and a getter for an account number. Every field in an
 * interface is implicitly public, static and final, so implementers and callers share one fixed
 * set of values and no instance state lives here.
 */
package com.samsung.oep.managers;

public interface OHSessionManager {
  /**
   * The value ends in a version suffix that the constant name lacks; code refers to the name, so
   * only this line decides which string is used.
   */
  String ACTIVE_HELP_MENU = "active_help_menu_v2";
  String HOME_CONFIGURATION = "nav_home_configuration";

  /**
   * These two values use a dot separator where nearly all others here use underscores.
   */
  String LITHIUM_BASE_URL = "lithium.base_url"; //Lithium Base Url
  String LITHIUM_SHOW_SSO_TOKEN = "lithium.show_token";

  String OEP_HTTP_HEADERS_KEY = "oepHttpHeaders";

  String CMS_URL = "cms_url";
  String ASSETS_URL = "assets_url";
  String SERVICE_URL = "service_url";
  String SERVICE_URL_NO_VERSION = "service_url_without_version";
  String SHOP_SERVICE_URL = "shop_service_url";
  String HEALTH_CHECK_URL = "health_check_url";
  String PRE_CHAT_URL = "pre_chat_url";
  String SUPPORT_INFO = "splus_support_info";

  /**
   * The two tool keys are different strings, one with a class-name prefix and one without, so
   * swapping them yields a different key.
   */
  String UNSUPPORTED_TOOLS = "OHSessionManager_unsupported_tool_info";
  String UNSUPPORTED_TOOLS_JSON = "unsupported_tools";
  String DIAGNOSTICS_UNSUPPORTED_MODELS = "diagnostics_unsupported_models";
  String ALERT_NOTIFICATION_UNSUPPORTED_MODELS = "alert_notification_unsupported_models";
  String IGNORE_ALERT_NOTIFICATION_UNSUPPORTED_MODELS = "ignore_alert_notification_unsupported_models";
  /**
   * From here several values start with new_ or use camelCase words that the constant names do not
   * show, so any stored or remote key must match the value here, not the name.
   */
  String TEXT_CHAT_SUPPORTED_MODELS = "new_tc_supportedModels";
  String SOCIAL_SUPPORTED_MODELS = "social_supported_models";
  String PC_SUPPORTED_MODELS = "pc_supported_models";
  String SMH_DETAILS_URL = "smh_details_url";
  String SMH_SUPPORTED_MODELS = "smh_supported_models";
  String SHOW_SEND_FEEDBACK_IN_ACTIVE_HELP_SUPPORTED_MODELS = "show_send_feedback_in_active_help_supported_models";
  String SHOW_SEND_FEEDBACK_IN_GET_HELP_SUPPORTED_MODELS = "show_send_feedback_in_get_help_supported_models";
  String EXPERT_CHAT_SUPPORTED_MODELS = "new_expert_chat_supported_models";
  String DISMISS_SUPPORTED_MODELS = "new_dismiss_supported_models";
  String RS_SUPPORTED_MODELS = "new_remote_support_supported_models";
  String VOC_SUPPORTED_MODELS = "new_voc_supported_models";
  String OBETA_SUPPORTED_MODELS = "new_obeta_supportedModels";
  String OBETA_SUPPORTED_UNLOCK_MODELS = "new_obeta_unlockModels";
  /**
   * The value speaks of models although the constant name says MNCS.
   */
  String OBETA_SUPPORTED_MNCS = "obeta_mnc_models";

  String CHAT_BOT_UUID = "chat_bot_uuid";
  String LIVEENGAGE_ACCOUNT_NUMBER = "liveengage_account_number";
  /**
   * These values mix upper and lower case; Java string equality is case-sensitive, so they match
   * only as written.
   */
  String LP_JWT = "LiveEngage_JWT";
  String LP_CONVERSATION_ID = "LiveEngage_conversation_id";

  //Web view related
  String JS_FILES = "js_files";
  String CSS_FILES = "css_files";

  //Directly Related
  String DIRECTLY_AUTH_TOKEN = "directly_auth_token";
  String DIRECTLY_SERVICE_URL = "directly_service_url";
  String DIRECTLY_SESSION_ID = "directly_session_id";
  String DIRECTLY_NOTIFY_VISIBLE = "directly_notify_visible";
  String TEXT_CHAT_WSS_ROOT_URL = "text_chat_wss_root_url";

  /*
  FEATURE FLAGS
   */
  String FF_TEXT_CHAT = "feature_text_chat";
  /**
   * Flag values follow two patterns, feature_flag_ and plain feature_, as FF_TEXT_CHAT above and
   * FF_OBETA_PROGRAM show; the prefix cannot be inferred from the constant name.
   */
  String FF_SMH = "feature_flag_smh";
  String FF_TIPS_USERPLAY_DETAIL = "feature_flag_tips_userplay_detail";
  String FF_TIPS_USERPLAY_HIGHLIGHTS = "feature_flag_tips_userplay_highlights";
  String FF_TIPS_USERPLAY_LEARN = "feature_flag_tips_userplay_learn";
  String FF_TIPS_AUTOPLAY_COUNT = "feature_flag_tips_autoplay_count";
  /**
   * Marked deprecated, so uses draw compiler warnings, but the key still exists and resolves to
   * the same string.
   */
  @Deprecated
  String FF_EXPERT_CHAT = "feature_flag_expert_chat";
  String FF_CONTENT_RATING = "feature_flag_content_rating";
  String FF_COURSE = "feature_flag_course";
  String FF_OBETA_PROGRAM = "feature_obeta_program";
  String FF_COMMUNITY = "feature_flag_community";
  String FF_VOC = "feature_flag_voc";
  String FF_VOC_VIDEO_CAPTURE = "feature_flag_voc_video_capture";
  String FF_SOCIAL = "feature_flag_social";
  String FF_MOCK_CONTENT = "feature_flag_mock_content";
  String FF_RSUPPORT = "feature_flag_rsupport";
  String FF_DISMISS = "feature_dismiss";
  String FF_ADD_PRODUCT = "feature_flag_add_product";
  String FF_NON_SA = "feature_flag_non_sa";
  String FF_DISPUTE_WARRANTY = "feature_flag_dispute_warranty";
  String FF_DEVICE_WARRANTY = "feature_flag_device_warranty";
  String FF_DSR = "feature_flag_dsr";
  String FF_EMAIL = "feature_flag_email";
  String FF_ACTIVEHELP_DEFAULT_ORDER = "feature_activehelp_default_order";
  String FF_LIVEHELP_DEFAULT_ORDER = "feature_livehelp_default_order";
  String FF_SHOP_PROMOTION = "feature_shop_promotion";
  String FF_VIDEO_CHAT_SURVEY = "feature_video_chat_survey";
  String FF_PHONE_CALL_SURVEY = "feature_phone_call_survey";
  String FF_APP_SURVEY = "feature_app_survey";
  /*
  SA Device Flags
    */
  String SA_FEATURE_ADD_PRODUCT = "nonsa_feature_add_product";
  String SA_FEATURE_COMMUNITY = "nonsa_feature_community";
  String SA_FEATURE_PROFILE = "nonsa_feature_profile";
  String SA_FEATURE_VIDEO_CHAT = "nonsa_feature_video_chat";
  String SA_FEATURE_FAVORITES = "nonsa_feature_favorites";
  String SA_FEATURE_RSUPPORT = "nonsa_feature_rsupport";
  String SA_FEATURE_VOC = "nonsa_feature_voc";
  String SA_FEATURE_WORKSHOPS = "nonsa_feature_workshops";
  /**
   * Listed among the device flags, but its value has no nonsa_ prefix.
   */
  String SHOP_PROMOTION_SUPPORTED_MODELS = "shop_promotion_supported_models";


  /*
  Misc
   */
  String SELECTED_DEVICE_ID = "selectedDeviceId";
  String VC_DEVICE_VIDEO = "video_chat_devcie_video";

  /* Login info*/
  String PLATFORM_KEY = "platform_key";
  String PLATFORM_SECRET = "platform_secret";
  String PROFILE_TTL = "profile_ttl";

  /* Referral info*/
  String CMS_COOKIE = "cmsCookie";
  String REFERRER_DEEP_LINK = "referrer_deep_link";
  String SENT_INSTALL_MIX_EVENT = "sent_install_mixpannel_event";
  String RECEIVED_INSTALL_REFERRER = "already_received_install_referrer";
  String ALREADY_PAST_SENT_INSTALL_MIX_EVENT = "already_went_past_send_install_event";

  String FMM_HELP_CONTENT_ID = "fmm_help_content_id";

  //Active Chat related
  String UNREAD_CHAT_NOTIF_COUNT = "unreadChatNotifCount";

  //Unread notification count
  String UNREAD_NOTIF_COUNT = "unreadNotifCount";

  /* LiveEngage related */
  String REGISTERED_LP_PUSHER = "registered_lp_pusher";

  /* Premium Care */
  String PREMIUM_CARE_PAYLOAD = "pc_payload";
  String WARRANTY_RESULTS = "warranty_results";

  /*VEE related */
  String VEE_SESSION = "vee_in_session";
  String LAST_SEQUENCE_ID = "last_sequence_id";

  /*Prize Logic*/
  String PRIZELOGIC_ACCESS_TOKEN = "prizelogic_access_token";
  String PRIZELOGIC_TOKEN_TYPE = "prizelogic_token_type";
  String PRIZELOGIC_EXPIRES_AT = "prizelogic_expires_at";

  /*Site Diagnostics*/
  String LAST_SCAN_REPORT_TIME_MS = "last_scan_report_time_in_ms";

  /*Show diagnostic notifications*/
  String SHOW_DIAGNOSTIC_NOTIFICATION_DIALOG_COUNT = "show_diagnostic_notification_dialog_count";
  /**
   * An int, not a key; being a compile-time constant, the value 2 is copied into each class that
   * reads it, so changing it needs those classes rebuilt.
   */
  int DEFAULT_SHOW_DIAGNOSTIC_NOTIFICATION_DIALOG_COUNT = 2;
  String SHOW_DIAGNOSTIC_NOTIFICATION_DIALOG_SHOW_TIMES =
      "show_diagnostic_notification_dialog_show_times";



  /**
   * Also a compile-time int constant, here 5, and not tied by code to the tips autoplay flag key.
   */
  int DEFAULT_TIPS_AUTOPLAY_COUNT = 5;

  //Settings defaults
  boolean DEFAULT_MOCK_SETTINGS = false;
  /**
   * The three boolean defaults are plain constants; nothing in this interface reads or applies
   * them.
   */
  boolean DEFAULT_FEATURE_SETTINGS = false;
  boolean DEFAULT_FEATURE_COMMUNITY_NOTI = true;


  /**CONTENT RATING RELATED */

  String CONTENT_RATED_TIMES =  "content_rated_times";
  String NUMBER_OF_TIMES_CONTENT_MUST_RATED =  "number_of_times_content_must_rated";
  String STAR_RATINGS_THRESHOLD =  "star_ratings_threshold";
  String SURVEY_INTERVAL =  "survey_interval";



  /** App rating and surveys */
  String ASK_TO_RATE_SAMSUNG_PLUS_COUNT = "ask_to_rate_samsung-plus_count";
  String SHOULD_ASK_TO_RATE_SAMSUNG_PLUS = "should_ask_to_rate_samsung_plus";
  String SURVEY_VIDEO_URL = "survey_video_url";
  String SURVEY_PHONE_CALL_URL = "survey_phone_call_url";
  String SURVEY_APP_URL = "survey_app_url";

  /**
   * Only the signatures are fixed here; where the count is stored and whether it may go negative
   * are left to each implementation.
   */
  int getDirectlyChatUnreadNotificationCount();

  void setDirectlyChatUnreadNotificationCount(int unreadCount);

  /**
   * EnvironmentConfig has a getter with this same signature but does not implement this interface,
   * so one type cannot be passed where the other is expected.
   */
  String getLiveEngageAccountNumber();

}
