/*
 * Fields and helpers shared by the cart line item classes: ids, quantity, SKU, status, attributes,
 * discount, add-on and warranty data, finance data and delivery options. The helpers read these
 * fields null-safely and return false, 0f or null when data is missing. This lets callers ask
 * about a line without checking the nested objects first.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.radon.api.model.RadonDateRange;

import java.util.List;

public class EcomCartLineItemBase {

    /**
     * SKU that marks a haul-away line; isHaulAway compares skuId with it.
     */
    public static final String SKU_HAUL_AWAY = "HA-HAUL-AWY";

    @SerializedName("line_item_id") public String lineItemId;

    /**
     * Read from a camelCase key, unlike the snake_case keys around it. Declared int, so it is 0
     * when absent.
     */
    @SerializedName("isAddedToCart") public int isAddedToCart;

    @SerializedName("quantity") public Integer quantity;

    @SerializedName("sku_id") public String skuId;

    @SerializedName("status") public String status;

    @SerializedName("attributes") public EcomCartLineItemAttributes attributes;

    @SerializedName("promo_note") public String promoNote;

    @SerializedName("discount") public EcomDiscount discount;

    @SerializedName("samsungCareAddon") public EcommSamsungCareAddon samsungCareAddon;

    @SerializedName("gfe_with_sf") public EcommGfeWithSfPlus gfeWithSf;

    @SerializedName("assured_buy_back") public EcommAssuredBuyBack assuredBuyBack;

    @SerializedName("warranty_info") public EcomShoppingCartAssurantWarrantyInfo warrantyInfo;

    @SerializedName("assurant_warranty_infos") public EcomShoppingCartAssurantWarrantyInfo[] assurantWarrantyInfo;

    /**
     * Primitive, so a line without reward_points reads 0.
     */
    @SerializedName("reward_points") public int rewardPoints;

    /**
     * Returns 0f when discount or its amount is null; otherwise it returns the amount as a float,
     * e.g. an amount of 5 gives 5.0f.
     */
    public float getDiscount()
    {
        float amount = 0f;
        if (discount != null && discount.amount != null) {
            amount = discount.amount.floatValue();
        }
        return amount;
    }

    @SerializedName("finance_plan_id") public String financePlanId;

    @SerializedName("exchange_id") public String exchangeId;

    @SerializedName("store_id") public String storeId;

    @SerializedName("device_info") public EcomDeviceInfo ecomDeviceInfo;

    @SerializedName("finance_plans") public List<EcomCartFinancePlan> financePlans;

    /**
     * Has no annotation, so Gson reads it from the JSON key options, matching the field name.
     */
    public EcomShoppingCartOptions options;

    /**
     * False when attributes is missing; otherwise it defers to the attributes' is_ha_delivery
     * flag.
     */
    public boolean isHAProduct(){
        return attributes != null && attributes.isHAProduct();
    }

    /**
     * Null-safe because the constant is the receiver; a line with no skuId is not haul-away.
     */
    public boolean isHaulAway() {
        return EcomCartLineItemBase.SKU_HAUL_AWAY.equals(skuId);
    }

    /**
     * False when attributes is missing; otherwise it checks whether productType equals
     * Installation.
     */
    public boolean isInstallationProduct() {
        return attributes != null && attributes.isInstallationProduct();
    }

    @Override
    public String toString() {
        return "EcomCartLineItemBase {" +
                "lineItemId='" + lineItemId + '\'' +
                ", quantity=" + quantity +
                ", skuId='" + skuId + '\'' +
                ", status='" + status + '\'' +
                ", attributes=" + attributes +
                ", promoNote=" + promoNote +
               '}';
    }

    /**
     * Returns null in two cases: when options is absent, or when options has no requested delivery
     * date.
     */
    public RadonDateRange getDeliveryDate() {
        if (options == null) return null;
        return options.requestDeliveryDate;
    }
}
