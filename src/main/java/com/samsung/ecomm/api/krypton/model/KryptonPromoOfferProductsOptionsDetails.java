/*
 * Details of one product option, such as the colour entry: a code, a type code, a type name and a
 * value, all strings with getters and setters. code is public while the other three are private,
 * and the accessors keep the underscore names of type_code and type_name.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KryptonPromoOfferProductsOptionsDetails {
    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("type_code")
    private String type_code;
    @Expose
    @SerializedName("type_name")
    private String type_name;
    @Expose
    @SerializedName("value")
    private String value;

    public String getCode() {
        return code;
    }

    public String getType_code() {
        return type_code;
    }

    public String getType_name() {
        return type_name;
    }

    public String getValue() {
        return value;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setType_code(String type_code) {
        this.type_code = type_code;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
