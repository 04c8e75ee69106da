/*
 * Sent as {"cheaper_store": name}; if the name is left null, the key is dropped under Gson
 * defaults.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Why a discount was requested, e.g. the cheaper store the customer named.
 */
public class EcomDiscountTriggerMetadata {
    @SerializedName("cheaper_store")
    public String cheaperStore;
}
