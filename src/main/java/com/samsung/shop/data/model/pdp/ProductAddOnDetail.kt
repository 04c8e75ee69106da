/*
 * Models one add-on group entry on the product detail page and builds these entries from a
 * syndicated product response. build first resolves the product's variant selections. It then
 * picks the add-on group and badge tags out of the payload's expanded tag map and emits one entry
 * per group tag. For bundle products, build calls buildAddOnBundleProducts, which calls back into
 * build once per child family and marks the results as bundle children. buildAddOnVariantProducts
 * turns each child response into a variant record, and getBadgeColor turns the stored badge string
 * into a color int when the entry is drawn.
 */
package com.samsung.shop.data.model.pdp

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.obtano.kotlin.deepcopy.annotations.DeepCopy
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateLinearResponsePayload
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProductLinear
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsProductTag
import com.samsung.ecomm.global.`in`.R
import com.samsung.shop.utilities.ProductDetailSectionsChildItemType

/**
 * isSelected, selectedVariant, isBundleChild and the other var fields can change after
 * construction; buildAddOnBundleProducts sets isBundleChild on every child entry it returns.
 */
@DeepCopy
data class ProductAddOnDetail(
    override val childItemType: ProductDetailSectionsChildItemType = ProductDetailSectionsChildItemType.CHILD_ITEM_TYPE_ADD_ON_ITEM,
    var variantGroups: List<ProductVariantGroup>?,
    var isSelected: Boolean,
    var selectedVariant: ProductAddOnVariant?,
    var addOnfamilyId: String?,
    val groupName: String,
    val badgeName: String?,
    val badgeColor: String?,
    val groupOrder: Int?,
    val productOrder: Int?,
    val isVoucherOfferAvailable: Boolean = false,
    val isBundle: Boolean = false,
    var isBundleChild: Boolean = false,
    var addOnVaraintProducts: Map<String, ProductAddOnVariant>? = mapOf(),
    var bundleProductsList: List<ProductAddOnDetail>? = listOf()
) : ProductSectionChildItem(childItemType) {

    companion object {
        /**
         * Builds one ProductAddOnDetail per add-on group tag of the product.
         * Falls back to a single "AddOns" group when the product has no add-on group tag.
         */
        fun build(
            productResponse: EcomSyndicateProductLinear,
            variantGroups: List<ProductVariantGroup>?,
            payload: EcomSyndicateLinearResponsePayload?,
            benefits: ProductOfferBenefits?,
            addOnVariants: List<ProductAddOnVariant>?
        ): MutableList<ProductAddOnDetail> {
            // The product's own sku both seeds the variant group build and serves below as the key
            // for the selected variant and the voucher check.
            val productSku = productResponse.sku
            // Step 1: Load all addon variant group data
            val variantGroupsList =
                mutableListOf<ProductSectionVariant?>(
                    ProductSectionVariant.build(
                        productSku,
                        variantGroups
                    )
                )

            // Step 2: for each variantGroup, find the default selected variantGroup item
            variantGroupsList.forEach {
                // The list holds exactly one entry; the selection update runs only when that entry
                // has variant groups, so a product without variants skips it.
                if (it?.productVariantGroups != null) {
                    it.updateVariantSelections(productResponse.sku)
                }
            }

            // Step 3: Get an Addon tag
            // Addon Groups Tag
            var addOns: List<KryptonProductDetailsProductTag>? = null
            // Addon Bundle Badge Tag
            var addonBundleBadge: List<KryptonProductDetailsProductTag>? = null
            // Tags are looked up only when the product lists tag keys. An expanded tag qualifies
            // when its key is among them and its category equals exactly "addon_group" or
            // "addon_badge". A null category never matches.
            if (productResponse.productTags != null) {
                addOns =
                    payload?.expanded?.productTags?.filter { it -> productResponse.productTags.contains(it.key) && it.value?.category.equals("addon_group") }?.values?.map { it }
                addonBundleBadge =
                    payload?.expanded?.productTags?.filter { it -> productResponse.productTags.contains(it.key) && it.value?.category.equals("addon_badge") }?.values?.map { it }
            }

            // Determine AddOns badgeName
            var badgeName: String? = null
            var badgeColor: String? = null
            // Only the first badge tag counts: with two badge tags, the second one's name and
            // color are ignored.
            if (addonBundleBadge?.isNotEmpty() == true) {
                badgeName = addonBundleBadge.first().displayName
                badgeColor = addonBundleBadge.first().color
            }

            // The voucher flag below is true only when this sku appears in the discounted skus of
            // the passed benefits, so a null benefits gives false.
            val savingSkus: List<String>? = benefits?.discountedSkus

            var addOnList: List<KryptonProductDetailsProductTag>? = addOns
            // With no group tag, one placeholder group named "AddOns" is used; it has no uiOrder,
            // so its groupOrder ends up null.
            if (addOnList.isNullOrEmpty()) {
                addOnList = listOf(
                    KryptonProductDetailsProductTag().apply { displayName = "AddOns" }
                )
            }

            // Step 4: Create UI objects to assign to the productAddOnDetail
            val productAddOnDetails = mutableListOf<ProductAddOnDetail>()
            // The variant map is keyed by sku and is null when no variants were passed; if two
            // variants share a sku, the later one replaces the earlier.
            val addOnVaraintProducts = addOnVariants?.let { it.associateBy { it.sku!! } }

            // addOnList is non-null here because the fallback above always fills it.
            addOnList!!.forEach { addOn ->
                val bundleProducts = if (productResponse.isProductIsBundle) {
                    payload?.let {
                        buildAddOnBundleProducts(
                            productResponse,
                            it
                        )
                    }
                } else {
                    null
                }
                // A bundle whose children produce no entries is left out for every group, e.g. a
                // bundle with no child sku groups yields an empty result.
                if (productResponse.isProductIsBundle && bundleProducts.isNullOrEmpty()) {
                    return@forEach
                }
                // selectedVariant is the variant whose sku equals the product's own sku, or null
                // when the map has no such key.
                productAddOnDetails.add(
                    ProductAddOnDetail(
                        variantGroups = variantGroupsList.firstOrNull()?.productVariantGroups,
                        isSelected = false,
                        selectedVariant = addOnVaraintProducts?.get(productResponse.sku),
                        addOnfamilyId = productResponse.familyId,
                        groupName = addOn.displayName,
                        badgeName = badgeName,
                        badgeColor = badgeColor,
                        groupOrder = addOn.uiOrder?.toInt(),
                        productOrder = productResponse.productRank?.toInt(),
                        isVoucherOfferAvailable = savingSkus != null && savingSkus.isNotEmpty() && savingSkus.contains(
                            productResponse.sku
                        ),
                        isBundle = productResponse.isProductIsBundle,
                        addOnVaraintProducts = addOnVaraintProducts,
                        bundleProductsList = bundleProducts
                    )
                )
            }
            return productAddOnDetails
        }

        /**
         * Build add on's bundle child items
         */
        fun buildAddOnBundleProducts(
            productResponse: EcomSyndicateProductLinear,
            ecomSyndicateLinearResponsePayload: EcomSyndicateLinearResponsePayload
        ): MutableList<ProductAddOnDetail> {
            val productAddOnDetails = mutableListOf<ProductAddOnDetail>()
            // bundle child items skus list
            val linearChildItemList =
                productResponse.childItemGroupList?.flatMap { it.skuList }

            // With no child skus there is nothing to build, so an empty list is returned.
            if (linearChildItemList.isNullOrEmpty()) {
                return productAddOnDetails
            }

            // Only expanded child items whose key is one of the bundle's child skus are kept.
            val childLinearResponseList =
                ecomSyndicateLinearResponsePayload.expanded?.childItems?.filter {
                    linearChildItemList?.contains(
                        it.key
                    ) == true
                }?.toMap()

            childLinearResponseList?.let {
                val productVariantOptions =
                    ProductDetail.getProductVatiantOptionsBasedOnFamily(it)

                // Each family is handled once, using its first child as the representative, even
                // when several child skus share the family.
                childLinearResponseList.values.distinctBy { it.familyId }.forEach { childLinear ->
                    if (childLinear == null) {
                        return@forEach
                    }
                    // Every child of the same family becomes a variant, so the family entry can
                    // offer all of its skus.
                    val childLinearEntry =
                        childLinearResponseList.values.filter { it.familyId == childLinear.familyId }
                            .map {
                                buildAddOnVariantProducts(it)
                            }
                    // A family is included only if it has variant options or its representative is
                    // flagged as a bundle. The recursive build gets null payload and benefits, so
                    // these entries fall back to the "AddOns" group, carry no badge and have the
                    // voucher flag false.
                    if (productVariantOptions.containsKey(childLinear.familyId) || childLinear.flags?.isBundle == true) {
                        productAddOnDetails.addAll(
                            build(
                                childLinear,
                                productVariantOptions[childLinear.familyId],
                                null,
                                null,
                                childLinearEntry
                            )
                        )
                    }
                }

                // The flag is set after all families are built, so nested results are marked too.
                productAddOnDetails.forEach { bundle ->
                    bundle.isBundleChild = true
                }
            }

            return productAddOnDetails
        }

        /**
         * Build Addon Varient Object
         */
        fun buildAddOnVariantProducts(
            productResponse: EcomSyndicateProductLinear
        ): ProductAddOnVariant {
            // List, sale and MSRP prices are taken from the section title built from this
            // response.
            val productTitle = ProductSectionTitle.build(productResponse, null)
            val productInventory =
                ProductInventory.build(productResponse.inventory)
            // Arguments are positional, so their order must match the ProductAddOnVariant
            // constructor.
            return ProductAddOnVariant(
                productResponse.sku,
                productResponse.modelCode,
                productResponse.modelName,
                productResponse.productType,
                productResponse.images?.smallImage?.url,
                productInventory,
                productResponse.productDisplayName,
                productTitle.listPrice,
                productTitle.salePrice,
                productTitle.msrpPrice,
                productResponse.familyId
            )
        }
    }

    /**
     * Badging background Color for addon
     */
    fun getBadgeColor(context: Context): Int = if (!badgeColor.isNullOrBlank()) {
        // Color.parseColor throws on strings it cannot read, such as a misspelled color name; any
        // exception falls back to the default color.
        try {
            Color.parseColor(badgeColor)
        } catch (ex: Exception) {
            ContextCompat.getColor(context, R.color.atlantis)
        }
    } else {
        // A null or blank badge color uses the same default as a parse failure.
        ContextCompat.getColor(context, R.color.atlantis)
    }
}
