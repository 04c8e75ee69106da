package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;
import com.samsung.ecom.net.radon.api.model.RadonDateRange;

import java.util.List;

/**
 * Shared line-item fields; subclasses supply their own cost shape and inventory field.
 */
public class EcomCartLineItemBase {

    public static final String SKU_HAUL_AWAY = "HA-HAUL-AWY";

    @c("line_item_id") public String lineItemId;

    /**
     * An int, so a missing key reads as 0.
     */
    @c("isAddedToCart") public int isAddedToCart;

    @c("quantity") public Integer quantity;

    @c("sku_id") public String skuId;

    @c("status") public String status;

    @c("attributes") public EcomCartLineItemAttributes attributes;

    @c("promo_note") public String promoNote;

    @c("discount") public EcomDiscount discount;

    @c("samsungCareAddon") public EcommSamsungCareAddon samsungCareAddon;

    @c("gfe_with_sf") public EcommGfeWithSfPlus gfeWithSf;

    @c("assured_buy_back") public EcommAssuredBuyBack assuredBuyBack;

    @c("warranty_info") public EcomShoppingCartAssurantWarrantyInfo warrantyInfo;

    /**
     * This array is separate from the single warrantyInfo and is read from its own key.
     */
    @c("assurant_warranty_infos") public EcomShoppingCartAssurantWarrantyInfo[] assurantWarrantyInfo;

    /**
     * A primitive, so a missing key reads as 0.
     */
    @c("reward_points") public int rewardPoints;

    /**
     * Returns 0 when there is no discount or no amount.
     */
    public float getDiscount()
    {
        float amount = 0f;
        if (discount != null && discount.amount != null) {
            amount = discount.amount.floatValue();
        }
        return amount;
    }

    @c("finance_plan_id") public String financePlanId;

    @c("exchange_id") public String exchangeId;

    @c("store_id") public String storeId;

    @c("device_info") public EcomDeviceInfo ecomDeviceInfo;

    @c("finance_plans") public List<EcomCartFinancePlan> financePlans;

    public EcomShoppingCartOptions options;

    /**
     * Returns false when attributes is null instead of throwing.
     */
    public boolean isHAProduct(){
        return attributes != null && attributes.isHAProduct();
    }

    /**
     * Matches only the exact haul-away SKU; a null skuId gives false.
     */
    public boolean isHaulAway() {
        return EcomCartLineItemBase.SKU_HAUL_AWAY.equals(skuId);
    }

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
     * Returns null both when options is missing and when no delivery date was requested.
     */
    public RadonDateRange getDeliveryDate() {
        if (options == null) return null;
        return options.requestDeliveryDate;
    }
}
