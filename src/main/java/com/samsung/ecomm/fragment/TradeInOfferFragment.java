/*
 * Holds only string constants and cannot be instantiated; TradeInOptionsFragment reads the title
 * and sub-copy keys from its arguments.
 */
package com.samsung.ecomm.fragment;

/** Argument keys of a trade-in offer's promotion: title, sub-copy and landing link. */
public final class TradeInOfferFragment {

    public static final String KEY_POP_TITLE = "pop_title";
    public static final String KEY_POP_SUBCOPY = "pop_subcopy";
    public static final String KEY_POP_LINK_URL = "pop_link_url";
    public static final String KEY_POP_LINK_TITLE = "pop_link_title";

    private TradeInOfferFragment() {
    }
}
