/*
 * Turns amounts into locale-formatted currency text and price text back into numbers, and shows
 * prices in text views. Every format overload ends in format(double), which builds a currency
 * formatter from the device locale and the configured currency code on each call. The remaining
 * methods read layout switches from ConfigStore or wrap the text handling used on the product
 * page.
 */
package com.sec.android.milksdk.core.util;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * Prices as the store shows them: the store's currency (config "currency_code", else the
 * device locale's), two decimals, in the device locale.
 */
public final class PriceFormatter {

    private PriceFormatter() {
    }

    private static NumberFormat formatter() {
        // Building a new instance per call means no formatter object is shared between threads,
        // and a changed currency code takes effect at once.
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        String code = AppUtils.getCurrencyCode();
        if (code != null && !code.isEmpty()) {
            try {
                // Currency.getInstance throws IllegalArgumentException for a code that is not ISO
                // 4217.
                format.setCurrency(Currency.getInstance(code));
            } catch (IllegalArgumentException ignored) {
                // unknown code: the locale's currency stays
            }
        }
        // Two decimals are forced even for currencies that normally show none, so 1299 in US
        // English with USD gives "$1,299.00".
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
        return format;
    }

    public static String format(double amount) {
        return formatter().format(amount);
    }

    /** A missing amount gives an empty text. */
    public static String format(Number amount) {
        return amount == null ? "" : format(amount.doubleValue());
    }

    /** An amount given as text; text that is no number is handed back unchanged. */
    public static String format(String amount) {
        if (amount == null || amount.trim().isEmpty()) {
            return "";
        }
        try {
            // Grouping commas are not accepted here: "1,299.00" fails to parse and comes back as
            // given.
            return format(Double.parseDouble(amount.trim()));
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    public static String formatSalePrice(double amount) {
        return format(amount);
    }

    public static String formatSavings(double amount) {
        return format(amount);
    }

    /** The product page's prices (list, sale, exchange values), given as any number. */
    public static String formatPrice(Number amount) {
        return format(amount);
    }

    public static String formatSalePrice(Number amount) {
        return format(amount);
    }

    public static String getPriceStringFromFloat(Number amount) {
        return format(amount);
    }

    public static String formatFloat(Number amount) {
        return format(amount);
    }

    public static String formatMrpPrice(Number amount) {
        return format(amount);
    }

    public static String formatAmount(float amount) {
        // The float widens to double; formatAmount(int) likewise resolves to format(double), not
        // to the Number overload.
        return format(amount);
    }

    public static String formatAmount(int amount) {
        return format(amount);
    }

    /** A price text ("1,299.00", "Rs 1299") as a number: only its digits and point count; null if none. */
    public static Float parse(String price) {
        if (price == null) {
            return null;
        }
        // The first pass removes a point that follows a letter, so an abbreviation is not read as
        // a decimal point. "Rs. 1,299.00" becomes "Rs 1,299.00", then "1299.00", parsed as 1299.0;
        // without that pass the text would be ".1299.00" and fail. A minus sign is dropped too, so
        // "-5" gives 5.
        String digits = price.replaceAll("(?<=\\p{L})\\.", "").replaceAll("[^0-9.]", "");
        if (digits.isEmpty()) {
            return null;
        }
        try {
            // Two remaining points, as in "1.2.3", make this throw, which gives null.
            return Float.parseFloat(digits);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** As parse, but a missing or unreadable amount counts as 0. */
    public static Float parseAmount(String amount) {
        Float value = parse(amount);
        return value == null ? 0f : value;
    }

    /** The product page's buttons in the store's alternate style. */
    public static boolean isAltButtonStyleEnabled() {
        return ConfigStore.getInstance().getBoolean("alt_button_style_enabled", false);
    }

    /** The product page in its global layout. */
    public static boolean isGlobalLayoutEnabled() {
        return ConfigStore.getInstance().getBoolean("global_layout_enabled", false);
    }

    /** A price text (which may hold markup) as shown on screen. */
    public static CharSequence toDisplayText(String text) {
        // A null text becomes an empty one before the markup is read.
        return androidx.core.text.HtmlCompat.fromHtml(text == null ? "" : text, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /** Shows the price in the view, or hides the view when there is none. */
    public static void showPrice(String price, android.widget.TextView view) {
        if (price == null || price.trim().isEmpty()) {
            view.setVisibility(android.view.View.GONE);
            return;
        }
        // Clearing the strike flag first lets a view that was struck through earlier show a plain
        // price.
        view.setPaintFlags(view.getPaintFlags() & ~android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
        view.setText(format(price));
        view.setVisibility(android.view.View.VISIBLE);
    }

    /** As showPrice, struck through (a list price above the sale price). */
    public static void showStrikethroughPrice(String price, android.widget.TextView view) {
        // showPrice runs first because it clears the strike flag. The flag is then set even when
        // the view was hidden for an empty price.
        showPrice(price, view);
        view.setPaintFlags(view.getPaintFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
    }
    /** The amount rounded to a whole number. */
    public static float round(float amount) {
        // Math.round of a float gives an int rounded half up, so 2.5 becomes 3 and -2.5 becomes
        // -2.
        return Math.round(amount);
    }
}
