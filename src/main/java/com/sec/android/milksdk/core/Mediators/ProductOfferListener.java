/*
 * A callback that reports which offer sku was selected for a model code.
 */
package com.sec.android.milksdk.core.Mediators;

public interface ProductOfferListener {

    void onProductOfferSelected(String modelCode, String offerSku);
}
