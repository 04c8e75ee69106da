/*
 * Ties one alert, by its id, to a line item and a SKU, and holds the nested alert data.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomLineItemAlerts {
    @SerializedName("line_item_id") public String line_item_id;
    @SerializedName("sku_id") public String sku_id;
    @SerializedName("alert_id") public String alert_id;
    @SerializedName("alert_data") public EcomLineItemAlertData alert_data;
}
