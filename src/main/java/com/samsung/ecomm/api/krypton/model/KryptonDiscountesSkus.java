/*
 * Wraps one SKU string, so discounted_skus can be an array of objects.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

public class KryptonDiscountesSkus {
    @SerializedName("sku")
    public String sku;
}
