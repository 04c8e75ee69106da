/*
 * Holds a single device value, an encrypted IMEI string, under encrypted_imei.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomCartDeviceInfo {
    @SerializedName("encrypted_imei")
    public String encryptedImei;
}
