/*
 * Base of EcomDeviceIdentifier. Gson writes only the identifiers that are set, e.g. only the imei
 * key when esn and meid are null.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * A device identified by IMEI, ESN or MEID; unset ones stay null.
 */
public class EcomImeiEsnMeidModel {
    @SerializedName("imei")
    public String imei;

    @SerializedName("esn")
    public String esn;

    @SerializedName("meid")
    public String meid;
}
