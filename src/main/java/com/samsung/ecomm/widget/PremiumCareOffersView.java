/*
 * Declares only a listener type whose callback receives a model code string.
 */
package com.samsung.ecomm.widget;

public class PremiumCareOffersView {

    public interface Listener {
        void onPremiumCareCodeSelected(String modelCode);
    }
}
