/*
 * Holds one add-on variant of a product and builds its price and image display values. The two
 * price-text methods return null unless both msrpPrice and salePrice are set, and showSalePrice
 * returns false in that case. The image helper rewrites the query of productImageUrl using the
 * preset from AppUtils.
 */
package com.samsung.shop.data.model.pdp

import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import com.samsung.ecomm.global.`in`.R
import com.sec.android.milksdk.core.util.AppUtils
import com.sec.android.milksdk.core.util.PriceFormatter

class ProductAddOnVariant(
    var sku: String? = null,
    var modelCode: String? = null,
    var modelName: String? = null,
    var productType: String? = null,
    var productImageUrl: String? = null,
    var productInventory: ProductInventory? = null,
    var productDisplayName: String,
    var listPrice: Float?,
    var salePrice: Float?,
    var msrpPrice: Float?,
    var familyId: String?,
) {
    /**
     * When MRP equals the sale price, for example 999 and 999, the result is the MRP label, the
     * formatted 999 and an asterisk; otherwise it is only the formatted sale price.
     */
    fun getSalePriceText(context: Context): CharSequence? {
        return msrpPrice?.let { msrpPrice ->
            this.salePrice?.let { salePrice ->
                if (msrpPrice == salePrice)
                    TextUtils.concat(
                        SpannableString(context.getString(R.string.mrp_text)),
                        PriceFormatter.formatSalePrice(msrpPrice), SpannableString("*")
                    )
                else SpannableString(PriceFormatter.formatSalePrice(salePrice))
            }
        }
    }

    /**
     * The result always starts with the MRP label, and the asterisk is added only when MRP exceeds
     * the sale price, for example 1299 against 999.
     */
    fun getMrpPriceText(context: Context): CharSequence? {
        return msrpPrice?.let { msrpPrice ->
            this.salePrice?.let { salePrice ->
                if (msrpPrice > salePrice)
                    TextUtils.concat(
                        SpannableString(context.getString(R.string.mrp_text)),
                        PriceFormatter.formatMrpPrice(msrpPrice), SpannableString("*")
                    )
                else TextUtils.concat(
                    SpannableString(context.getString(R.string.mrp_text)),
                    PriceFormatter.formatMrpPrice(msrpPrice)
                )
            }
        }
    }

    // Replaces an existing query of the image URL with the preset query.
    fun getAddOnUpdatedPresetImageUrl(): String? {
        return this.productImageUrl?.let { imageUrl ->
            if (imageUrl.contains("?")) {
                // Keeps the part before the first '?' plus the '?' itself, so "a.jpg?w=10" becomes
                // "a.jpg?" before the preset is appended; a URL with no '?' is returned unchanged,
                // without the preset.
                val imageUrlParam = imageUrl.split("?")[0] + "?"
                imageUrlParam.plus(AppUtils.getImagePresetQuery())
            } else imageUrl
        }
    }

    /**
     * Returns true only when both prices are set and differ; a missing price makes the inner chain
     * null, and the elvis turns that into false.
     */
    fun showSalePrice(): Boolean {
        return msrpPrice?.let { msrpPrice ->
            this.salePrice?.let { salePrice ->
                msrpPrice != salePrice
            }
        } ?: false
    }
}
