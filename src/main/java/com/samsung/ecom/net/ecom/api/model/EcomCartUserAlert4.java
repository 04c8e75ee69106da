/*
 * Wrapper holding the list of per-line-item alerts under the line_items_alerts key.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomCartUserAlert4 {
    @SerializedName("line_items_alerts")
    public List<EcomLineItemAlerts> line_items_alerts;
}
