/*
 * Holds the is_bundle flag; the field is a primitive boolean, so a missing key reads as false.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomPromoOfferProductFlags {

    @SerializedName("is_bundle")
    public boolean isBundleOffer;

}
