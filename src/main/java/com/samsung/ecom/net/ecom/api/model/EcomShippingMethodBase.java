/*
 * Shared shipping method fields: id, name, description and carrier code, each a public string
 * filled by Gson. Deserialization reads either carrier_code or code, and serialization always
 * writes carrier_code.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomShippingMethodBase {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("description")
    public String description;

    // also accepts the older "code" key
    @SerializedName(value = "carrier_code", alternate = "code")
    public String carrierCode;

    /**
     * Leaves carrierCode out; both subclasses repeat this exact text, so their cost never prints
     * either.
     */
    @Override
    public String toString() {
        return "ShippingMethod{" +
                "id='" + id + '\'' +
                "name='" + name + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
