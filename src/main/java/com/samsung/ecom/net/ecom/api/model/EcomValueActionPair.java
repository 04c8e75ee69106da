/*
 * An action string paired with a list of string values.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomValueActionPair {

    @SerializedName("action")
    public String action;

    @SerializedName("value")
    public List<String> value;
}
