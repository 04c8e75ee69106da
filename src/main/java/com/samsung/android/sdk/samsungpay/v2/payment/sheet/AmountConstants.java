/*
 * Holds the fixed strings for a payment sheet's total line, some pairing a "Total (...)" label
 * with a matching text-only form.
 */
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

public class AmountConstants {

    public static final String FORMAT_TOTAL_PRICE_ONLY = "_price_only_";

    public static final String FORMAT_TOTAL_FREE_TEXT_ONLY = "Free";

    public static final String FORMAT_TOTAL_PENDING = "Total (Pending)";
    public static final String FORMAT_TOTAL_PENDING_TEXT_ONLY = "Pending";

    public static final String FORMAT_TOTAL_AMOUNT_PENDING = "Total (Amount pending)";
    public static final String FORMAT_TOTAL_AMOUNT_PENDING_TEXT_ONLY = "Amount pending";

    /**
     * These three estimated variants exist only in the labelled "Total (...)" form, with no
     * text-only counterpart here.
     */
    public static final String FORMAT_TOTAL_ESTIMATED_AMOUNT = "Total (Estimated amount)";
    public static final String FORMAT_TOTAL_ESTIMATED_FARE = "Total (Estimated fare)";
    public static final String FORMAT_TOTAL_ESTIMATED_CHARGE = "Total (Estimated charge)";

}
