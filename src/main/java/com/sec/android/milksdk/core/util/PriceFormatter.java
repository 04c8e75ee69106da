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
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        String code = AppUtils.getCurrencyCode();
        if (code != null && !code.isEmpty()) {
            try {
                format.setCurrency(Currency.getInstance(code));
            } catch (IllegalArgumentException ignored) {
                // unknown code: the locale's currency stays
            }
        }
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

    /** The amount rounded to a whole number. */
    public static float round(float amount) {
        return Math.round(amount);
    }
}
