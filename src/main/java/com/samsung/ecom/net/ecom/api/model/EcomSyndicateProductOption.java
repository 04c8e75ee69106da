/*
 * Without @SerializedName, Gson's default naming maps JSON keys to these exact field names.
 */
package com.samsung.ecom.net.ecom.api.model;

public class EcomSyndicateProductOption {

    public String sku;
    public String type_code;
    public String type_name;
    public String code;
    public String value;
}
