/*
 * A single-method contract, implemented here by TradeInOptionsFragment.
 */
package com.samsung.ecomm.fragment;

/** An option list the product page shows inside itself; the page turns its input off while it loads. */
public interface OptionsChildFragment {

    void setInputEnabled(boolean enabled);
}
