/*
 * Chat and notification helpers; the class is marked deprecated. addDateInfo and getDateMessage
 * insert date-separator rows into a message list. The notification methods read a push Bundle's
 * vendor, type, payload and message keys to decide whether it belongs to text chat and which title
 * and body to show. getSamsungUserId resolves an id once and caches it on the account manager.
 */
package com.samsung.oep.textchat.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.format.DateFormat;

import com.samsung.chatbot.IAccountManager;
import com.samsung.chatbot.OHAccountManager;
import com.samsung.chatbot.R;
import com.samsung.oep.managers.OHSessionManager;
import com.samsung.oep.rest.textchat.server.model.TextchatMessage;
import com.samsung.oep.textchat.TCMessageType;
import com.samsung.oep.util.StringUtils;
import com.sec.android.milksdk.core.Mediators.AccountMediator;
import com.sec.android.milksdk.util.Logger;

import com.samsung.ecom.net.util.EcomFlowGate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class TCUtils {
    public static String LOG_TAG = TCUtils.class.getSimpleName();

    /**
     * Returns a new list with a TYPE_DATE item before the first message and before each message
     * whose date differs from the one before it; the input list is not changed.
     */
    public static List<TextchatMessage> addDateInfo(List<TextchatMessage> list) {
        // Holds the positions that need a separator, collected in descending order.
        List<Integer> indicesOfDifferentDate = new ArrayList<>();
        List<TextchatMessage> listAfterSeparatingByDate = new ArrayList<>();

        listAfterSeparatingByDate.addAll(list);

        if (list.size() > 0) {
            // Year, month and day-of-month are compared, so messages exactly a month apart on the
            // same day get a separator between them.
            for (int i = list.size() - 1; i >= 0 && i - 1 >= 0; i--) {
                // Indices run from the end down to 1, so positions are gathered from high to low;
                // dates are formatted in the device's default time zone.
                String day = (String) DateFormat.format("yyyyMMdd", new Date(list.get(i).createdAt));
                String previousDay = (String) DateFormat.format("yyyyMMdd", new Date(list.get(i - 1).createdAt));
                if (!day.equalsIgnoreCase(previousDay)) {
                    indicesOfDifferentDate.add(i);
                }
            }

            // Index 0 is added last so the first message always gets a separator and the
            // descending order is kept.
            indicesOfDifferentDate.add(0);


            int indexOfIndices;
            for (indexOfIndices = 0; indexOfIndices < indicesOfDifferentDate.size(); indexOfIndices++) {
                // The separator takes its timestamp from the original message at that position.
                TextchatMessage dateItem = getDateMessage(list.get(indicesOfDifferentDate.get(indexOfIndices)).createdAt);
                // Inserting the highest positions first leaves lower positions valid. Example:
                // dates [A, A, B, B, C] give [4, 2, 0], and the result is [A-sep, m0, m1, B-sep,
                // m2, m3, C-sep, m4].
                listAfterSeparatingByDate.add(indicesOfDifferentDate.get(indexOfIndices), dateItem);
            }
        }

        return listAfterSeparatingByDate;
    }

    public static TextchatMessage getDateMessage(long date) {

        TextchatMessage dateItem = new TextchatMessage();
        // Uses full weekday and month names in the default locale.
        String dateStr = new SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.getDefault()).format(new Date(date));
        dateItem.setMessageType(TCMessageType.TYPE_DATE);
        dateItem.msgDescription = dateStr;
        dateItem.createdAt = date;

        return dateItem;
    }

    public static String getEmailId() {
        return AccountMediator.getInstance().getEmail();
    }

    private static String getGenericTitle(Context context, OHSessionManager instance) {
        // A count of exactly 1 uses the singular string; every other count, including 0, is
        // formatted with the count and the plural word.
        int count = instance.getDirectlyChatUnreadNotificationCount();
        if (count == 1) {
            return context.getString(R.string.one_notification_title_new_message_fmt);
        }

        return context.getString(R.string.notification_title_new_message_fmt, count, context.getString(R.string.new_feedback_plural));
    }

    /**
     * For the DIRECTLY vendor, expiry types get fixed bodies; any other vendor returns the raw
     * message extra.
     */
    public static String getNotificationBody(Context context, Bundle extras) {
        if (isDirectlyNotification(extras.getString("vendor"))) {
            switch (extras.getString("type")) {
                case "EXPIRE":
                    return context.getString(R.string.notification_body_question_expired);
                case "EXPIRE_WARNING":
                    return context.getString(R.string.notification_body_question_expired_warning);
                default:
                    // body is overwritten before expert_name is read. A payload with answer_msg
                    // but no expert_name yields the bare answer; an unparsable payload or a
                    // missing answer_msg yields the generic string.
                    String body = context.getString(R.string.notification_body);
                    try {
                        JSONObject payload = new JSONObject(extras.getString("payload"));
                        body = payload.getString("answer_msg");
                        return payload.getString("expert_name")  + ": " + body;
                    } catch (JSONException e) {
                        return body;
                    }
            }
        }

        return extras.getString("message");
    }

    public static String getNotificationTitle(Context context, OHSessionManager instance, Bundle extras) {
        if (isDirectlyNotification(extras.getString("vendor"))) {
            // Only the two expiry types get their own titles; every other case falls through to
            // the count-based generic title.
            switch (extras.getString("type")) {
                case "EXPIRE":
                    return context.getString(R.string.notification_title_question_expired);
                case "EXPIRE_WARNING":
                    return context.getString(R.string.notification_title_question_expired_warning);
                default:;
            }
        }

        return getGenericTitle(context, instance);
    }

    /**
     * Uses the cached id when present. Otherwise it encodes the customer id, falls back to the raw
     * customer id if encoding throws or returns empty, stores the result, and reads it back.
     */
    public static String getSamsungUserId(IAccountManager accountManager, EcomFlowGate flowGate) {
        String directlyId = accountManager.getDirectlyId();
        if (StringUtils.isEmpty(directlyId)) {

            String customerId = accountManager.getCustomerId();
            String userId = null;
            try {
                userId = flowGate.encode(customerId);
            } catch (Exception e) {
                Logger.logError("error encoding Customer ID");
            } finally {
                if(StringUtils.isEmpty(userId)) {
                    accountManager.setDirectlyId(customerId);
                } else {
                    accountManager.setDirectlyId(userId);
                }
                // Returns what the account manager now reports, rather than the local value.
                userId = accountManager.getDirectlyId();
            }

            return userId;
        }

        return accountManager.getDirectlyId();
    }

    public static CharSequence getTrimmedText(String input) {
        // Text up to 225 characters is returned unchanged. Longer text is cut and gets " ..."
        // appended, so the result can be longer than 225.
        if (input.length() > 225) {

            // If character 225 is a space, the first 225 characters are kept exactly.
            if (input.charAt(225) == ' ') {
                SpannableStringBuilder trimmed = new SpannableStringBuilder(input, 0, 225);
                return trimmed.append(" ...");
            }


            // Otherwise the cut moves to the first space at or after index 224, keeping the word
            // whole; e.g. a space at index 231 keeps 231 characters.
            int mark = input.indexOf(' ', 224);

            // indexOf returns -1 when there is no such space, and the text is then hard-cut at
            // 225.
            if (mark > 0) {
                SpannableStringBuilder trimmed = new SpannableStringBuilder(input, 0, mark);
                return trimmed.append(" ...");
            }


            SpannableStringBuilder trimmed = new SpannableStringBuilder(input, 0, 225);
            return trimmed.append(" ...");
        }
        return input;
    }

    public static String getUserName() {
        return OHAccountManager.getAccountManager().getOspUserUserName();
    }

    public static boolean isAgentMessage(String messageOriginator) {
        // Case-insensitive check against the two agent originator names.
        return messageOriginator.equalsIgnoreCase("expert_agent") || messageOriginator.equalsIgnoreCase("samsung_agent");
    }

    public static boolean isDirectlyNotification(String vendor) {
        // The literal is the receiver, so a null vendor simply gives false.
        return "DIRECTLY".equalsIgnoreCase(vendor);
    }

    public static boolean isLPNotification(OHSessionManager instance, Bundle extras) {
        // True only when the payload is JSON with a brandId equal to the session's LiveEngage
        // account number; an empty payload, unparsable JSON or a missing brandId gives false.
        String payload = extras.getString("payload");

        if (StringUtils.isNotEmpty(payload)) {
            try {
                JSONObject jsonObj = new JSONObject(payload);
                if (jsonObj.has("brandId")) {
                    return jsonObj.getString("brandId").equalsIgnoreCase(instance.getLiveEngageAccountNumber());
                }
            } catch (JSONException e) {
                Logger.logException(LOG_TAG, e);
            }
        }

        return false;
    }

    public static boolean isTextChatNotification(OHSessionManager instance, Bundle extras) {
        // Checks the vendor first; the payload is parsed only for non-DIRECTLY notifications.
        return isDirectlyNotification(extras.getString("vendor")) || isLPNotification(instance, extras);
    }



}
