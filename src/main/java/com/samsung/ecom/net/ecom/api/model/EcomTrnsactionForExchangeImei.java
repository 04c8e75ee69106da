/*
 * Holds one IMEI string, nested as device_info in the exchange payload.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomTrnsactionForExchangeImei {

    @SerializedName("imei")
    public String imei;
}
