/*
 * Helpers for the shopping screens that turn product data into display strings, theme colour
 * resources and tracking payloads. getPriceLabels picks a price layout from the product's units,
 * then formats it through getPriceRangeString, getFormattedPriceOrNull and calculateDiscount.
 * buildAttributesSelection builds one ProductAttribute per attribute name, preselecting values
 * from the first unit that fully matches those names. The two toProductPayload overloads fill the
 * same tracking payload, either without a unit or from the current selection in ShoppingState.
 */
package com.zendevia.shopping.internal

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.zendevia.common.product.Money
import com.zendevia.common.product.Product
import com.zendevia.common.product.ProductUnit
import com.zendevia.common.product.ProductUnitOption
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.shopping.ShoppingResources
import com.zendevia.shopping.ShoppingTheme
import com.zendevia.shopping.internal.shared.ShoppingState
import com.zendevia.uikit.UikitResources
import androidx.core.content.ContextCompat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

internal fun Context.color(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

internal fun Context.drawable(@DrawableRes drawableRes: Int): Drawable? =
    ContextCompat.getDrawable(this, drawableRes)

@ColorRes
internal fun ShoppingTheme.getSecondaryTextColor(): Int {
    // Returns a colour resource id, not a resolved colour; the dark theme gets the white variant
    // and every other theme the grey one.
    return if (this == ShoppingTheme.DARK) {
        UikitResources.color.fw__gnt_white_50
    } else {
        UikitResources.color.fw__dark_grey_50
    }
}

@ColorRes
internal fun ShoppingTheme.getMainTextColor(): Int {
    return if (this == ShoppingTheme.DARK) {
        // These are selector resources, so they carry per-state colours rather than a single
        // value.
        ShoppingResources.color.fw_shopping__white_text_selector
    } else {
        ShoppingResources.color.fw_shopping__grey_text_selector
    }
}

internal fun Product.getPriceLabels(locale: Locale): ProductPriceLabel {
    val firstUnit = units.firstOrNull()
    val minPrice = units.minByOrNull { it.price.amount }?.price
    val maxPrice = units.maxByOrNull { it.price.amount }?.price
    // Units with no original price rank as 0.0 here, so they tend to become the minimum.
    val minOriginalPrice = units.minByOrNull { it.originalPrice?.amount ?: 0.0 }?.originalPrice
    val maxOriginalPrice = units.maxByOrNull { it.originalPrice?.amount ?: 0.0 }?.originalPrice

    // Branches are tried in order. For example, unit prices 10 and 12 give a range. All 10 with
    // every original 15 shows price, original and discount. All 10 otherwise shows the price
    // alone. With no units, every field is null.
    return when {
        units.size > 1 && minPrice?.amount != maxPrice?.amount -> {
            ProductPriceLabel(
                price = getPriceRangeString(locale, minPrice, maxPrice),
                originalPrice = null,
                discount = null,
            )
        }

        units.size > 1 && minPrice != null && minPrice.amount == maxPrice?.amount
                && minOriginalPrice != null && minOriginalPrice.amount == maxOriginalPrice?.amount
                && minPrice != minOriginalPrice -> {
            ProductPriceLabel(
                price = firstUnit?.price?.getFormattedPriceOrNull(locale),
                originalPrice = firstUnit?.originalPrice?.getFormattedPriceOrNull(locale),
                discount = firstUnit?.price.calculateDiscount(locale, firstUnit?.originalPrice),
            )
        }

        units.size > 1 && minPrice != null && minPrice.amount == maxPrice?.amount -> {
            ProductPriceLabel(
                price = firstUnit?.price?.getFormattedPriceOrNull(locale),
                originalPrice = null,
                discount = null,
            )
        }

        // A single unit whose originalPrice is null also lands here; its original text is null and
        // its discount is "".
        units.size == 1 && firstUnit?.price?.amount != firstUnit?.originalPrice?.amount -> {
            ProductPriceLabel(
                price = firstUnit?.price?.getFormattedPriceOrNull(locale),
                originalPrice = firstUnit?.originalPrice?.getFormattedPriceOrNull(locale),
                discount = firstUnit?.price.calculateDiscount(locale, firstUnit?.originalPrice),
            )
        }

        units.size == 1 && firstUnit?.price?.amount == firstUnit?.originalPrice?.amount -> {
            ProductPriceLabel(
                price = firstUnit?.price?.getFormattedPriceOrNull(locale),
                originalPrice = null,
                discount = null,
            )
        }

        else -> {
            ProductPriceLabel(
                price = null,
                originalPrice = null,
                discount = null,
            )
        }
    }
}

/**
 * Renders "min - max" when the two differ, for example "$10.00 - $12.00", else just the min; null
 * only when both are missing.
 */
internal fun getPriceRangeString(locale: Locale, minPrice: Money?, maxPrice: Money?): String? {
    return if (minPrice == null && maxPrice == null) {
        null
    } else {
        val minPriceString = minPrice?.getFormattedPrice(locale, "")
        if (minPrice != maxPrice) {
            "$minPriceString - ${maxPrice.getFormattedPrice(locale, "")}"
        } else {
            minPriceString
        }
    }
}

internal fun Money?.getFormattedPriceOrNull(locale: Locale): String? {
    return when {
        this == null -> null
        // A zero amount yields null, so free or unset prices show no text.
        this.amount == 0.0 -> null
        else -> {
            // Currency.getInstance needs a valid ISO 4217 code and throws IllegalArgumentException
            // otherwise.
            val currency: Currency = java.util.Currency.getInstance(this.currencyCode.name)
            val formatter: NumberFormat = NumberFormat.getCurrencyInstance(locale)
            val currencySymbol: String = currency.getSymbol(locale)

            // The locale decides layout and separators, but the symbol is replaced with the
            // currency's own symbol in that locale. The cast assumes getCurrencyInstance returned
            // a DecimalFormat.
            with(formatter as DecimalFormat) {
                val decimalFormatSymbols: DecimalFormatSymbols = decimalFormatSymbols
                decimalFormatSymbols.currencySymbol = currencySymbol
                // The symbols getter returns a copy, so the edited symbols only take effect once
                // set back.
                setDecimalFormatSymbols(decimalFormatSymbols)
            }

            formatter.format(amount)
        }
    }
}

/**
 * Same formatting as getFormattedPriceOrNull, but zero is printed and null gives the caller's
 * default.
 */
internal fun Money?.getFormattedPrice(locale: Locale, default: String): String {
    return when {
        this == null -> default
        else -> {
            val currency: Currency = java.util.Currency.getInstance(this.currencyCode.name)
            val formatter: NumberFormat = NumberFormat.getCurrencyInstance(locale)
            val currencySymbol: String = currency.getSymbol(locale)

            with(formatter as DecimalFormat) {
                val decimalFormatSymbols: DecimalFormatSymbols = decimalFormatSymbols
                decimalFormatSymbols.currencySymbol = currencySymbol
                setDecimalFormatSymbols(decimalFormatSymbols)
            }

            formatter.format(amount)
        }
    }
}

internal fun Money?.calculateDiscount(locale: Locale, originalPrice: Money?): String {
    return if (this == null) {
        ""
    } else if (originalPrice != null && originalPrice.amount != 0.0) {
        // Example: price 75, original 100 gives round((1 - 0.75) * 100) = 25, formatted as
        // "(-25%)". Math.round returns a Long, which %s prints without decimals.
        val discount = Math.round(((1 - this.amount / originalPrice.amount) * 100))
        String.format(locale, "(-%s%%)", discount)
    } else {
        ""
    }
}

internal fun Product.buildAttributesSelection(): List<ProductAttribute> {
    val productAttributes = mutableListOf<ProductAttribute>()

    // The default selection comes from the first unit whose options all match known attribute
    // names with non-empty values.
    val firstApplicableUnit =
        units.firstOrNull { unit -> unit.hasAllAttributes(attributeNames) }

    // Options are the distinct values of this attribute across all units, kept in first-seen order
    // by toSet. Category falls back to OTHER and the selection to null when no unit qualifies.
    attributeNames.forEach { productAttributeName ->
        productAttributes.add(
            ProductAttribute(
                name = productAttributeName,
                options = units.flatMap { productUnit ->
                    productUnit.options.find { productUnitOption ->
                        productUnitOption.name == productAttributeName
                    }?.value?.let { listOf(it) } ?: listOf()
                }.toSet(),
                category = firstApplicableUnit?.options?.find { productUnitOption ->
                    productAttributeName == productUnitOption.name
                }?.category ?: ProductUnitOption.CATEGORY.OTHER,
                selectedOption = firstApplicableUnit?.options?.find { productUnitOption ->
                    productAttributeName == productUnitOption.name
                }?.value,
            ),
        )
    }

    return productAttributes
}

// Every option of the unit must belong to one of the given attributes and carry a value.
private fun ProductUnit.hasAllAttributes(attributeList: List<String>): Boolean {
    // Without this check, a unit with no options would pass all() vacuously and be chosen as the
    // default.
    return if (options.isEmpty()) {
        false
    } else {
        options.all { option ->
            attributeList.any { productUnitOptionName ->
                productUnitOptionName == option.name && option.value.isNotEmpty()
            }
        }
    }
}

/**
 * No unit is chosen at product level, so the unit fields are blank or zero and quantity is fixed
 * at "1".
 */
internal fun Product.toProductPayload() = TrackingEvent.VisitorEvent.Shopping.ProductPayload(
    productId = this.internalId,
    productName = this.name,
    unitId = "",
    unitUrl = "",
    unitPrice = 0.0,
    currency = this.currency,
    quantity = "1",
    attributes = mapOf(),
    sdkProductId = this.businessStore.id,
)

/**
 * Unit id, price and url fall back to "" or 0.0 when findSelectedUnit returns null.
 */
internal fun ShoppingState.toProductPayload() = TrackingEvent.VisitorEvent.Shopping.ProductPayload(
    productId = this.currentProduct.internalId,
    productName = this.currentProduct.name,
    unitId = findSelectedUnit()?.internalId ?: "",
    unitPrice = findSelectedUnit()?.price?.amount ?: 0.0,
    unitUrl = findSelectedUnit()?.url ?: "",
    currency = this.currentProduct.currency,
    quantity = "1",
    attributes = this.getAttributesMap(),
    sdkProductId = this.currentProduct.businessStore.id,
)

private fun ShoppingState.getAttributesMap(): Map<String, String?> {
    // Locale.ROOT keeps lowercasing stable across device locales. If two attributes share a name,
    // associate keeps the last one.
    return this.currentUserSelection.associate {
        Pair(it.name.lowercase(Locale.ROOT), it.selectedOption?.lowercase(Locale.ROOT))
    }
}

internal fun ImageView.setTintColor(@ColorRes colorRes: Int) {
    // A colour state list keeps selector resources working per view state; a null result clears
    // the tint.
    val tintColor = ContextCompat.getColorStateList(this.context, colorRes)
    imageTintList = tintColor
}
