/*
 * Gson maps device_id to a nested IMEI/ESN/MEID object and the other keys to plain fields. The
 * Boolean isReplacement stays null when unset, rather than false.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Device details of a cart line item; absent keys stay null.
 */
public class EcomDeviceInfo {
    @SerializedName("device_id")
    public EcomDeviceIdentifier ecomDeviceIdentifier;

    @SerializedName("iccid")
    public String iccid;

    @SerializedName("is_replacement")
    public Boolean isReplacement;

    @SerializedName("insurance_contract_key")
    public String insuranceContractKey;
}
