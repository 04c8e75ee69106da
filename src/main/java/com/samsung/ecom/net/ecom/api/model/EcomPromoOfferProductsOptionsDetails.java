/*
 * Value, code and type fields of one product option, each mapped one-to-one from a JSON key of the
 * same name.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomPromoOfferProductsOptionsDetails {

    @SerializedName("value")
    public String value;
    @SerializedName("code")
    public String code;
    @SerializedName("type_code")
    public String type_code;
    @SerializedName("type_name")
    public String type_name;

}
