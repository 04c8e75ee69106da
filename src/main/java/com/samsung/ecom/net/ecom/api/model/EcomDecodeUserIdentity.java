/*
 * Identity part of a decoded token: the user id, the identity provider and hq_guid, all strings.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomDecodeUserIdentity {
    @SerializedName("user_id")
    public String user_id;

    @SerializedName("id_provider")
    public String id_provider;

    @SerializedName("hq_guid")
    public String hq_guid;
}
