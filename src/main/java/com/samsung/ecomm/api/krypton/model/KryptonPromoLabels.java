/*
 * Groups four call-to-action labels, one per promotion step or status, each a KryptonPromoLabel
 * under its own JSON key; keys that are absent leave their fields null.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

public class KryptonPromoLabels {

    @SerializedName("register")
    public KryptonPromoLabel register;

    @SerializedName("ineligible")
    public KryptonPromoLabel ineligible;

    @SerializedName("verify")
    public KryptonPromoLabel verify;

    @SerializedName("viewStatus")
    public KryptonPromoLabel viewStatus;
}
