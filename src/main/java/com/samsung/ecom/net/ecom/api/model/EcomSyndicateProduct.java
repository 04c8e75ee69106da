/*
 * Describes one product, embedding full objects where EcomSyndicateProductLinear holds only String
 * lists: delivery modes and promotions arrive as complete objects, and images use
 * EcomSyndicateImages.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecomm.api.krypton.model.KryptonProductDeliveryModes;

import java.util.List;

public class EcomSyndicateProduct {

    @SerializedName("sku")
    public String sku;

    @SerializedName("model_code")
    public String modelCode;

    @SerializedName("product_display_name")
    public String productDisplayName;

    @SerializedName("model_name")
    public String modelName;

    @SerializedName("short_description")
    public String shortDescription;

    @SerializedName("product_type")
    public String productType;

    @SerializedName("images")
    public EcomSyndicateImages images;

    @SerializedName("inventory")
    public EcomPromoOfferProductInventory inventory;

    @SerializedName("delivery_modes")
    public List<KryptonProductDeliveryModes> deliveryModes;

    /**
     * A list, so one product can carry several price entries, each split into MSRP, sale, list and
     * VAT prices.
     */
    @SerializedName("price_info")
    public List<EcomSyndicateProductPriceInfo> priceInfo;

    @SerializedName("promotions")
    public List<Promotion> promotions;

    @SerializedName("custom_properties")
    public EcomSamsungCareCustomProperties customProperties;
}
