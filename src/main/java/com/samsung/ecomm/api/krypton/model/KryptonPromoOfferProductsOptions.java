/*
 * Holds the product's colour option. The JSON key uses the spelling colour, while the field and
 * its accessors use color, and the field is public in addition to its getter and setter.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KryptonPromoOfferProductsOptions {
    @Expose
    @SerializedName("colour")
    public KryptonPromoOfferProductsOptionsDetails color;

    public KryptonPromoOfferProductsOptionsDetails getColor() {
        return color;
    }

    public void setColor(KryptonPromoOfferProductsOptionsDetails color) {
        this.color = color;
    }

}
