/*
 * Links a line item and its SKU to the finance info chosen for them.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomLineItemFinancePlan {

    @SerializedName("line_item_id")
    public String lineItemId;

    @SerializedName("sku_id")
    public String skuId;

    @SerializedName("finance_info")
    public EcomFinanceInfo financeInfo;

}
