/*
 * Search filter built from three keys; any field left null is omitted from the JSON that Gson
 * writes.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomCatalogSearchCriteria {

    @SerializedName("base_sku_id")
    public String baseSkuId;
    @SerializedName("carrier")
    public String carrier;
    @SerializedName("purchase_flow_template_id")
    public String purchaseFlowTemplateId;
}
