/*
 * Holds a copied feature list and an sku in public final fields.
 */
package com.sec.android.milksdk.core.ecomm;

import java.util.ArrayList;
import java.util.List;

/** The product page's delivery check: the products (model codes) and the postal code they go to. */
public class CartRequest {

    public final List<String> features;
    public final String sku;

    public CartRequest(List<String> features, String sku) {
        // The copy keeps later changes to the caller's list out of this request; a null list
        // throws NullPointerException.
        this.features = new ArrayList<>(features);
        this.sku = sku;
    }
}
