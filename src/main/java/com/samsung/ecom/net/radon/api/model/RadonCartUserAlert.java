/*
 * Cart-level and line-item-level alert messages, each read as a plain list of strings.
 */
package com.samsung.ecom.net.radon.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RadonCartUserAlert {
    @SerializedName("cart_alerts")
    public List<String> cartAlerts;
    @SerializedName("line_items_alerts")
    public List<String> lineItemAlerts;
}
