/*
 * Inherits the options list unchanged. setSelectedTradeIn only forwards to setSelectedSku, so
 * passing null clears the checked choice.
 */
package com.samsung.ecomm.fragment;

/** The trade-in choice list of the product page, told the trade-in the user confirmed. */
public class TradeInFragment extends TradeInOptionsFragment {

    public static final String FRAGMENT_TAG = TradeInFragment.class.getName();

    public interface Listener {}

    public void setSelectedTradeIn(String tradeInSku) {
        setSelectedSku(tradeInSku);
    }
}
