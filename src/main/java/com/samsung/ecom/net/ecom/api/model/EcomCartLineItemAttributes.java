/*
 * Descriptive attributes of a cart line item: tax data, display text, images, product type, family
 * and division, localized values, and flags for delivery, upgrade and subscription. The string
 * constants are the values the type, family and division fields are compared with. Two helpers
 * answer common questions from those fields.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class EcomCartLineItemAttributes {

    /**
     * Values compared with productFamily.
     */
    public static final String PRODUCT_FAMILY_HA_ACCESSORY = "home-appliances-accessories";
    public static final String PRODUCT_FAMILY_TV = "tvs";

    /**
     * Values compared with productType; isInstallationProduct uses PRODUCT_TYPE_INSTALLATION.
     */
    public static final String PRODUCT_TYPE_PHYSICAL = "Physical";
    public static final String PRODUCT_TYPE_INSTALLATION = "Installation";
    public static final String PRODUCT_TYPE_DELIVERY = "Delivery";
    public static final String PRODUCT_TYPE_UPGRADE = "Upgrade";
    public static final String PRODUCT_TYPE_TRADE_IN = "TradeIn";
    public static final String PRODUCT_TYPE_INSURANCE = "Insurance";
    public static final String PRODUCT_TYPE_BUY_BACK = "BuyBack";

    public static final String PRODUCT_TYPE_BUY_BACK_GFE = "BuyBackGFE";

    /**
     * Value compared with productTypeCustom rather than productType; note the space, unlike
     * PRODUCT_TYPE_TRADE_IN.
     */
    public static final String CUSTOM_TYPE_TRADE_IN = "Trade In";

    public static final String DIVISION_MOBILE = "Mobile";

    @SerializedName("tax_type")
    public String taxType;
    @SerializedName("tax_group")
    public String taxGroup;
    @SerializedName("online_exclusive")
    public boolean onlineExclusive;
    @SerializedName("online_to_offline")
    public boolean onlineToOffline;
    /**
     * Read from either key, but written as is_insurance_product. Absent means false.
     */
    @SerializedName(value = "is_insurance_product", alternate = {"is_assurant_warranty_product"})
    public boolean isAssurantWarrantyProduct;

    /**
     * Private with only a getter, so its value comes from deserialization alone.
     */
    @SerializedName(value = "options")
    private List<EcomCartLineItemOptions> options;

    @SerializedName("display_name")
    public String displayName;

    @SerializedName("short_description")
    public String shortDescription;

    @SerializedName("long_description")
    public String longDescription;

    @SerializedName("dr_product_id")
    public String drProductId;

    @SerializedName("thumbnail_url")
    public String thumbnailUrl;

    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("product_type")
    public String productType;

    @SerializedName("product_type_custom")
    public String productTypeCustom;

    @SerializedName("product_family")
    public String productFamily;

    @SerializedName("product_division")
    public String productDivision;

    @SerializedName("product_details_page_url")
    public String pdpUrl;

    /**
     * Keyed by the property names of the localized_values JSON object, each mapping to a display
     * name and taxonomy path.
     */
    @SerializedName("localized_values")
    public Map<String, EcomCartLineItemAttributesLocalizedValues> localizedValuesMap;

    @SerializedName(value = "is_ha_delivery")
    public boolean isHaDelivery;

    @SerializedName(value = "is_upgrade_eligible")
    public boolean isUpgradeEligible;

    /**
     * Boxed, so null (not sent) stays distinct from false.
     */
    @SerializedName(value = "is_subscription")
    public Boolean isSubscription;

    @SerializedName("shipping_weight")
    public Number shippingWeight;

    @SerializedName("plan_inclusions")
    public List<String> planInclusions;

    @SerializedName("diagonal_screen_size")
    public String diagonalScreenSize;

    /**
     * Decided only by the is_ha_delivery flag, not by productFamily or productDivision.
     */
    public boolean isHAProduct(){
        return isHaDelivery;
    }

    /**
     * The constant is the receiver of equals, so a null productType gives false instead of
     * throwing.
     */
    public boolean isInstallationProduct() {
        return EcomCartLineItemAttributes.PRODUCT_TYPE_INSTALLATION.equals(productType);
    }

    public List<EcomCartLineItemOptions> getOptions() {
        return options;
    }

    @Override
    public String toString() {
        return "EcomCartLineItemAttributes{" +
                "displayName='" + displayName + '\'' +
                ", shortDescription=" + shortDescription +
                ", longDescription='" + longDescription + '\'' +
                ", drProductId=" + drProductId +
                ", thumbnailUrl='" + thumbnailUrl + '\'' +
                ", imageUrl=" + imageUrl +
                ", productType=" + productType +
                ", productTypeCustom=" + productTypeCustom +
                ", productDivision=" + productDivision +
                ", productTypeCustom=" + productTypeCustom +
                ", isAssurantWarrantyProduct=" + isAssurantWarrantyProduct +
                '}';
    }
}
