/*
 * Catalog entry for one SKU: base and variant identifiers, carrier, channel, color, display name,
 * product family and variance, and purchase flow template id and name.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomCatalogPayload {
    @SerializedName("base_sku_id")
    public String baseSkuId;
    @SerializedName("id")
    public String id;
    @SerializedName("carrier")
    public String carrier;
    @SerializedName("channel")
    public String channel;
    @SerializedName("color")
    public String color;
    @SerializedName("display_name")
    public String displayName;
    @SerializedName("product_family")
    public String productFamily;
    @SerializedName("product_variance")
    public String productVariance;
    @SerializedName("purchase_flow_template_id")
    public String purchaseFlowTemplateId;
    @SerializedName("purchase_flow_template_name")
    public String purchaseFlowTemplateName;
    /**
     * Unlike its neighbours, this field keeps the JSON key's underscore name, so code refers to it
     * as dr_sku_id.
     */
    @SerializedName("dr_sku_id")
    public String dr_sku_id;
    @SerializedName("sku_id")
    public String skuId;
}
