/*
 * Collects the app's Android resource ids in one final holder so SDK code reads them from a single
 * place. It groups string ids, a notification drawable and colour, two notification layouts, a set
 * of view ids, and a login web view layout with its view ids. Each field copies the matching R
 * value, so renaming a resource means changing it here as well.
 */
package com.sec.android.milksdk.core.ecomm;

import com.samsung.ecomm.global.in.R;

/** The app's resource ids that the commerce SDK layer looks up (one home for the holders the code imported from several paths). */
public final class AppResourceIds {
    /**
     * String resource ids, turned into text through a Context or Resources at runtime.
     */
    public static final int price_changed = R.string.price_changed;
    public static final int ineligible_pincode = R.string.ineligible_pincode;
    public static final int default_channel_id = R.string.default_channel_id;
    public static final int bad_request = R.string.bad_request;
    public static final int jwt_not_found = R.string.jwt_not_found;
    public static final int app_name_mobile_id = R.string.app_name_mobile_id;
    public static final int icn_pushnotify_text = R.drawable.icn_pushnotify_text;
    public static final int pn_small_icon_background = R.color.pn_small_icon_background;
    /**
     * Layout ids; the view ids that follow are looked up by these constant names.
     */
    public static final int notification_main = R.layout.notification_main;
    public static final int notification_expanded = R.layout.notification_expanded;
    public static final int content_title = R.id.content_title;
    public static final int content_text = R.id.content_text;
    public static final int notification_img = R.id.notification_img;
    public static final int notification_message = R.id.notification_message;
    public static final int webview_login = R.layout.webview_login;
    public static final int webview_login_page = R.id.webview_login_page;
    public static final int webview_login_loading = R.id.webview_login_loading;
    public static final int webview_login_error = R.id.webview_login_error;
    public static final int webview_login_error_text = R.id.webview_login_error_text;
    public static final int webview_login_close = R.id.webview_login_close;

    /**
     * Private, so the holder is never instantiated.
     */
    private AppResourceIds() {
    }
}
