/*
 * An offer price on a SKU: it inherits the currency fields of EcomCurrency and adds the offer's
 * type and id.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomSkuOffer extends EcomCurrency {

    @SerializedName("offer_type")
    public String offerType;

    @SerializedName("offer_id")
    public String offerId;
}
