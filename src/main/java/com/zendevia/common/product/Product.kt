/*
 * Serializable product model whose derived properties decide availability and which call-to-action
 * text to show. hidePrimaryCTA sends a non-empty customCTATitleTranslation to the primary text
 * when true, to the secondary text when false, and to neither when null.
 */
package com.zendevia.common.product

import java.io.Serializable

data class Product(
    val id: String?,
    val internalId: String,
    val name: String,
    val currency: String,
    val description: String?,
    val attributeNames: List<String>,
    val units: List<ProductUnit>,
    val unitsImages: List<ProductImage?>,
    val images: List<ProductImage>,
    val mainProductImage: ProductImage?,
    val isInStock: Boolean = true,
    val isDisabled: Boolean = false,
    val hidePrice: Boolean,
    val businessStore: BusinessStore,
    val customCTATitleTranslation: String?,
    val hidePrimaryCTA: Boolean?,
    val customCTATarget: String?,
    val customCTAUrl: String?,
    val customCTATitle: String?,
    val hidden: Boolean?,
    /** Set while the product is highlighted in a livestream; cleared when the highlight ends. */
    val isHighlighted: Boolean = false,
) : Serializable {

    val isAvailable: Boolean
        get() = isInStock and !isDisabled

    val isCtaPrimaryVisible: Boolean
        get() = true

    /**
     * Holds exactly when secondaryCTAText is non-null; a null hidePrimaryCTA gives false.
     */
    val isCtaSecondaryVisible: Boolean
        get() = !customCTATitleTranslation.isNullOrEmpty() && hidePrimaryCTA == false

    /**
     * True only when hidePrimaryCTA is true and the translation is non-empty, since it reads
     * primaryCTAText.
     */
    val isCustomCtaPrimary: Boolean
        get() = primaryCTAText.isNullOrEmpty().not()

    /**
     * Computed once at construction rather than on each read, so copy() recomputes it from the new
     * fields.
     */
    val primaryCTAText: String? = customCTATitleTranslation.takeIf {
        !it.isNullOrEmpty() && hidePrimaryCTA == true
    }

    val secondaryCTAText: String? = customCTATitleTranslation.takeIf {
        !it.isNullOrEmpty() && hidePrimaryCTA == false
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
