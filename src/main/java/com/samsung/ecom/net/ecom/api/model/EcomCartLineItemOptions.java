/*
 * Read-only from outside: Gson fills the private fields from type_name and value, and callers read
 * them through the getters, which return null for absent keys.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * One option of a cart line item, e.g. type "colour" or "Storage" with its value.
 */
public class EcomCartLineItemOptions {
    @SerializedName("type_name")
    private String typeName;

    @SerializedName("value")
    private String value;

    public String getTypeName() {
        return typeName;
    }

    public String getValue() {
        return value;
    }
}
