/*
 * A payback discount: a line-item discount extended with an id, trigger code, trigger metadata and
 * status; @Keep keeps it intact through code shrinking.
 */
package com.samsung.ecom.net.ecom.api.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class EcomPaybackDiscount extends EcomLineItemDiscount {

    @SerializedName("id")
    public String id;

    @SerializedName("trigger_code")
    public String triggerCode;

    @SerializedName("trigger_meta_data")
    public EcomDiscountTriggerMetadata triggerMetadata;

    @SerializedName("status")
    public String status;

    public EcomPaybackDiscount() {

    }
}
