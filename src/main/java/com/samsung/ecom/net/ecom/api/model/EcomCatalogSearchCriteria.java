package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * Null fields are omitted by Gson by default, so only set criteria are sent.
 */
public class EcomCatalogSearchCriteria {

    @c("base_sku_id")
    public String baseSkuId;
    @c("carrier")
    public String carrier;
    @c("purchase_flow_template_id")
    public String purchaseFlowTemplateId;
}
