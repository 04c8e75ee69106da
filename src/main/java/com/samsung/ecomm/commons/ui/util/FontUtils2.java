/*
 * Static helpers used across the screens. Typefaces are built on demand from platform family
 * names, with many role names (title, body, label and so on) mapping onto a few weights. Other
 * helpers read remote configuration values through ConfigStore, open and close the keyboard, fade
 * views, style text views by id, and tell a tablet from a phone for analytics names. Nothing is
 * cached, so every typeface getter calls Typeface.create again.
 */
package com.samsung.ecomm.commons.ui.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.global.in.R;
import com.sec.android.milksdk.core.util.ConfigStore;
import android.view.inputmethod.InputMethodManager;

/**
 * The app's typefaces. The "One" weights are the platform's sans-serif families of the same weight (the app
 * bundles no font of its own); a widget's typeface attribute names such a family.
 */
public final class FontUtils2 {

    private FontUtils2() {
    }

    /** The typeface of the family named by the attribute, or null when the attribute is not set. */
    public static Typeface loadTypeface(Context context, int[] styleable, int index, AttributeSet attrs) {
        // The attributes are read from the widget's attrs against the given set, so index must be
        // a position in that same array.
        TypedArray a = context.obtainStyledAttributes(attrs, styleable);
        try {
            String family = a.getString(index);
            // The attribute's string is taken as a family name, e.g. "sans-serif-medium".
            return family == null ? null : Typeface.create(family, Typeface.NORMAL);
        } finally {
            // Recycled in finally so the TypedArray goes back even when reading throws.
            a.recycle();
        }
    }

    public static boolean getBooleanAttribute(Context context, int[] styleable, int index, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, styleable);
        try {
            // An unset attribute reads as false.
            return a.getBoolean(index, false);
        } finally {
            a.recycle();
        }
    }

    public static Typeface getOne400Typeface() {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }

    /** The roles the screens name: body text, titles and buttons. */
    public static Typeface getRegularTypeface() {
        // Role getters resolve to the weights: regular to 400, title to 700, button to 600.
        return getOne400Typeface();
    }

    public static Typeface getTitleTypeface() {
        return getOne700Typeface();
    }

    public static Typeface getButtonTypeface() {
        return getOne600Typeface();
    }

    public static Typeface getOne600Typeface() {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    public static Typeface getOne600CTypeface() {
        // The condensed family in bold.
        return Typeface.create("sans-serif-condensed", Typeface.BOLD);
    }

    public static Typeface getOne700Typeface() {
        return Typeface.create("sans-serif", Typeface.BOLD);
    }

    public static Typeface getOne800Typeface() {
        return Typeface.create("sans-serif-black", Typeface.NORMAL);
    }

    public static Typeface getSansBoldTypeface() {
        // Built from the SANS_SERIF typeface object rather than from a family name.
        return Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
    }

    /** The text face of prices and body text. */
    public static Typeface getTypeface() {
        return getOne400Typeface();
    }

    public static Typeface getTextTypeface() {
        return getOne400Typeface();
    }

    /** The text view of the id inside the parent, set in the typeface; null without a parent or view. */
    public static TextView findTextView(View parent, int id, Typeface typeface) {
        // The id must name a TextView or a subclass of it; any other view type throws
        // ClassCastException at this cast.
        TextView view = parent == null ? null : (TextView) parent.findViewById(id);
        if (view != null) {
            view.setTypeface(typeface);
        }
        return view;
    }

    /** Title of the home screen's offers tab: the remote configuration's, or the built-in one. */
    public static String getOffersTabTitle() {
        // The built-in title is the offers_tab string of the app's resources, read through
        // ECommApp.
        return ConfigStore.getInstance().getString("offers_tab_title", ECommApp.getInstance().getString(R.string.offers_tab));
    }

    /** Opens the soft keyboard on the text field once the delay (ms) has passed and it is on screen. */
    public static void showKeyboardDelayed(View view, int delayMillis) {
        if (view != null) {
            // Runs on the view's UI thread once the delay has passed.
            view.postDelayed(() -> {
                // Focus comes first, since the soft keyboard opens for the focused view.
                view.requestFocus();
                view.getContext().getSystemService(InputMethodManager.class).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }, delayMillis);
        }
    }

    /** Closes the soft keyboard that the view (a text field) opened. */
    public static void hideKeyboard(Context context, View view) {
        if (context != null && view != null) {
            // Uses the view's window token; flags 0 hides the keyboard however it was opened.
            context.getSystemService(InputMethodManager.class).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static Typeface getLightTypeface() {
        return Typeface.create("sans-serif-light", Typeface.NORMAL);
    }

    /** As setTypeface. */
    public static void applyTypeface(View parent, int id, Typeface typeface) {
        setTypeface(parent, id, typeface);
    }

    /** The name of the server environment the app runs against (remote config "environment_name"), or empty. */
    public static String getEnvironmentName() {
        return ConfigStore.getInstance().getString("environment_name", "");
    }

    /** Support is asked by e-mail form (remote config "email_support_enabled") instead of the phone lines. */
    public static boolean isEmailSupportEnabled() {
        return ConfigStore.getInstance().getBoolean("email_support_enabled", false);
    }

    /**
     * The signed-in account is not the one the offer was sent to: the user is signed out and asked
     * to sign in again, with the other account.
     */
    public static void handleAccountMismatch(android.app.Activity activity) {
        // The activity is only checked for null; the account calls do not use it.
        if (activity == null) {
            return;
        }
        // Signed out before login starts, so the login begins without the mismatched account;
        // "account_mismatch" is handed to startLogin as given.
        com.sec.android.milksdk.core.Mediators.AccountMediator.getInstance().signOut();
        com.sec.android.milksdk.core.Mediators.AccountMediator.getInstance().startLogin("account_mismatch");
    }

    public static Typeface getBoldTypeface() {
        return getOne700Typeface();
    }

    /** The heading of a list of product details (payment options, ...). */
    public static Typeface getHeaderTypeface() {
        return getOne700Typeface();
    }

    /** An entry of a list of product details. */
    public static Typeface getItemTypeface() {
        return getOne400Typeface();
    }

    /** Body text of the product page's option lists. */
    /** The typeface of plain screen text (lists, buttons of the filter screens). */
    public static Typeface getDefaultTypeface() {
        return getOne400Typeface();
    }

    public static Typeface getSubtitleTypeface() {
        return getOne600Typeface();
    }

    public static Typeface getBodyTypeface() {
        return getOne400Typeface();
    }

    /** Labels of the product page's options. */
    public static Typeface getLabelTypeface() {
        return getOne600Typeface();
    }

    /** The emphasised lines of the product page (prices, pitches). */
    public static Typeface getEmphasisTypeface() {
        return getOne600Typeface();
    }

    public static Typeface getHeadingTypeface() {
        return getOne700Typeface();
    }

    /** The highlighted part of a price or terms text. */
    public static Typeface getHighlightTypeface() {
        return getOne700Typeface();
    }

    public static Typeface getMediumTypeface() {
        return getOne600Typeface();
    }

    public static Typeface getTitleFont() {
        return getTitleTypeface();
    }

    public static Typeface getTextFont() {
        return getTextTypeface();
    }

    /** As findTextView. */
    public static TextView findStyledTextView(View parent, int id, Typeface typeface) {
        return findTextView(parent, id, typeface);
    }

    /** As findTextView. */
    public static TextView applyFont(View parent, int id, Typeface typeface) {
        return findTextView(parent, id, typeface);
    }

    public static Typeface getSubtitleFont() {
        return getSubtitleTypeface();
    }

    /** Fades the view in (made visible first); the running animation is returned so it can be cancelled. */
    public static android.view.ViewPropertyAnimator animateIn(final View view) {
        // Alpha drops to zero before the view is shown, so it never flashes at full opacity.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        // The animation starts on its own; nothing needs to be called on the returned animator to
        // run it.
        return view.animate().alpha(1f);
    }

    /** Fades the view out and hides it when the fade ends. */
    public static android.view.ViewPropertyAnimator animateOut(final View view) {
        // withEndAction runs only when the fade ends normally, so a cancelled fade leaves the view
        // visible at partial alpha.
        return view.animate().alpha(0f).withEndAction(() -> view.setVisibility(View.GONE));
    }

    /** Sets the typeface of the text view of the id inside the parent. */
    public static void setTypeface(View parent, int id, Typeface typeface) {
        // The found view is discarded, and a missing view is ignored.
        findTextView(parent, id, typeface);
    }

    private static boolean isTablet() {
        // 600dp smallest width is the cut-off: a 411dp phone is not a tablet, an 800dp tablet is.
        // The application's resources are read at each call, so the current configuration decides.
        return ECommApp.getInstance().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Analytics event names of a tablet end in "_TABLET". */
    public static String getDeviceSuffix() {
        // Phones get an empty suffix here but "_PHONE" from getAnalyticsTag.
        return isTablet() ? "_TABLET" : "";
    }

    public static String getAnalyticsSuffix() {
        // The same value as getDeviceSuffix.
        return getDeviceSuffix();
    }

    /** The device kind inside an analytics event name. */
    public static String getAnalyticsTag() {
        return isTablet() ? "_TABLET" : "_PHONE";
    }

    /** The product image of the sku (remote config "product_image_url", with the sku for "{sku}"), or null. */
    public static String getImageUrl(String sku) {
        String template = ConfigStore.getInstance().getString("product_image_url", "");
        // Null when there is no sku or no template.
        if (sku == null || template == null || template.isEmpty()) {
            return null;
        }
        // Every "{sku}" is replaced, e.g. template "img/{sku}.png" with sku "AB-1" gives
        // "img/AB-1.png".
        return template.replace("{sku}", sku);
    }

    /** Selections of the product page (options, trade-in) wait for the cart. */
    public static boolean hasPendingState() {
        return !com.sec.android.milksdk.core.util.CoreUtils.getPendingCartItems().isEmpty();
    }
    public static Typeface getActionTypeface() {
        return getOne700Typeface();
    }

    /** The shop tab's header: its image, where a tap on it leads, and its title (remote config). */
    public static String getShopHeaderImageUrl() {
        return ConfigStore.getInstance().getString("shop_header_image_url", "");
    }

    public static String getShopHeaderActionUrl() {
        return ConfigStore.getInstance().getString("shop_header_action_url", "");
    }

    public static String getShopHeaderTitle() {
        return ConfigStore.getInstance().getString("shop_header_title", "");
    }
    public static void showKeyboard(android.content.Context context, android.view.View view) {
        android.view.inputmethod.InputMethodManager imm =
                (android.view.inputmethod.InputMethodManager) context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        // Unlike showKeyboardDelayed, this neither waits nor requests focus, so the view should
        // already hold focus.
        if (imm != null) {
            imm.showSoftInput(view, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Text that acts as a link (sign in, ...). */
    public static Typeface getLinkTypeface() {
        return getOne600Typeface();
    }

    /**
     * A catalogue image address as the image loader fetches it: a scheme-relative one ("//host/..")
     * over https, a relative one under the remote config's "image_base_url".
     */
    public static String buildImageUrl(String url) {
        // Null and empty come back as given.
        if (url == null || url.isEmpty()) {
            return url;
        }
        if (url.startsWith("//")) {
            return "https:" + url;
        }
        // An address with any scheme is used unchanged.
        if (url.contains("://")) {
            return url;
        }
        String base = ConfigStore.getInstance().getString("image_base_url", "");
        if (base == null || base.isEmpty()) {
            // Without a configured base, a relative address is returned unchanged.
            return url;
        }
        // A slash is added only when neither side has one: base "img" with "p.jpg" gives
        // "img/p.jpg", and base "img" with "/p.jpg" also gives "img/p.jpg".
        return base.endsWith("/") || url.startsWith("/") ? base + url : base + "/" + url;
    }

    /** A product's display name as shown (its HTML entities and marks, such as &reg;, resolved). */
    public static CharSequence formatProductTitle(String title) {
        if (title == null) {
            return "";
        }
        // Legacy mode parses the title as HTML, so tags become spans and entities become
        // characters; a null title gives an empty string.
        return android.text.Html.fromHtml(title, android.text.Html.FROM_HTML_MODE_LEGACY);
    }
}
