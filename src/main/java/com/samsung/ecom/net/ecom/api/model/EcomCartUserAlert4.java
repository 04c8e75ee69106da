package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

import java.util.List;

/**
 * Field name matches the wire key.
 */
public class EcomCartUserAlert4 {
    @c("line_items_alerts")
    public List<EcomLineItemAlerts> line_items_alerts;
}
