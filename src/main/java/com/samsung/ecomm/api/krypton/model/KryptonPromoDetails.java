/*
 * Groups five promotion display variants, each a KryptonPromoInfo read from its own JSON key, such
 * as check, redeem or partially_redeem. A key missing from the JSON leaves its field null.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KryptonPromoDetails {

    @Expose
    @SerializedName("check")
    public KryptonPromoInfo promoCheck;

    @Expose
    @SerializedName("redeem")
    public KryptonPromoInfo promoRedeem;

    @Expose
    @SerializedName("eligible")
    public KryptonPromoInfo promoEligible;

    @Expose
    @SerializedName("ineligible")
    public KryptonPromoInfo promoIneligible;

    @Expose
    @SerializedName("partially_redeem")
    public KryptonPromoInfo partiallyRedeem;

}
