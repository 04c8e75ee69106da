package com.samsung.oep.textchat;

import android.os.Build;

import com.samsung.oep.util.StringUtils;
import com.sec.android.milksdk.core.Mediators.JwtMediator;
import com.sec.android.milksdk.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class TCRequestBuilder {
    static String LOG_TAG = TCRequestBuilder.class.getSimpleName();
    /**
     * Shared static state written only by sendMessage and the full sendEvent; it stays null until
     * one of them runs, and getHistory never updates it.
     */
    public static JSONObject lastRequest;

    /**
     * Sends the end_chat command as an event with an empty reference id; the empty referrer means
     * no reporting block is added to the user object.
     */
    public static String endConversation(String session, int messageID, String firstName, String email, String uuid, String guid, String ssoToken, JSONObject bot, String productCategory, String productCategoryID, String productSKU, String productDisplayName, String dimension) {
        return sendEvent(session, messageID, "bot://shop.samsung.com/shop_custom/end_chat", firstName, email, uuid, guid, ssoToken, bot, "", "", productCategory, productCategoryID, productSKU, productDisplayName, dimension);
    }

    /**
     * Same shape as endConversation, but carries the escalation command URI.
     */
    public static String escalateToAgent(String session, int messageID, String firstName, String email, String uuid, String guid, String ssoToken, JSONObject bot, String productCategory, String productCategoryID, String productSKU, String productDisplayName, String dimension) {
        return sendEvent(session, messageID, "bot://shop.samsung.com/shop_custom/escalation", firstName, email, uuid, guid, ssoToken, bot, "", "", productCategory, productCategoryID, productSKU, productDisplayName, dimension);
    }

    /**
     * Unlike the other builders, there is no session key and no lastRequest update; params carry
     * msg_id (latestMessageID) and the requested count.
     */
    public static String getHistory(int messageID, String firstName, String email, String uuid, String guid, String ssoToken, JSONObject bot, String latestMessageID, int count, String productCategory, String productCategoryID, String productSKU, String productDisplayName, String dimension) {
        JSONObject temp = new JSONObject();
        try {
            temp.put("method", "get_message");
            temp.put("id", messageID);
            JSONObject params = prepareParamsWithMsgId(null, firstName, email, uuid, guid, ssoToken, bot, latestMessageID, "", productCategory, productCategoryID, productSKU, productDisplayName, dimension);
            // count is added after prepareParamsWithMsgId returns, so it sits next to msg_id
            // inside params rather than in the envelope.
            params.put("count",count);
            temp.put("params", params);
        } catch (JSONException e) {
            Logger.logException(LOG_TAG, e);
        }
        return temp.toString();
    }

    /**
     * Returns the stored envelope from the latest chat or event call, or null if neither has run
     * yet.
     */
    public static JSONObject getLastRequest() {
        return lastRequest;
    }

    /**
     * The only conversation helper that forwards a referrer; when it is non-empty, prepareUser
     * adds a reporting block with it.
     */
    public static String newConversation(String session, int messageID, String firstName, String email, String uuid, String guid, String ssoToken, JSONObject bot, String referrer, String productCategory, String productCategoryID, String productSKU, String productDisplayName, String dimension) {
        return sendEvent(session, messageID, "bot://shop.samsung.com/shop_custom/initiate_chat", firstName, email, uuid, guid, ssoToken, bot, "", referrer, productCategory, productCategoryID, productSKU, productDisplayName, dimension);
    }

    /**
     * Builds the params shared by chat and event requests; the timestamp is the current system
     * time at build time, not a caller-supplied value.
     */
    private static JSONObject prepareParams(String msg, String firstName, String email, String uuid, String guid, String ssoToken, JSONObject bot, String referrer, String host, boolean isHostRequired, String productCategory, String productCategoryID, String productSKU, String productDisplayName, String dimension) {
        JSONObject temp = new JSONObject();
        try {
            temp.put("originator", "user");
            temp.put("msg", msg);
            temp.put("timestamp", System.currentTimeMillis());
            temp.put("user", prepareUser(firstName, email, uuid, guid, ssoToken, referrer, productCategory, productCategoryID, productSKU, productDisplayName, dimension));
            temp.put("bot", bot);
            // An empty host adds neither key. A non-empty host goes under client_metadata when
            // isHostRequired is true, otherwise under text. The short sendEvent passes a null
            // host, so it sets neither.
            if (StringUtils.isNotEmpty(host)) {
                if (isHostRequired) {
                    temp.put("client_metadata", host);
                } else {
                    temp.put("text", host);
                }
            }
        } catch (JSONException e) {
            Logger.logException(LOG_TAG, e);
        }
        return temp;
    }

    /**
     * Same fields as prepareParams but without host handling, plus msg_id; only getHistory uses
     * it.
     */
    private static JSONObject prepareParamsWithMsgId(String msg, String firstName, String email, String uuid, String guid, String ssoToken, JSONObject bot, String latestMessageID, String referrer, String productCategory, String productCategoryID, String productSKU, String productDisplayName, String dimension) {
        JSONObject temp = new JSONObject();
        try {
            temp.put("originator", "user");
            temp.put("msg", msg);
            temp.put("timestamp", System.currentTimeMillis());
            temp.put("user", prepareUser(firstName, email, uuid, guid, ssoToken, referrer, productCategory, productCategoryID, productSKU, productDisplayName, dimension));
            temp.put("bot", bot);
            temp.put("msg_id", latestMessageID);
        } catch (JSONException e) {
            Logger.logException(LOG_TAG, e);
        }
        return temp;
    }

    /**
     * Produces {"splus": {"originating_ui_button": referrer}}.
     */
    private static JSONObject prepareReporting(String referrer) {
        JSONObject temp = new JSONObject();
        try {
            JSONObject splus = new JSONObject();
            splus.put("originating_ui_button", referrer);
            temp.put("splus", splus);
        } catch (JSONException e) {
            Logger.logException(LOG_TAG, e);
        }
        return temp;
    }

    /**
     * Besides the caller's fields, it adds a fixed app-type, the device model from Build.MODEL,
     * and whatever JwtMediator returns at the moment of the call.
     */
    public static JSONObject prepareUser(String firstName, String email, String uuid, String guid, String ssoToken, String referrer, String productCategory, String productCategoryID, String productSKU, String productDisplayName, String dimension) {
        JSONObject temp = new JSONObject();
        try {
            temp.put("given-name", firstName);
            temp.put("email", email);
            temp.put("uuid", uuid);
            temp.put("guid", guid);
            temp.put("sso-oauth", ssoToken);
            temp.put("app-type", "shopsamsung");
            temp.put("user-device", Build.MODEL);
            temp.put("x-ecom-jwt", JwtMediator.getJwt());
            temp.put("product_category", productCategory);
            temp.put("product_category_id", productCategoryID);
            temp.put("product_display_name", productDisplayName);
            temp.put("product_sku", productSKU);
            temp.put("product_dimension", dimension);

            // Referrer is the only optional field; all the others are put even when empty.
            if (StringUtils.isNotEmpty(referrer)) {
                temp.put("reporting", prepareReporting(referrer));
            }
        } catch (JSONException e) {
            Logger.logException(LOG_TAG, e);
        }
        return temp;
    }

    /**
     * Delegates with a null host and isHostRequired false, so params get neither client_metadata
     * nor text.
     */
    public static String sendEvent(String session, int messageID, String msg, String firstName, String email, String uuid, String guid, String ssoToken, JSONObject bot, String refID, String referrer, String productCategory, String productCategoryID, String productSKU, String productDisplayName, String dimension) {
        return sendEvent(session, messageID, msg, firstName, email, uuid, guid, ssoToken, bot, refID, referrer, null, false, productCategory, productCategoryID, productSKU, productDisplayName, dimension);
    }

    /**
     * A plain chat message: no reference_msg_id, and empty referrer and host, so params carry no
     * reporting, client_metadata or text.
     */
    public static String sendMessage(String session, int messageID, String msg, String firstName, String email, String uuid, String guid, String ssoToken, JSONObject bot, String productCategory, String productCategoryID, String productSKU, String productDisplayName, String dimension) {
        JSONObject temp = new JSONObject();
        try {
            temp.put("session", session);
            temp.put("method", "chat");
            temp.put("id", messageID);
            JSONObject params = prepareParams(msg, firstName, email, uuid, guid, ssoToken, bot, "", "",
                    false, productCategory, productCategoryID, productSKU, productDisplayName, dimension);
            temp.put("params", params);
        } catch (JSONException e) {
            Logger.logException(LOG_TAG, e);
        }
        // Assigned even when a JSONException interrupted the build, so lastRequest may hold a
        // partly filled envelope.
        lastRequest = temp;
        return temp.toString();
    }

    /**
     * Sends the startover command as an event, with no reference id and no referrer.
     */
    public static String startOver(String session, int messageID, String firstName, String email, String uuid, String guid, String ssoToken, JSONObject bot, String productCategory, String productCategoryID, String productSKU, String productDisplayName, String dimension) {
        return sendEvent(session, messageID, "bot://shop.samsung.com/shop_custom/startover", firstName, email, uuid, guid, ssoToken, bot, "", "", productCategory, productCategoryID, productSKU, productDisplayName, dimension);
    }

    /**
     * Full event form; refID becomes reference_msg_id, and host and isHostRequired choose the
     * extra params key.
     */
    public static String sendEvent(String session, int messageID, String msg, String firstName, String email, String uuid, String guid, String ssoToken, JSONObject bot, String refID, String referrer, String host,
                                   boolean isHostRequired, String productCategory, String productCategoryID, String productSKU, String productDisplayName, String dimension) {
        JSONObject temp = new JSONObject();
        try {
            temp.put("session", session);
            temp.put("method", "event");
            temp.put("id", messageID);
            temp.put("reference_msg_id", refID);
            JSONObject params = prepareParams(msg, firstName, email, uuid, guid, ssoToken, bot, referrer, host, isHostRequired, productCategory, productCategoryID, productSKU, productDisplayName, dimension);
            temp.put("params", params);
        } catch (JSONException e) {
            Logger.logException(LOG_TAG, e);
        }
        lastRequest = temp;
        return temp.toString();
    }
}
