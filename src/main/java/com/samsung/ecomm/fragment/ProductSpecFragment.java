/*
 * Holds a public, mutable title that defaults to the class's simple name, plus the product
 * arguments. setProductArgs stores those two together, so they always change as a pair.
 */
package com.samsung.ecomm.fragment;

/** The product's specifications page, opened by the main activity under its title. */
public class ProductSpecFragment extends BaseFragment2 {

    public String title = ProductSpecFragment.class.getSimpleName();
    /** The product (sku) the specs are of, and its carrier-activation choice (the product page's tab sets them). */
    String productSku;
    String carrierActivationValue;

    public void setProductArgs(String sku, String carrierActivationValue) {
        this.productSku = sku;
        this.carrierActivationValue = carrierActivationValue;
    }
}
