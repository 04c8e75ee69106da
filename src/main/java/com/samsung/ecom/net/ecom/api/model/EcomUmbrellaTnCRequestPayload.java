/*
 * Carries a single display string under the key display.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomUmbrellaTnCRequestPayload {

    @SerializedName("display")
    public String display;
}
