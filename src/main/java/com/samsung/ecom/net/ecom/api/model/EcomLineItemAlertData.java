/*
 * Carries only the type string of one line item alert.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomLineItemAlertData {
    @SerializedName("alert_type") public String alert_type;
}
