/*
 * Purchase flow response fields shared with the cart-carrying subclass: the flow id, template,
 * base SKU, carrier, steps, finance data and an untyped property bag.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomPurchaseFlowResponsePayload2 {

    @SerializedName("purchase_flow_id")
    public String purchaseFlowId;

    @SerializedName("template_id")
    public EcomFlowTemplate templateId;

    @SerializedName("base_sku_id")
    public String baseSkuId;

    @SerializedName("carrier")
    public EcomCarrier carrier;

    /**
     * Declared as Object, so Gson builds maps, lists, Strings, Doubles or Booleans from whatever
     * JSON arrives, and callers must cast the result.
     */
    @SerializedName("property_bag")
    public Object propertyBag;

    @SerializedName("steps")
    public EcomPurchaseFlowSteps steps;

    @SerializedName("finance")
    public EcomAvailableCreditModel finance;

    @Override
    public String toString() {
        // Prints every field, with the property bag last through its own toString.
        return "EcomPurchaseFlowResponsePayload2{" +
                "purchaseFlowId='" + purchaseFlowId + '\'' +
                ", templateId=" + templateId +
                ", baseSkuId='" + baseSkuId + '\'' +
                ", carrier=" + carrier +
                ", steps=" + steps +
                ", finance=" + finance +
                ", propertyBag=" + propertyBag +
                '}';
    }
}
