/*
 * A call-to-action pair read from the capitalized JSON keys CTALabel and CTACopy.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

public class KryptonPromoLabel {
    @SerializedName("CTALabel")
    public String ctaLabel;

    @SerializedName("CTACopy")
    public String ctaCopy;
}
