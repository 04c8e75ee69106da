package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * Both sku_id and dr_sku_id exist as separate keys; the latter field keeps the wire name as its
 * Java name.
 */
public class EcomCatalogPayload {
    @c("base_sku_id")
    public String baseSkuId;
    @c("id")
    public String id;
    @c("carrier")
    public String carrier;
    @c("channel")
    public String channel;
    @c("color")
    public String color;
    @c("display_name")
    public String displayName;
    @c("product_family")
    public String productFamily;
    @c("product_variance")
    public String productVariance;
    @c("purchase_flow_template_id")
    public String purchaseFlowTemplateId;
    @c("purchase_flow_template_name")
    public String purchaseFlowTemplateName;
    @c("dr_sku_id")
    public String dr_sku_id;
    @c("sku_id")
    public String skuId;
}
