/*
 * Turns a JSON object into FWProductInfoViewConfiguration by reading its ctaButton, linkButton and
 * productCard sub-objects, and the product card helper in turn reads a priceConfiguration
 * sub-object. Each helper reads a scalar field only when has() reports its key, so an absent key
 * stays null rather than taking an org.json default such as 0, false or an empty string. A missing
 * or non-object section yields an instance with every field null, not a null section. The object
 * holds only constant key names and no state, so its methods can be called in any order.
 */
package com.torbedex.bridge.models

import com.torbedex.bridge.models.enums.FWCtaButtonTextValue
import com.torbedex.bridge.models.enums.FWProductCardCtaButtonTextValue
import com.torbedex.bridge.models.enums.FWProductCardTheme
import org.json.JSONObject

object FWProductInfoViewConfigurationDeserializer {
    private const val CTA_BUTTON_KEY = "ctaButton"
    private const val LINK_BUTTON_KEY = "linkButton"
    private const val PRODUCT_CARD_KEY = "productCard"

    private const val BACKGROUND_COLOR_KEY = "backgroundColor"
    private const val CORNER_RADIUS_KEY = "cornerRadius"
    private const val CTA_BUTTON_TEXT_KEY = "ctaButtonText"
    private const val FONT_SIZE_KEY = "fontSize"
    private const val IS_CTA_BUTTON_HIDDEN_KEY = "isCtaButtonHidden"
    private const val IS_HIDDEN_KEY = "isHidden"
    private const val PRICE_CONFIGURATION_KEY = "priceConfiguration"
    private const val TEXT_COLOR_KEY = "textColor"
    private const val TEXT_KEY = "text"
    private const val THEME_KEY = "theme"

    /**
     * Null input is the only case that returns null; for any object, even an empty one, all three
     * sections come back non-null.
     */
    fun deserialize(responseJson: JSONObject?): FWProductInfoViewConfiguration? {
        if (responseJson == null) {
            return null
        }

        val ctaButton = deserializeCtaButton(responseJson.optJSONObject(CTA_BUTTON_KEY))
        val linkButton = deserializeLinkButton(responseJson.optJSONObject(LINK_BUTTON_KEY))
        val productCard = deserializeProductCard(responseJson.optJSONObject(PRODUCT_CARD_KEY))

        return FWProductInfoViewConfiguration(ctaButton, linkButton, productCard)
    }

    /**
     * The text is read as a raw string and handed to FWCtaButtonTextValue.fromValue, while the
     * colors stay as plain strings with no format check.
     */
    fun deserializeCtaButton(ctaButtonConfiguration: JSONObject?): FWProductInfoViewConfiguration.CtaButtonConfiguration {
        ctaButtonConfiguration ?: return FWProductInfoViewConfiguration.CtaButtonConfiguration()

        val text =
            if (ctaButtonConfiguration.has(TEXT_KEY)) ctaButtonConfiguration.optString(TEXT_KEY) else null
        val backgroundColor =
            if (ctaButtonConfiguration.has(BACKGROUND_COLOR_KEY)) ctaButtonConfiguration.optString(
                BACKGROUND_COLOR_KEY
            ) else null
        val textColor =
            if (ctaButtonConfiguration.has(TEXT_COLOR_KEY)) ctaButtonConfiguration.optString(
                TEXT_COLOR_KEY
            ) else null
        // optInt coerces numeric strings, so a value of "14" gives 14, while a present but
        // non-numeric value such as "big" gives 0 rather than null.
        val fontSize =
            if (ctaButtonConfiguration.has(FONT_SIZE_KEY)) ctaButtonConfiguration.optInt(
                FONT_SIZE_KEY
            ) else null

        return FWProductInfoViewConfiguration.CtaButtonConfiguration(
            FWCtaButtonTextValue.fromValue(text),
            backgroundColor,
            textColor,
            fontSize
        )
    }

    fun deserializeLinkButton(linkButtonConfigJson: JSONObject?): FWProductInfoViewConfiguration.LinkButtonConfiguration {
        linkButtonConfigJson
            ?: return FWProductInfoViewConfiguration.LinkButtonConfiguration()
        // optBoolean accepts true and false, including the strings "true" and "false"; any other
        // present value gives false, not null.
        val isHidden =
            if (linkButtonConfigJson.has(IS_HIDDEN_KEY)) linkButtonConfigJson.optBoolean(
                IS_HIDDEN_KEY
            ) else null
        return FWProductInfoViewConfiguration.LinkButtonConfiguration(isHidden)
    }

    fun deserializeProductCard(productCardConfigJson: JSONObject?): FWProductInfoViewConfiguration.ProductCardConfiguration {
        productCardConfigJson
            ?: return FWProductInfoViewConfiguration.ProductCardConfiguration()

        val ctaButtonTextValue =
            if (productCardConfigJson.has(CTA_BUTTON_TEXT_KEY)) productCardConfigJson.optString(
                CTA_BUTTON_TEXT_KEY
            ) else null
        val themeValue =
            if (productCardConfigJson.has(THEME_KEY)) productCardConfigJson.optString(THEME_KEY) else null
        val cornerRadiusValue =
            if (productCardConfigJson.has(CORNER_RADIUS_KEY)) productCardConfigJson.optInt(
                CORNER_RADIUS_KEY
            ) else null
        // Not guarded by has(): optJSONObject gives null for a missing or non-object value, which
        // the helper turns into an all-null price configuration.
        val priceConfiguration =
            deserializeProductCardPrice(productCardConfigJson.optJSONObject(PRICE_CONFIGURATION_KEY))
        val isCtaButtonHidden =
            if (productCardConfigJson.has(IS_CTA_BUTTON_HIDDEN_KEY)) productCardConfigJson.optBoolean(
                IS_CTA_BUTTON_HIDDEN_KEY
            ) else null

        // The arguments are positional and must follow the constructor order: text, theme, radius,
        // price, hidden.
        return FWProductInfoViewConfiguration.ProductCardConfiguration(
            FWProductCardCtaButtonTextValue.fromValue(ctaButtonTextValue),
            FWProductCardTheme.fromValue(themeValue),
            cornerRadiusValue,
            priceConfiguration,
            isCtaButtonHidden
        )
    }

    fun deserializeProductCardPrice(productCardPriceConfigurationJson: JSONObject?): FWProductInfoViewConfiguration.ProductCardPriceConfiguration {
        productCardPriceConfigurationJson
            ?: return FWProductInfoViewConfiguration.ProductCardPriceConfiguration()

        // The same isHidden key name as the link button is reused here, but it is read from the
        // nested price object, so the two never clash.
        val isHidden = if (productCardPriceConfigurationJson.has(IS_HIDDEN_KEY)) {
            productCardPriceConfigurationJson.optBoolean(IS_HIDDEN_KEY)
        } else null

        return FWProductInfoViewConfiguration.ProductCardPriceConfiguration(isHidden)
    }
}
