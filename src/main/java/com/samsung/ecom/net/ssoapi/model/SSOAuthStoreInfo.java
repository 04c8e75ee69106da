/*
 * Holds the store details from a single-sign-on auth response, which Gson fills by mapping each
 * snake_case JSON key onto the camelCase field named in its @SerializedName annotation.
 */
package com.samsung.ecom.net.ssoapi.model;

import com.google.gson.annotations.SerializedName;

public class SSOAuthStoreInfo {
    @SerializedName("channel_id")
    public String channelId;

    @SerializedName("store_id")
    public String storeId;

    @SerializedName("store_segment")
    public String storeSegment;

    @SerializedName("ecom_store_type")
    public String ecomStoreType;

    @SerializedName("tenant_id")
    public String tenantId;

    @SerializedName("store_disp_name")
    public String storeDisplayName;

    @SerializedName("image_logo_url")
    public String imageLogoUrl;

    @SerializedName("legacy_plan_id")
    public String legacyPlanId;

    @SerializedName("redirect_url")
    public String redirectUrl;
}
