/*
 * Builds delivery texts for two kinds of model: serviceability delivery modes, whose server dates
 * are reformatted into lines ending with "by" and the date, and product delivery modes, from which
 * one mode is chosen or its description picked. Null input gives an empty string or null rather
 * than an exception. Date parsing, however, throws ParseException when a date does not start in
 * the yyyy-MM-dd form, and that exception passes through getDeliveryMessage.
 */
package com.samsung.ecomm.fragment;

import com.samsung.ecom.net.ecom.api.model.EcomServiceabilityDeliveryModes;
import com.samsung.shop.utilities.DeliveryModeType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Texts of the delivery modes that the serviceability check answers for a postal code. */
public final class DeliveryModesHelper {
    /**
     * Locale.US keeps day and month names in English whatever the device locale is, matching the
     * English texts around them.
     */
    private static final String SERVER_DATE = "yyyy-MM-dd";
    private static final String SHOWN_DATE = "EEE, d MMM";

    private DeliveryModesHelper() {
    }

    /** "Priority Delivery by Tue, 15 Dec" or "Free Delivery by ..."; empty with no mode or date. */
    public static String getDeliveryDetailWithDate(EcomServiceabilityDeliveryModes mode) throws ParseException {
        // An empty result lets getDeliveryMessage join lines without adding a stray label.
        if (mode == null || mode.getEstimatedDeliveryDate() == null) return "";
        // A mode counts as priority only when it has custom properties whose type equals the
        // priority type; any other mode is worded as free delivery.
        boolean priority = mode.getCustomProperties() != null && DeliveryModeType.DELIVERY_MODE_TYPE_PRIORITY
                .getDeliveryModeType().equals(mode.getCustomProperties().getDeliveryModeType());
        return (priority ? "Priority Delivery" : "Free Delivery") + " by " + formatDate(mode.getEstimatedDeliveryDate());
    }

    /** "Installation by ..." for the mode's earliest installation date; empty with none. */
    public static String getInstallationDetailWithDate(EcomServiceabilityDeliveryModes mode) throws ParseException {
        if (mode == null || mode.getEarliestInstallationDate() == null) return "";
        return "Installation by " + formatDate(mode.getEarliestInstallationDate());
    }

    private static String formatDate(String serverDate) throws ParseException {
        // Example: a server value longer than ten characters, such as a day followed by a time, is
        // cut to its first ten, the pattern's length; a shorter value is parsed whole.
        String day = serverDate.length() > SERVER_DATE.length() ? serverDate.substring(0, SERVER_DATE.length()) : serverDate;
        // A new formatter per call, because SimpleDateFormat instances are not safe to share
        // between threads.
        Date date = new SimpleDateFormat(SERVER_DATE, Locale.US).parse(day);
        return new SimpleDateFormat(SHOWN_DATE, Locale.US).format(date);
    }

    /** The first of the product's delivery modes that may be shown; with a trade-in only those allowed with one. */
    public static com.samsung.ecomm.api.krypton.model.KryptonProductDeliveryModes selectDeliveryModes(
            java.util.List<com.samsung.ecomm.api.krypton.model.KryptonProductDeliveryModes> modes, boolean withTradeIn) {
        if (modes == null) return null;
        for (com.samsung.ecomm.api.krypton.model.KryptonProductDeliveryModes mode : modes) {
            // Modes are tried in list order, skipping nulls, and the first match wins.
            if (mode != null && (!withTradeIn || mode.getAllowedWithTradein())) return mode;
        }
        return null;
    }
    /**
     * The product's priority delivery mode, or null; with tradeInOnly, only one that is allowed
     * with a trade-in.
     */
    public static com.samsung.ecomm.api.krypton.model.KryptonProductDeliveryModes getPriorityDeliveryMode(
            java.util.List<com.samsung.ecomm.api.krypton.model.KryptonProductDeliveryModes> modes, boolean tradeInOnly) {
        if (modes == null) return null;
        for (com.samsung.ecomm.api.krypton.model.KryptonProductDeliveryModes mode : modes) {
            // Compared case-insensitively with the mode's type, and String.valueOf keeps a null
            // type from throwing.
            if (mode != null && DeliveryModeType.DELIVERY_MODE_TYPE_PRIORITY.getDeliveryModeType().equalsIgnoreCase(String.valueOf(mode.getDeliveryModeType()))
                    && (!tradeInOnly || mode.getAllowedWithTradein())) {
                return mode;
            }
        }
        return null;
    }

    /** The mode's delivery text (HTML): its long description, else its short one; empty with none. */
    public static String getDeliveryInfo(com.samsung.ecomm.api.krypton.model.KryptonProductDeliveryModes mode) {
        if (mode == null) return "";
        // An empty long description is treated the same as a missing one.
        if (mode.getLongDescription() != null && !mode.getLongDescription().isEmpty()) return mode.getLongDescription();
        return mode.getShortDescription() == null ? "" : mode.getShortDescription();
    }

    /** The delivery date line, followed by the installation line where the mode has one. */
    public static String getDeliveryMessage(EcomServiceabilityDeliveryModes mode) throws ParseException {
        String delivery = getDeliveryDetailWithDate(mode);
        String installation = getInstallationDetailWithDate(mode);
        // With an installation line the result is the delivery line, a newline, then the
        // installation line; if the delivery line is empty, the result starts with the newline.
        return installation.isEmpty() ? delivery : delivery + "\n" + installation;
    }
    /** The mode's text as the product page shows it (HTML): its short description, else its name. */
    public static String getDeliveryModeText(com.samsung.ecomm.api.krypton.model.KryptonProductDeliveryModes mode) {
        if (mode == null) return "";
        String text = mode.getShortDescription();
        // An empty short description falls back to the model name, and String.valueOf keeps a null
        // name from throwing.
        return text != null && !text.isEmpty() ? text : String.valueOf(mode.getModelName());
    }
}
