/*
 * A trigger with an id and a type; associated_items holds Gson-parsed numbers, so read them with
 * intValue() rather than casting.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomTriggers {

    @SerializedName("id")
    public String id;

    @SerializedName("type")
    public String type;

    @SerializedName("associated_items")
    public List<Number> associated_items;
}
