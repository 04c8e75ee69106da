/*
 * Identifies a purchase flow by its id, together with the template, base SKU and carrier it refers
 * to.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomPurchaseFlowId {

    @SerializedName("id")
    public String id;

    @SerializedName("template_id")
    public EcomFlowTemplate templateId;

    @SerializedName("base_sku_id")
    public String baseSkuId;

    @SerializedName("carrier")
    public EcomCarrier carrier;

    @Override
    public String toString() {
        // Prints the template bare and quotes baseSkuId and carrier; carrier's text comes from its
        // own toString.
        return "PurchaseFlowId{" +
                "id='" + id + '\'' +
                ", templateId=" + templateId +
                ", baseSkuId='" + baseSkuId + '\'' +
                ", carrier='" + carrier + '\'' +
                '}';
    }
}
