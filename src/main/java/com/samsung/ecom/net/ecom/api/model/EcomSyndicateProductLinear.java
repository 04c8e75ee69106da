/*
 * Describes one product in the linear response. Nested details are objects, but delivery modes and
 * promotions are String lists whose entries share the key type of the maps in
 * EcomSyndicateProductExpanded. The one method reads the bundle flag through the nested flags
 * object.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsImages;

import java.util.List;

public class EcomSyndicateProductLinear {

    @SerializedName("sku")
    public String sku;

    @SerializedName("urls")
    public EcomUrls urls;

    @SerializedName("flags")
    public EcomSyndicateProductFlags flags;

    @SerializedName("family_id")
    public String familyId;

    @SerializedName("model_code")
    public String modelCode;

    @SerializedName("product_type")
    public String productType;

    @SerializedName("product_display_name")
    public String productDisplayName;

    @SerializedName("model_name")
    public String modelName;

    @SerializedName("short_description")
    public String shortDescription;

    @SerializedName("color")
    public List<String> colors;

    @SerializedName("product_rank")
    public String productRank;

    @SerializedName("product_tags")
    public List<String> productTags;

    @SerializedName("partner_attributes")
    public EcomSyndicateProductPartnerAttributes partnerAttributes;

    @SerializedName("images")
    public KryptonProductDetailsImages images;

    @SerializedName("delivery_modes")
    public List<String> deliveryModesIdList;

    @SerializedName("inventory")
    public EcomPromoOfferProductInventory inventory;

    @SerializedName("price_info")
    public List<EcomSyndicateProductPriceInfo> priceInfo;

    @SerializedName("preferred_finance_plan")
    public EcommPreferredFinancePlan preferredFinancePlan;

    @SerializedName("promotions")
    public List<String> promotionIdList;

    @SerializedName("custom_properties")
    public EcomSamsungCareCustomProperties customProperties;

    @SerializedName("child_item_groups")
    public List<EcomPromoChildItemGroup> childItemGroupList;

    public List<EcomSyndicateProductOption> options;

    /**
     * Returns false, never null, when flags is missing, so callers can unbox the result without a
     * null check; for example flags null gives false, and flags present with isBundle true gives
     * true.
     */
    public Boolean isProductIsBundle() {
        return flags != null && flags.isBundle;
    }
}
