package com.samsung.shop.utilities

import com.google.gson.Gson
import com.samsung.shop.data.model.pdp.TradeInProductCondition
import com.samsung.shop.viewmodels.TradeInConditionMapTypeToken
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPrice
import com.sec.android.milksdk.core.util.ConfigStore

/**
 * Helpers of the product detail page that read the store's settings (ConfigStore): the trade-in
 * condition texts per device category, the policy texts and which sections follow the stock.
 */
object AnalyticsTracker {

    /** Sections shown only while the product is for sale and in stock. */
    @JvmStatic
    fun getStockDependentSectionTypes(): List<ProductDetailSectionsType> = listOf(
        ProductDetailSectionsType.SECTION_TYPE_PRODUCT_DELIVERY_DETAILS,
        ProductDetailSectionsType.SECTION_TYPE_PRODUCT_EXCHANGE,
        ProductDetailSectionsType.SECTION_TYPE_PRODUCT_SAMSUNG_CARE,
        ProductDetailSectionsType.SECTION_TYPE_DEVICE_BASED_OFFER,
        ProductDetailSectionsType.SECTION_TYPE_PRODUCT_ADD_ONS_OVERVIEW,
        ProductDetailSectionsType.SECTION_TYPE_PRODUCT_ADD_ONS_HEADER,
        ProductDetailSectionsType.SECTION_TYPE_PRODUCT_ADD_ONS_CONTENT,
        ProductDetailSectionsType.SECTION_TYPE_PRODUCT_GIFT_SECTION
    )

    /** The condition texts (min, average, max) for a trade-in device category, from the setting "trade_in_conditions". */
    @JvmStatic
    fun getTradeInCondition(category: String?): TradeInProductCondition? {
        val json = ConfigStore.getInstance().getString("trade_in_conditions", null) ?: return null
        if (category == null) return null
        return try {
            Gson().fromJson<Map<String, TradeInProductCondition>>(json, TradeInConditionMapTypeToken().type)?.get(category)
        } catch (e: RuntimeException) {
            null
        }
    }

    /** The warranty policy text of the product page. */
    @JvmStatic
    fun getReturnPolicyDetails(priceCalculator: CatalogPrice?): String =
        ConfigStore.getInstance().getString("pdp_warranty_content", "") ?: ""

    /** Text added after the standard delivery date. */
    @JvmStatic
    fun getDeliveryMessageSuffix(): String =
        ConfigStore.getInstance().getString("delivery_message_suffix", "") ?: ""

    /** The list, or an empty one for none. */
    @JvmStatic
    fun <T> safeList(list: List<T>?): List<T> = list ?: emptyList()
}
