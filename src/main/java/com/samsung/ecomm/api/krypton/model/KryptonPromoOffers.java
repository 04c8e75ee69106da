/*
 * Holds a single media URL read from the JSON key mediaURL.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KryptonPromoOffers {

    @Expose
    @SerializedName("mediaURL")
    public String mediaURL;
}
