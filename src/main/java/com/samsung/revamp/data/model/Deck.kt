/*
 * Describes one feed card: its id, product SKUs, autoplay flag, marketing media list, template
 * types, offer metadata, date bounds and terms text.
 */
package com.samsung.revamp.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.samsung.ecomm.api.krypton.model.KryptonFeedPromoOfferMetadata

/**
 * Gson fills the title property from the JSON key appDisplayTitle, and fills widgetId from the
 * JSON key title.
 */
@Keep
data class Deck(
    val cardId: String = "",
    val skuList: List<String> = arrayListOf(),
    val enableAutoPlay: Boolean = false,
    var marketingMetadata: List<MarketingMetadata> = arrayListOf(),
    var templateSubType: String,
    @SerializedName("appDisplayTitle")
    val title: String = "",
    var uiTemplateType: String,
    val type: String? = "",
    val version: String? = "",
    var promoMultipleOfferRedemptionMetadata: KryptonFeedPromoOfferMetadata? = null,
    val maxDate: MaxDate? = null,
    val minDate: MinDate? = null,
    val tncText: String? = "",
    @SerializedName("title")
    public val widgetId: String = ""
)
