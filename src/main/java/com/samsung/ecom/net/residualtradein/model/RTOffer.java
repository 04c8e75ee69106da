/*
 * Offer entry made of an image link, an RTCurrency price and a call-to-action link.
 */
package com.samsung.ecom.net.residualtradein.model;

import com.google.gson.annotations.SerializedName;

public class RTOffer {

    @SerializedName("image_URL")
    public String imageUrl;

    @SerializedName("price")
    public RTCurrency price;

    @SerializedName("CTA_URL")
    public String ctaUrl;
}
