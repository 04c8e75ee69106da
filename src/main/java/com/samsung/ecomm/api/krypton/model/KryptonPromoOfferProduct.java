/*
 * Describes one product offered by a promotion: identifiers, names, image, colour option, stock
 * and a list of price entries, decoded by Gson. Most fields are private with getters. Only
 * family_id and options have setters, and imageUrl is public as well as having a getter.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KryptonPromoOfferProduct {
    @Expose
    @SerializedName("sku")
    private String sku;

    @Expose
    @SerializedName("product_type")
    private String productType;

    @Expose
    @SerializedName("model_code")
    private String modelCode;

    /**
     * The underscore name is used as it stands; getFamily_id and setFamily_id use the same
     * spelling.
     */
    @Expose
    @SerializedName("family_id")
    private String family_id;

    @Expose
    @SerializedName("model_name")
    private String modelName;

    @Expose
    @SerializedName("imageUrl")
    public String imageUrl;

    @Expose
    @SerializedName("product_display_name")
    private String productDisplayName;

    @Expose
    @SerializedName("options")
    private KryptonPromoOfferProductsOptions options;

    @Expose
    @SerializedName("inventory")
    private KryptonPromoOfferProductInventory inventory;

    /**
     * A list, so one product can carry several price entries, each with its own sale, MSRP and
     * list prices; it stays null when the key is absent.
     */
    @Expose

    @SerializedName("price_info")
    private List<KryptonPromoOfferProductPriceInfo> priceInfo = null;

    public String getFamily_id() {
        return family_id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public KryptonPromoOfferProductInventory getInventory() {
        return inventory;
    }

    public String getModelCode() {
        return modelCode;
    }

    public String getModelName() {
        return modelName;
    }

    public KryptonPromoOfferProductsOptions getOptions() {
        return options;
    }

    public List<KryptonPromoOfferProductPriceInfo> getPriceInfo() {
        return priceInfo;
    }

    public String getProductDisplayName() {
        return productDisplayName;
    }

    public String getProductType() {
        return productType;
    }

    public String getSku() {
        return sku;
    }

    public void setFamily_id(String family_id) {
        this.family_id = family_id;
    }

    public void setOptions(KryptonPromoOfferProductsOptions options) {
        this.options = options;
    }
}
