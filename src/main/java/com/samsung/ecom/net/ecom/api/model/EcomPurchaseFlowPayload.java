/*
 * Request body for a purchase flow that sends the template, the base SKU and the carrier, each
 * under its snake_case key; toString prints all three and quotes only the SKU.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Purchase flow Request Payload
 */
public class EcomPurchaseFlowPayload {
    @SerializedName("template_id")
    public EcomFlowTemplate templateId;

    @SerializedName("base_sku_id")
    public String baseSkuId;

    @SerializedName("carrier")
    public EcomCarrier carrier;

    @Override
    public String toString() {
        return "EcomPurchaseFlowPayload{" +
                "templateId=" + templateId +
                ", baseSkuId='" + baseSkuId + '\'' +
                ", carrier=" + carrier +
                '}';
    }
}
