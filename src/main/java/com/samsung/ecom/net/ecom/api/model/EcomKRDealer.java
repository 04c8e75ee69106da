/*
 * Read-only dealer entry: Gson fills the private fields and the getters expose them.
 * getServiceable returns a Boolean that is null when the key is absent, so unboxing it directly in
 * a condition throws NullPointerException.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * A local dealer in a serviceability response.
 */
public class EcomKRDealer {
    @SerializedName("address")
    private String address;

    @SerializedName("contact_number")
    private String contactNumber;

    @SerializedName("serviceable")
    private Boolean serviceable;

    @SerializedName("store_name")
    private String storeName;

    public String getAddress() {
        return address;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public Boolean getServiceable() {
        return serviceable;
    }

    public String getStoreName() {
        return storeName;
    }
}
