/*
 * Decides from the chat address alone: a null or empty address means in-app, and so does any
 * non-http(s) address such as a custom scheme, while an https address gives false.
 */
package vendor.shop.chat.core.bot.web.util.availability;

import android.text.TextUtils;
import android.webkit.URLUtil;

/**
 * Whether the chat runs in the app: it does unless the chat address names a web (http/https) chat
 * page, which the caller then opens as a page instead.
 */
public final class ChatAvailability {

    private ChatAvailability() {
    }

    public static boolean isAvailable(String chatUrl) {
        return TextUtils.isEmpty(chatUrl) || !URLUtil.isNetworkUrl(chatUrl);
    }
}
