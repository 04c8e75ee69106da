/*
 * Declares the callback that reports the exchange option's newly selected value.
 */
package com.samsung.ecomm.widget;

public class ExchangeOptionsView {

    public interface Listener {
        void onExchangeToggled(String selectedValue);
    }
}
