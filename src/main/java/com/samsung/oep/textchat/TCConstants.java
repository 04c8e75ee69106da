/*
 * Collects the string keys, status and command values, broadcast action and extra names, tag names
 * and timing numbers used across the text chat code. ResponseParser reads TYPE and the tag and
 * attribute names, and the rest are plain values for other classes to compare against or send.
 * Several values occur under two names or in two spellings, so which constant a caller picks
 * decides the exact string it matches.
 */
package com.samsung.oep.textchat;

import com.samsung.chatbot.R;

public class TCConstants
{
    /**
     * Plain key strings, most equal to their own snake_case or camelCase spelling.
     */
    public static final String ID = "id";
    public static final String GUID = "guid";
    public static final String GCM_ID = "gcm_id";
    public static final String ORIGINATING_PAGE = "originating_page";
    public static final String REPORTING = "reporting";
    public static final String REPORTING_ORIGIN_UI_BUTTON = "originating_ui_button";
    public static final String SESSION = "session";
    public static final String PRODUCT_CATEGORY = "product_category";
    public static final String PRODUCT_CATEGORY_ID = "product_category_id";
    public static final String DELIVERY_PINCODE = "delivery_pincode";
    public static final String PRODUCT_DISPLAY_NAME = "product_display_name";
    public static final String PRODUCT_SKU = "product_sku";
    public static final String PRODUCT_DIMENSION = "product_dimension";
    public static final String USER = "user";
    public static final String EMAIL = "email";
    public static final String GIVENNAME = "givenName";
    public static final String ZIP = "zip";
    public static final String PARAMS = "params";
    public static final String ATTRIBUTE_CLIENT_META_DATA = "client_metadata";
    public static final String ATTRIBUTE_TEXT = "text";
    public static final String ATTRIBUTE_COLLAPSIBLE = "collapsible";
    public static final String METHOD = "method";
    public static final String GET_MESSAGE = "get_message";
    public static final String MESSAGE = "message";
    public static final String EVENT = "event";
    public static final String TIMESTAMP = "timestamp";
    public static final String MSG_ID = "msg_id";
    public static final String COUNT = "count";
    /**
     * 5 * 1000 = 5000 milliseconds.
     */
    public static final int WS_TIMEOUT = 5 * 1000;
    /**
     * (1000 * 60) - (1000 * 5) = 60000 - 5000 = 55000 milliseconds, five seconds less than a
     * minute.
     */
    public static final long WS_PING_INTERVAL = (1000 * 60) - (1000 * 5);
    public static final String CHAT = "chat";
    public static final String SPLUS = "splus";
    /**
     * A matching pair of opening and closing markup strings for a card element.
     */
    public static final String CARD_START_TAG = "<card>";
    public static final String CARD_END_TAG = "</card>";
    public static final String CARD_ORDERSTATUS = "orderstatus";
    public static final String APPTYPE = "appType";
    public static final String ShopApp = "shopsamsung";
    public static final String BRAND_ID = "brandId";
    public static final String dotCom = "vendor.example";
    public static final String IMEI = "imei";
    public static final String UUID = "uuid";
    public static final String BOT_AGENT = "";
    public static final String REFERENCE_ID = "reference_msg_id";
    public static final String SSOOAUTH = "ssoOauth";
    public static final String JWTOKEN = "x-ecom-jwt";
    /**
     * SAMSUNG_AGENT and ORIGINATOR_AGENT hold the same value, as do EXPERT_AGENT and
     * ORIGINATOR_EXPERT, so a comparison against either name of a pair matches the same string.
     */
    public static final String SAMSUNG_AGENT = "samsung_agent";
    public static final String ORIGINATOR = "originator";
    public static final String ORIGINATOR_AGENT = "samsung_agent";
    /**
     * These are hyphenated spellings of keys that also appear in camelCase above, such as
     * given-name and givenName. The two spellings are different strings, so each use must take the
     * spelling the other side expects.
     */
    public static final String GIVEN_NAME = "given-name";
    public static final String APP_TYPE = "app-type";
    public static final String USER_DEVICE = "user-device";
    public static final String SSO_OAUTH = "sso-oauth";
    public static final String LP_ACCOUNT = "YOUR_LP_ACCOUNT_ID";
    public static final String UNIQUE_APP_ID = "unique_app_id";
    public static final String UNIQUE_USER_ID = "unique_user_id";
    public static final String EXPERT_AGENT = "expert_agent";
    public static final String USERDEVICE = "userDevice";
    public static final String ORIGINATOR_EXPERT = "expert_agent";
    public static final String LOGIN_STATE = "loginState";
    public static final String BOT = "bot";

    /**
     * Read from the R class of the com.samsung.chatbot package when this class is initialized.
     */
    public static final int AVATAR_RES_ID = R.drawable.samsung_agent_avatar;

    /**
     * The four bot URIs share one scheme and path prefix and differ only in the last path segment.
     */
    public static final String URL_CHATBOT_INIT = "bot://shop.vendor.example/shop_custom/initiate_chat";
    public static final String URL_CHATBOT_end = "bot://shop.vendor.example/shop_custom/end_chat";
    public static final String URL_CHATBOT_START_OVER = "bot://shop.vendor.example/shop_custom/startover";
    public static final String UNKNOWN = "UNKNOWN";
    public static final int SHOW_MORE_TEXT_COUNT = 225;
    public static final String URL_CHATBOT_ESCALATE = "bot://shop.vendor.example/shop_custom/escalation";

    /**
     * The JSON key that ResponseParser.getType reads.
     */
    public static final String TYPE = "type";
    public static final String TYPE_ACK = "ack";

    public static final String MSG = "msg";
    public static final String IS_OTP_LOGIN = "is_otp_login";

    /**
     * Status values of a conversation, kept as exact lowercase strings.
     */
    public static final String STATUS_INITIATED = "initiated";
    public static final String STATUS_CONVERSATION_RESUMED = "conversation_resumed";
    public static final String STATUS_RESUMED = "resumed";
    public static final String STATUS_CLOSED = "closed";
    public static final String STATUS_REROUTED = "rerouted";
    public static final String STATUS_AGENT_CONNECTED = "connected";
    public static final String STATUS_CLOSED_CONVERSATION = "agent_closed_conversation";
    public static final String STATUS_USER_KEEP_CHATTING = "user_keep_chatting";
    public static final String STATUS_AGENT_SCORE = "show_agent_helpful";
    public static final String STATUS_MARK_AS_RESOLVED = "expert_markasresolved";

    /**
     * Command names. Some are single words and others use underscores, so matching must use these
     * exact spellings.
     */
    public static final String COMMAND_RATING = "rating";
    public static final String COMMAND_ESCALATE = "escalation_status";
    public static final String COMMAND_STATUS_MSG = "status_text";
    public static final String COMMAND_SHOW_KEYBOARD = "show_keyboard";
    public static final String COMMAND_END_SESSION = "end_session";
    public static final String COMMAND_DELAY = "delay";
    public static final String COMMAND_EXTERNAL_REDIRECT = "external_redirect";
    public static final String COMMAND_REQUIRE_LOGIN = "require_login";
    public static final String COMMAND_RATE_THE_APP = "rate_our_app";

    /**
     * One broadcast action string, then extra keys that all begin with tc_.
     */
    public static final String TC_RECEIVER_ACTION = "com.samsung.oep.textchat.TC_ACTIONS.action";
    public static final String EXTRA_ON_WSS_ERROR = "tc_websocket_error";
    public static final String EXTRA_REFRESH_COMPLETE = "tc_refresh_complete";
    public static final String EXTRA_SHOW_START_OVER = "tc_show_start_over";
    public static final String EXTRA_RATE_THE_APP = "tc_rate_the_app";
    public static final String EXTRA_SHOW_KEYBOARD = "tc_show_keyboard";
    public static final String EXTRA_HIDE_KEYBOARD = "tc_hide_keyboard";
    public static final String EXTRA_SHOW_EDIT_BOX = "tc_show_edit_box";
    public static final String EXTRA_HIDE_EDIT_BOX = "tc_hide_edit_box";
    public static final String EXTRA_HIDE_CHAT = "tc_hide_chat";
    public static final String EXTRA_EDIT_BOX_HINT = "tc_edit_box_hint";
    public static final String EXTRA_RATE_APP_DESC = "tc_rate_app_desc";
    public static final String EXTRA_SHOW_END_CHAT_MENU = "tc_show_end_chat_menu";
    public static final String EXTRA_HIDE_END_CHAT_MENU = "tc_hide_end_chat_menu";
    public static final String EXTRA_SHOW_PROGRESS = "tc_show_history_progress";

    /**
     * Page names in snake_case.
     */
    public static final String PAGE_CANCEL_ORDER = "cancel_order";
    public static final String PAGE_RESCHEDULE_ORDER = "reschedule_order";
    public static final String PAGE_REFUND_ORDER = "refund_order";
    public static final String PAGE_MY_ORDER = "my_orders";
    public static final String PAGE_SUPPORT = "support";

    public static final String METADATA_RATE = "rate";

    /**
     * These names are compared with jsoup's nodeName in ResponseParser, and jsoup reports HTML
     * element names in lowercase by default, so the values must stay lowercase to match. Most are
     * package-private, but B_TAG is public.
     */
    static final String OL_TAG = "ol";
    static final String LI_TAG = "li";
    static final String IMG_TAG = "img";
    static final String P_TAG = "p";
    static final String UL_TAG = "ul";
    static final String ATTR_HREF = "href";
    public static final String B_TAG = "b";
    static final String ATTR_SRC = "src";
    /**
     * P_START_TAG has no closing bracket, so it also matches a p tag that carries attributes, such
     * as one with collapsible.
     */
    public static final String P_START_TAG = "<p";
    public static final String P_END_TAG = "</p>";
    public static final String OL_START_TAG = "<ol>";
    public static final String OL_END_TAG = "</ol>";
}
