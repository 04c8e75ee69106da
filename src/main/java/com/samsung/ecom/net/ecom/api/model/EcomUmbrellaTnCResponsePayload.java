/*
 * One terms document: its name, content and version, all kept as strings.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomUmbrellaTnCResponsePayload {

    @SerializedName("name")
    public String name;
    @SerializedName("content")
    public String content;
    @SerializedName("version")
    public String version;
}
