/*
 * Version details returned by the API, including a minimum APK version.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

public class KryptonGetAPIVersionResponsePayload {
    /**
     * An int, so it reads as 0 when "min_apk_version" is missing.
     */
    @SerializedName("min_apk_version")
    public int minAPKVersion;
    @SerializedName("ecom_version")
    public String ecomVersion;
    /**
     * Filled from the JSON key "companyName".
     */
    @SerializedName("companyName")
    public String internalName;
    @SerializedName("radon_version")
    public String radonVersion;
}
