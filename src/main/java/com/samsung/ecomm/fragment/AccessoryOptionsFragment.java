/*
 * Holds an empty Listener interface and a tag that reuses TradeInFragment's fragment tag, so both
 * names find the same fragment.
 */
package com.samsung.ecomm.fragment;

public class AccessoryOptionsFragment {

    /** The trade-in terms overlay answers under the trade-in list's tag, which the page reads as this one. */
    public static final String FRAGMENT_TAG = TradeInFragment.FRAGMENT_TAG;

    public interface Listener {}
}
