/*
 * Colour option, read from the JSON key colour or color and written back as colour.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomPromoOfferProductsOptions {

    @SerializedName(value = "colour" , alternate = "color")
    public EcomPromoOfferProductsOptionsDetails color;

}
