/*
 * Detailed attributes of one catalog product, filled by Gson, where several flags arrive as
 * strings rather than booleans.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KryptonCatalogProductDetail {
    @SerializedName("productDisplayName")
    public String displayName;

    public String modelName;

    public String modelCode;

    @Deprecated
    public String name;

    @SerializedName("images")
    public KryptonCatalogImageInfo imageInfo;

    public String consumerUrl;

    /**
     * Filled from isAccessory as a String, so test it by string comparison, not as a Boolean.
     */
    @SerializedName("isAccessory")
    public String accessory;

    public KryptonCatalogPrice price;

    public Float reviewRating;

    public String numberOfReviews;

    public String stockFlag;

    public String ecomFlag;

    public String uiFlag;

    @SerializedName("is_upgrade_eligible")
    public Boolean isUpgradeEligible;

    /**
     * Also a String despite the is prefix, copied from futureDeal with no conversion.
     */
    @SerializedName("futureDeal")
    public String isFutureDeal;

    public String productLaunchDate;

    public KryptonProductDetailsFamilyDetail familyDetail;

    public KryptonProductDetailsFamilyDetail finderFamilyDetail;

    public List<KryptonCatalogFilter> filters;

    @SerializedName("bizProductFamily")
    public String bizProductFamily;

    @SerializedName("parentSku")
    public String parentSku;

    /**
     * Filled from the isO2OProduct key, and since it is boxed, it is null when that key is absent.
     */
    @SerializedName("isO2OProduct")
    public Boolean isHAProduct;
}
