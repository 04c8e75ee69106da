/*
 * Builds the title section of a product detail page from a syndicated product response and an
 * optional catalog price, then turns those prices into the labels and flags the view reads. build
 * takes list, sale, MSRP and installment prices from the response and the regular store price and
 * tags from the catalog price. The getters compare the sale price with the regular store price and
 * the MSRP to pick the label, the trailing star, a percentage or amount saving, and visibility.
 * offersAndPlansAppliedPrice, regularStorePrice and isViewExpanded are var, so every getter reads
 * their current values when it is called.
 */
package com.samsung.shop.data.model.pdp

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils

import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProductLinear
import com.samsung.ecomm.commons.ui.util.FontUtils2
import com.samsung.ecomm.commons.ui.text.span.TypefaceSpan
import com.samsung.ecomm.global.`in`.R
import com.samsung.shop.utilities.ProductDetailSectionsType
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPrice
import com.sec.android.milksdk.core.util.PriceFormatter

import com.sec.android.milksdk.core.util.ConfigStore
/**
 * sectionsType defaults to the product title type and isSectionEnabled to true, so build sets only
 * the price and text fields.
 */
data class ProductSectionTitle(
    override val sectionsType: ProductDetailSectionsType = ProductDetailSectionsType.SECTION_TYPE_PRODUCT_TITLE,
    override var isSectionEnabled: Boolean = true,
    val noveltyTag: Boolean,
    val productDisplayName: String,
    val listPrice: Float?,
    val salePrice: Float?,
    val msrpPrice: Float?,
    val installmentAmount: Float?,
    var offersAndPlansAppliedPrice: Float?,
    val tags: String?,
    val club_points: String?,
    var regularStorePrice: Float?,
    var isViewExpanded: Boolean
) : ProductSection(sectionsType, isSectionEnabled) {

    companion object {
        fun build(productResponse: EcomSyndicateProductLinear, price: CatalogPrice?): ProductSectionTitle {
            val financeValue = productResponse.preferredFinancePlan?.installmentAmount?.toFloat()
            // Only the first price info entry is read; a null or empty list leaves the list, sale
            // and MSRP prices all null.
            val priceInfo = productResponse.priceInfo?.firstOrNull()
            val listPriceValue = priceInfo?.listPrice?.value?.toFloat()
            val salePriceValue = priceInfo?.salePrice?.value?.toFloat()
            val msrpValue = priceInfo?.msrpPrice?.value?.toFloat()
            val salePitch = priceInfo?.salesPitch
            // The sales pitch is used only when it has exactly two entries, and the second becomes
            // club_points: ["a", "b"] gives "b", while one or three entries give null.
            val displayPitch = if (!salePitch.isNullOrEmpty() && salePitch.size == 2) {
                salePitch[1]
            } else {
                null
            }

            // The section starts expanded only when both a regular store sale amount and a sale
            // price are present.
            val isViewExpanded = price?.catalogPricePricing?.regularStoreSalePrice?.currencyAmount != null && salePriceValue != null
            return ProductSectionTitle(
                noveltyTag = false,
                productDisplayName = productResponse.productDisplayName,
                listPrice = listPriceValue,
                salePrice = salePriceValue,
                msrpPrice = msrpValue,
                installmentAmount = financeValue,
                offersAndPlansAppliedPrice = salePriceValue,
                tags = price?.tags,
                club_points = displayPitch,
                regularStorePrice = price?.catalogPricePricing?.regularStoreSalePrice?.currencyAmount,
                isViewExpanded = isViewExpanded

            )

        }
    }

    // The saving is shown as a percentage once it reaches the configured minimum, otherwise as an amount.
     val EPPOfferValue: String?
        get()  {
            // Example: regular store 1000 and sale 800 give a saving of 200, which is 20 percent;
            // with a threshold of 10 this returns "20% OFF", and with 25 it returns the formatted
            // 200 followed by " OFF". toInt truncates, so 19.9 percent shows as 19.
            val threshold = ConfigStore.getInstance()
                .getInt("pdp_epp_min_offer_to_show_it_as_percentage", 0)
            return if (regularStorePrice != null && salePrice != null && salePrice < regularStorePrice!!) {
                val offerValue: Float = regularStorePrice!! - salePrice
                val percentageValue = offerValue / regularStorePrice!! * 100

                if (percentageValue >= threshold) {
                    "${percentageValue.toInt()}% OFF"
                } else {
                    "${PriceFormatter.formatFloat(offerValue)} OFF"
                }
            } else {
                // There is no saving text when either price is missing or the sale price is not
                // below the regular store price.
                null
            }
        }

    fun getMrpPriceText(context: Context): CharSequence? {
        return if (msrpPrice != null && salePrice != null) {
            // The regular store label and price are used only when that price is above zero and
            // not above the MSRP; otherwise the MSRP label and MSRP are shown, e.g. regular 1200
            // with MSRP 1000 falls through to MSRP.
            if (regularStorePrice != null && regularStorePrice!! > 0.0F && regularStorePrice!! <= msrpPrice) {
                val regularStoreLabel: String = context.getString(R.string.regular_store_text)
                val prSpannableString = SpannableString(regularStoreLabel)
                prSpannableString.setSpan(
                    android.text.style.ForegroundColorSpan(Color.BLACK),
                    0,
                    regularStoreLabel.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                prSpannableString.setSpan(
                    TypefaceSpan(
                        "",
                        FontUtils2.getTypeface()
                    ),
                    0,
                    regularStoreLabel.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The star is added only when the shown price is above the sale price; an equal
                // price gets no star.
                if (regularStorePrice!! > salePrice) {
                    val starHtml = SpannableString("*")

                    TextUtils.concat(prSpannableString, PriceFormatter.formatPrice(regularStorePrice!!), starHtml)
                } else
                {
                    TextUtils.concat(prSpannableString, PriceFormatter.formatPrice(regularStorePrice!!))

                }


            } else {
                val mrpLabel: String = context.getString(R.string.mrp_text)
                val prSpannableString = SpannableString(mrpLabel)
                prSpannableString.setSpan(
                    android.text.style.ForegroundColorSpan(Color.BLACK),
                    0,
                    mrpLabel.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                prSpannableString.setSpan(
                    TypefaceSpan(
                        "",
                        FontUtils2.getTypeface()
                    ),
                    0,
                    mrpLabel.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                if (msrpPrice > salePrice) {
                    val starHtml = SpannableString("*")
                    TextUtils.concat(prSpannableString, PriceFormatter.formatPrice(msrpPrice), starHtml)
                } else {
                    TextUtils.concat(prSpannableString, PriceFormatter.formatPrice(msrpPrice))
                }
            }


        } else {
            // Without both an MSRP and a sale price there is no text at all.
            null
        }
    }

    val regularStoreCollapseState: Boolean
        get(){

            // True when all three prices are present and the sale price is strictly below the
            // regular store price.
            return (msrpPrice != null && salePrice != null && regularStorePrice != null && salePrice < regularStorePrice!!)
        }
    val regularVisibility: Boolean
        get(){

            // Unlike getMrpPriceText, which accepts a regular store price equal to the MSRP, this
            // requires it strictly below; regular 1000, MSRP 1000 and sale 800 give false here.
            return (msrpPrice != null && salePrice != null&& regularStorePrice != null && salePrice < regularStorePrice!! &&
            regularStorePrice!! < msrpPrice
            )

        }


    fun getSalePriceText(context: Context): CharSequence? {
        return if (msrpPrice != null && salePrice != null) {
            // When sale equals MSRP, the MSRP label, price and star are shown together; otherwise
            // only the sale price is shown, formatted with formatFloat rather than formatPrice.
            if (msrpPrice == salePrice) {
                 TextUtils.concat(SpannableString(context.getString(R.string.mrp_text)), PriceFormatter.formatFloat(msrpPrice),SpannableString("*"))
            } else {
                SpannableString(PriceFormatter.formatFloat(salePrice))
            }

        } else {
            null
        }
    }
    /**
     * Both the expanded flag and a present regular store and sale price are needed.
     */
    val isEPPDetailViewShouldBeVisible: Boolean
       get()=    if (!isViewExpanded) false
            else {
                isEppDetailViewApplicable
            }

    val isEppDetailViewApplicable: Boolean
     get()=      regularStorePrice != null && salePrice != null

    /**
     * True only when both prices exist and differ.
     */
    fun showSalePrice(): Boolean =
        msrpPrice != null && salePrice != null && msrpPrice != salePrice
}
