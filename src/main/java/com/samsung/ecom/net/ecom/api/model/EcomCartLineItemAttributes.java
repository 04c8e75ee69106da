package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

import java.util.List;
import java.util.Map;

/**
 * Constants are the exact strings compared against productType, productFamily, productDivision and
 * productTypeCustom. Comparisons are case-sensitive.
 */
public class EcomCartLineItemAttributes {

    public static final String PRODUCT_FAMILY_HA_ACCESSORY = "home-appliances-accessories";
    public static final String PRODUCT_FAMILY_TV = "tvs";

    public static final String PRODUCT_TYPE_PHYSICAL = "Physical";
    public static final String PRODUCT_TYPE_INSTALLATION = "Installation";
    public static final String PRODUCT_TYPE_DELIVERY = "Delivery";
    public static final String PRODUCT_TYPE_UPGRADE = "Upgrade";
    public static final String PRODUCT_TYPE_TRADE_IN = "TradeIn";
    public static final String PRODUCT_TYPE_INSURANCE = "Insurance";
    public static final String PRODUCT_TYPE_BUY_BACK = "BuyBack";

    public static final String PRODUCT_TYPE_BUY_BACK_GFE = "BuyBackGFE";

    /**
     * This value contains a space, unlike PRODUCT_TYPE_TRADE_IN, because it is matched against a
     * different field.
     */
    public static final String CUSTOM_TYPE_TRADE_IN = "Trade In";

    public static final String DIVISION_MOBILE = "Mobile";

    @c("tax_type")
    public String taxType;
    @c("tax_group")
    public String taxGroup;
    @c("online_exclusive")
    public boolean onlineExclusive;
    @c("online_to_offline")
    public boolean onlineToOffline;
    /**
     * Deserializes from either key name; both set the same flag, and a missing key reads as false.
     */
    @c(value = "is_insurance_product", alternate = {"is_assurant_warranty_product"})
    public boolean isAssurantWarrantyProduct;

    /**
     * Private so callers read it only through getOptions; it may be null when absent.
     */
    @c(value = "options")
    private List<EcomCartLineItemOptions> options;

    @c("display_name")
    public String displayName;

    @c("short_description")
    public String shortDescription;

    @c("long_description")
    public String longDescription;

    @c("dr_product_id")
    public String drProductId;

    @c("thumbnail_url")
    public String thumbnailUrl;

    @c("image_url")
    public String imageUrl;

    @c("product_type")
    public String productType;

    @c("product_type_custom")
    public String productTypeCustom;

    @c("product_family")
    public String productFamily;

    @c("product_division")
    public String productDivision;

    @c("product_details_page_url")
    public String pdpUrl;

    /**
     * Map of localized values keyed by string; null when the key is absent.
     */
    @c("localized_values")
    public Map<String, EcomCartLineItemAttributesLocalizedValues> localizedValuesMap;

    @c(value = "is_ha_delivery")
    public boolean isHaDelivery;

    @c(value = "is_upgrade_eligible")
    public boolean isUpgradeEligible;

    /**
     * Boxed, so a null means absent and is distinct from false.
     */
    @c(value = "is_subscription")
    public Boolean isSubscription;

    @c("shipping_weight")
    public Number shippingWeight;

    @c("plan_inclusions")
    public List<String> planInclusions;

    @c("diagonal_screen_size")
    public String diagonalScreenSize;

    /**
     * HA status comes only from the is_ha_delivery flag, not from productFamily.
     */
    public boolean isHAProduct(){
        return isHaDelivery;
    }

    /**
     * The constant is the receiver of equals, so a null productType simply returns false.
     */
    public boolean isInstallationProduct() {
        return EcomCartLineItemAttributes.PRODUCT_TYPE_INSTALLATION.equals(productType);
    }

    public List<EcomCartLineItemOptions> getOptions() {
        return options;
    }

    /**
     * productTypeCustom appears twice here, and productFamily is left out.
     */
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
