/*
 * Collects objects shared across products in the linear response, each map keyed by a String.
 * EcomSyndicateProductLinear holds delivery modes and promotions as String lists, and childItems
 * maps to further EcomSyndicateProductLinear entries, so products can nest.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecomm.api.krypton.model.KryptonProductDeliveryModes;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsProductTag;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsPromotion;

import java.util.Map;

public class EcomSyndicateProductExpanded {

    @SerializedName("delivery_modes")
    public Map<String, KryptonProductDeliveryModes> deliveryModes;

    @SerializedName("promotions")
    public Map<String, KryptonProductDetailsPromotion> promotions;

    @SerializedName("product_tags")
    public Map<String, KryptonProductDetailsProductTag> productTags;

    @SerializedName("child_items")
    public Map<String, EcomSyndicateProductLinear> childItems;
}
