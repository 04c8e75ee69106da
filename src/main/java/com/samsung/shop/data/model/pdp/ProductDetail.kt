/*
 * Builds and maintains the ordered sections and promotion list for one product from a catalog
 * response, and answers queries about the user's selections in them. The companion's build fills
 * the basic fields, appends each section type present in AppUtils.getPdpSectionConfiguration and
 * rebuilds promotionList. The createOrUpdate methods later add or replace add-on, gift, care,
 * buy-back and device-offer sections, using promotions found by getPromotionsByType. Lookups take
 * the first section of a type, so each type is kept at most once and is replaced in place by its
 * index. Selection changes update item flags, recompute add-on totals and return the section index
 * to refresh.
 */
package com.samsung.shop.data.model.pdp

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.Log
import com.google.gson.Gson
import com.samsung.ecom.net.ecom.api.model.EcomServiceabilityResponsePayload
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateLinearResponsePayload
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProductExpanded
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProductFlags
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProductLinear
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProductOption
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProductPartnerAttributes
import com.samsung.ecomm.commons.ui.util.ColorCodeMapper
import com.samsung.ecomm.global.`in`.R
import com.samsung.shop.utilities.ProductDetailSectionsChildItemType.CHILD_ITEM_TYPE_ADD_ON_VARIANT_COLOR
import com.samsung.shop.utilities.ProductDetailSectionsChildItemType.CHILD_ITEM_TYPE_VARIANT_COLOR
import com.samsung.shop.utilities.ProductDetailSectionsType
import com.samsung.shop.utilities.ProductInventoryStatus
import com.samsung.shop.utilities.ProductTypes
import com.samsung.shop.utilities.PromotionsType.PROMOTION_CONFIGURATION_ADD_ON
import com.samsung.shop.utilities.PromotionsType.PROMOTION_CONFIGURATION_ADD_ON_SAMSUNG_CARE
import com.samsung.shop.utilities.PromotionsType.PROMOTION_CONFIGURATION_ADD_ON_VOUCHER
import com.samsung.shop.utilities.PromotionsType.PROMOTION_DEVICE_BASED_OFFER
import com.samsung.shop.utilities.AccountStateHelper
import com.samsung.shop.utilities.AnalyticsTracker
import com.samsung.shop.utilities.LogTags
import com.sec.android.milksdk.core.db.helpers.ProductDbHelper
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPrice
import com.sec.android.milksdk.core.db.model.greenDaoModel.FamilyDetail
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product
import com.sec.android.milksdk.core.util.AppUtils
import com.sec.android.milksdk.util.Logger
import java.util.Collections

/**
 * Mutable holder for one product's state. productSections is the shared store that every getter
 * and updater searches by ProductDetailSectionsType, so those getters return null until build or
 * the create methods have added the matching section.
 */
class ProductDetail {

    /**
     * Catalog flags copied from the response in build. ecomFlag drives isProductNotForSale and
     * isStockAvailable, and null flags count as for sale but not purchasable.
     */
    var flags: EcomSyndicateProductFlags? = null

    var modelCode: String? = null
    var modelName: String? = null
    var parentSku: String? = null
    var productDisplayName: String? = null
    var productInventory: ProductInventory? = null
    var productSectionTitle: ProductSectionTitle? = null
    var productType: String? = null
    /**
     * Set from the response in build; reading it on an instance not created by build throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sku: String
    /**
     * Collections.synchronizedList locks the list for each single add, set or removeAt, but not
     * for iteration, so the scanning methods below catch ConcurrentModificationException instead
     * of locking. Indices taken from getProductSectionIndexByType stay valid across add calls
     * because adds append at the end.
     */
    private val productSections: MutableList<ProductSection> =
        Collections.synchronizedList(ArrayList())
    /**
     * Cleared and refilled at the end of build from the response's promotion ids.
     * getPromotionsByType, getPromotionBasedOnDiscountedSku and getDiscountSkusListByPromotionType
     * all read from it.
     */
    var promotionList: MutableList<ProductOfferBenefits> = ArrayList()

    /**
     * Set to "Yes" or "No" by createOrUpdateDeviceBasedOfferSections when a device-based offer
     * with device details exists; otherwise it keeps its current value.
     */
    var pdpDBC: String = "No"
    /**
     * Lowercased Build.BRAND, recorded whenever the device-offer section type is configured, even
     * if no device-offer promotion is found.
     */
    var pdpUserBrand: String = ""

    /**
     * Reset to false and then set by buildPromotionList once any ProductDetailsPromoMessage
     * promotion carries the 20K_Advantage tag.
     */
    var productTag20kEnabled: Boolean = false

    /**
     * Stock check for add-on candidates that compares raw status strings. Only InStock and
     * Preorder pass; a missing inventory or status gives false, so both section builders drop that
     * product.
     */
    fun IsAddOnProductInStock(ecomSyndicateProductLinear: EcomSyndicateProductLinear): Boolean {
        return when (ecomSyndicateProductLinear.inventory?.status) {
            "InStock" -> true
            "Preorder" -> true
            else -> false
        }
    }

    /**
     * Turns a sku-keyed map of candidate products into add-on entries, one family at a time.
     * Variant groups are built per familyId first, and a family is kept only if it has variant
     * groups or its representative product is flagged as a bundle. Callers set every familyId
     * beforehand because the representative choice and the filtering below key on it.
     */
    fun buildAddOnOrGiftProductsBasedOnAvailableVariants(
        products: Map<String, EcomSyndicateProductLinear>,
        ecomSyndicateLinearResponsePayload: EcomSyndicateLinearResponsePayload,
        giftOffer: ProductOfferBenefits?
    ): MutableList<ProductAddOnDetail> {
        val addOnDetailProductsList = arrayListOf<ProductAddOnDetail>()
        val addOnBundleVariant = getProductVatiantOptionsBasedOnFamily(products)
        // Sorting by sku descending before distinctBy keeps, for each family, the product with the
        // greatest sku as its representative. For a family holding skus A1 and B2, B2 is kept.
        val addOnProductsUnique: List<EcomSyndicateProductLinear> = products
            .values.sortedByDescending { it.sku }.distinctBy { it.familyId }
        addOnProductsUnique.forEach { addonProduct ->
            val filteredListAddOnProductList = products.values.filter {
                it.familyId == addonProduct.familyId
            }
            val addOnVariantProductsList: List<ProductAddOnVariant> =
                filteredListAddOnProductList.map {
                    ProductAddOnDetail.buildAddOnVariantProducts(it)
                }
            // Families whose products have no options get no entry in addOnBundleVariant, so a
            // non-bundle family without options is skipped entirely.
            if (addOnBundleVariant.containsKey(addonProduct.familyId) || addonProduct.flags?.isBundle == true) {
                // One build call may yield several entries, hence addAll. giftOffer is the add-on
                // voucher promotion when building add-ons and null when building gifts.
                val productAddOnItem = ProductAddOnDetail.build(
                    addonProduct,
                    addOnBundleVariant[addonProduct.familyId],
                    ecomSyndicateLinearResponsePayload,
                    giftOffer,
                    addOnVariantProductsList
                )
                addOnDetailProductsList.addAll(productAddOnItem)
            }
        }

        return addOnDetailProductsList
    }

    /**
     * Builds or refreshes the add-on overview, content and header sections from the discounted
     * skus of the add-on promotions. Candidates are payload products whose sku either add-on
     * promotion type discounts, that carry no GIFT tag and are in stock or on preorder. Nothing
     * changes when the content type is not configured or no candidate survives, so sections from
     * an earlier call are then left in place.
     */
    fun createOrUpdateAddOnRelatedSections(ecomSyndicateLinearResponsePayload: EcomSyndicateLinearResponsePayload) {

        // only when the add-on content section is configured
        if (AppUtils.getPdpSectionConfiguration()
                .contains(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_ADD_ONS_CONTENT.sectionType)
        ) {

            // voucher promotion for add-ons
            val promoAddOnVoucher = getPromotionsByType(
                PROMOTION_CONFIGURATION_ADD_ON_VOUCHER.promotionTypeIdentifier
            )
            // add-on promotion
            val promoAddOn = getPromotionsByType(
                PROMOTION_CONFIGURATION_ADD_ON.promotionTypeIdentifier
            )
            // Flattened discounted skus of both add-on promotion types. Duplicates do no harm
            // because the list is only used for membership checks.
            val addOnSkusList = getDiscountSkusListByPromotionType(
                listOf(
                    PROMOTION_CONFIGURATION_ADD_ON_VOUCHER.promotionTypeIdentifier,
                    PROMOTION_CONFIGURATION_ADD_ON.promotionTypeIdentifier
                )
            )

            /* bundles use their own sku as familyId */
            ecomSyndicateLinearResponsePayload.products.entries.filter { it.value.isProductIsBundle }
                .forEach { it.value.familyId = it.value.sku }

            /* add-ons without a family use their own sku as familyId */
            ecomSyndicateLinearResponsePayload.products.entries.filter { it.value.familyId == null }
                .forEach { it.value.familyId = it.value.sku }

            // discounted add-on skus that are not gifts and are available
            val addOnProductsList =
                ecomSyndicateLinearResponsePayload.products.entries.filter { addOnSkusList.contains(it.value.sku) }
                    .filterNot { isAddOnContainsGiftTag(it.value) }
                    .filter { IsAddOnProductInStock(it.value) }
                    .associate { it.toPair() }
            // The familyId rewrites above change the payload's product objects in place, and
            // bundles are handled first so each bundle becomes its own family. Without them,
            // distinctBy and groupBy would merge every family-less product under one null key.
            // createOrUpdateGiftSection rewrites the same payload the same way.
            val groupedAddons = buildAddOnOrGiftProductsBasedOnAvailableVariants(
                addOnProductsList, ecomSyndicateLinearResponsePayload, promoAddOnVoucher
            )

            if (groupedAddons.isNotEmpty()) {

                // Indices are read before any add, and adds only append, so these positions stay
                // correct for the set and removeAt calls below.
                val addOnOverviewSectionIndex =
                    getProductSectionIndexByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_ADD_ONS_OVERVIEW)
                val addOnContentSectionIndex =
                    getProductSectionIndexByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_ADD_ONS_CONTENT)
                val addOnHeaderSectionIndex =
                    getProductSectionIndexByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_ADD_ONS_HEADER)
                // Sorting by groupName with nulls last fixes the tab order, because groupBy keeps
                // keys in order of first appearance. Groups named Wearables, null and Audio become
                // the tabs Audio, Wearables, null.
                groupedAddons.sortWith(compareBy(nullsLast<String>()) { addOn: ProductAddOnDetail -> addOn.groupName })
                val addOnDetailProductsListGrouped =
                    groupedAddons
                        .groupBy { it.groupName }
                        .mapValues { it.value.toMutableList() }
                // Within each tab, entries are ordered by addOnfamilyId, again with nulls last;
                // the lists are sorted in place inside the map.
                addOnDetailProductsListGrouped.values.map {
                    it.sortWith(compareBy(nullsLast<String>()) { addOn: ProductAddOnDetail -> addOn.addOnfamilyId })
                }
                // Every tab starts collapsed, and the map is copied into a mutable map when it is
                // handed to the content section.
                val addOnTabs = addOnDetailProductsListGrouped.keys.associate {
                    it to false
                }

                // A voucher promotion takes precedence over a plain add-on promotion. A voucher's
                // discountValue seeds both couponCreditValue and availableCredit, and
                // updateAddOnPriceInfoBasedOnSelection later lowers availableCredit as voucher
                // items are selected; a missing value gives 0. Without any promotion the overview
                // is still built, with no sales pitch.
                val addOnOverviewSection = if (promoAddOnVoucher != null) {
                    ProductSectionAddOnOverview(
                        salesPitch = promoAddOnVoucher.formattedPromoMessage,
                        couponCreditValue = promoAddOnVoucher.discountValue?.toInt()?.toFloat() ?: 0.0F,
                        availableCredit = promoAddOnVoucher.discountValue?.toInt()?.toFloat() ?: 0.0F,
                        isVoucherCouponAvailable = true
                    )
                } else if (promoAddOn != null) {
                    ProductSectionAddOnOverview(
                        salesPitch = promoAddOn.formattedPromoMessage,
                        couponCreditValue = 0.0F,
                        availableCredit = 0.0F,
                        isVoucherCouponAvailable = false
                    )
                } else {
                    ProductSectionAddOnOverview(
                        salesPitch = null,
                        couponCreditValue = 0.0F,
                        availableCredit = 0.0F,
                        isVoucherCouponAvailable = false
                    )
                }

                // Grouping is flagged only when there are at least two tabs. selectedTabIdentifier
                // takes the first key, which exists because groupedAddons is non-empty here. The
                // flat list and the grouped map hold the same entry objects, so a selection flag
                // set through either one is seen by both.
                val addOnContentSection = ProductSectionAddOnContent(
                    addOnDetailProductsListNotGrouped = groupedAddons,
                    maxNoOfItems = AppUtils.defaultMaxNoOfItems(),
                    isTabSectionExpandedMapping = addOnTabs.toMutableMap(),
                    isGroupedByEnabled = addOnDetailProductsListGrouped.size > 1,
                    selectedTabIdentifier = addOnDetailProductsListGrouped.keys.toList()[0],
                    addOnDetailProductsGropuped = addOnDetailProductsListGrouped
                )
                // Replaces the section in place when its type already exists, otherwise appends
                // it; an appended section stays at the end until sortSectionsBasedOnConfig
                // reorders the list.
                if (addOnOverviewSectionIndex == null) {
                    productSections.add(addOnOverviewSection)
                } else {
                    productSections[addOnOverviewSectionIndex] = addOnOverviewSection
                }

                if (addOnContentSectionIndex == null) {
                    productSections.add(addOnContentSection)
                } else {
                    productSections[addOnContentSectionIndex!!] = addOnContentSection
                }

                // The header is shown unless the only tab is named AddOns. Tabs {AddOns} give no
                // header, while {Audio, Wearables} or {AddOns, Audio} give one that lists every
                // tab title.
                if (addOnTabs.isNotEmpty() && (addOnTabs.size != 1 || !addOnTabs.containsKey("AddOns"))) {
                    val addOnHeaderSection = ProductSectionAddOnHeader(
                        headersTitle = addOnTabs.keys.toList()
                    )

                    if (addOnHeaderSectionIndex == null) {
                        productSections.add(addOnHeaderSection)
                    } else {
                        productSections[addOnHeaderSectionIndex!!] = addOnHeaderSection
                    }

                } else if (addOnHeaderSectionIndex != null) {
                    // Removes a header left by an earlier call when the current tabs no longer
                    // need it.
                    removeProductSectionAtIndex(addOnHeaderSectionIndex)
                }
            }
        }
    }

    /**
     * Adds or replaces the assured buy-back section when its type is configured, passing the
     * current sale price and display name to the section's builder.
     */
    fun createOrUpdateAssuredBuyBackSection(ecomSyndicateLinearResponsePayload: EcomSyndicateLinearResponsePayload) {
        if (AppUtils.getPdpSectionConfiguration().contains(
                ProductDetailSectionsType.SECTION_TYPE_PRODUCT_GALAXY_ASSURED.sectionType
            )
        ) {
            val productSectionAssuredIndex =
                getProductSectionIndexByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_GALAXY_ASSURED)

            if (productSectionAssuredIndex != null) {
                val assuredSectionDetail = ProductGalaxyAssuredSection.build(
                    getProductSalePrice(),
                    productDisplayName,
                    ecomSyndicateLinearResponsePayload
                )
                // A null build leaves any existing section untouched instead of removing it.
                if (assuredSectionDetail != null) {
                    productSections[productSectionAssuredIndex!!] = assuredSectionDetail
                }
            } else {
                val assuredSectionDetail = ProductGalaxyAssuredSection.build(
                    getProductSalePrice(),
                    productDisplayName,
                    ecomSyndicateLinearResponsePayload
                )

                if (assuredSectionDetail != null) {
                    productSections.add(assuredSectionDetail)
                }
            }
        }
    }

    /**
     * Builds the section for device based offers, matched against the brand of this device.
     */
    fun createOrUpdateDeviceBasedOfferSections() {
        if (AppUtils.getPdpSectionConfiguration().contains(
                ProductDetailSectionsType.SECTION_TYPE_DEVICE_BASED_OFFER.sectionType
            )
        ) {
            val promoAddOnVoucher = getPromotionsByType(
                PROMOTION_DEVICE_BASED_OFFER.promotionTypeIdentifier
            )
            // The brand is lowercased, and each offer's device brand is lowercased too, so the
            // comparison ignores case.
            val userDevice = android.os.Build.BRAND.toString().lowercase()
            pdpUserBrand = userDevice
            // Without a device-offer promotion, or with one that has no device details, nothing is
            // added and pdpDBC keeps its value. The lookup uses the default isDeviceOffer of
            // false, which has no effect for this type because the coupon test in
            // getPromotionsByType applies only to the two add-on types.
            if (promoAddOnVoucher != null && promoAddOnVoucher.deviceDetails != null) {
                val dbcDeviceList: MutableList<String> = mutableListOf<String>()
                promoAddOnVoucher.deviceDetails?.forEach {
                    val dbcDevice = it.brand.lowercase()
                    dbcDeviceList.add(dbcDevice)
                }
                var deviceOfferSection = ProductSectionDeviceOffer(
                    promotionSalesPitch = promoAddOnVoucher.formattedPromoMessage
                )
                // Only pdpDBC depends on the brand match; the section carries the same sales pitch
                // whether or not this device's brand is listed.
                if (dbcDeviceList.contains(userDevice)) {
                    deviceOfferSection = ProductSectionDeviceOffer(
                        promotionSalesPitch = promoAddOnVoucher.formattedPromoMessage
                    )
                    pdpDBC = "Yes"
                }else{
                    pdpDBC = "No"
                }

                val deviceOfferSectionIndex =
                    getProductSectionIndexByType(ProductDetailSectionsType.SECTION_TYPE_DEVICE_BASED_OFFER)

                // The section is stored only when isSectionEnabled is true. A disabled result is
                // not added and does not replace an existing section.
                if (deviceOfferSection.isSectionEnabled) {
                    if (deviceOfferSectionIndex == null) {
                        productSections.add(deviceOfferSection)
                    } else {
                        productSections[deviceOfferSectionIndex!!] = deviceOfferSection
                    }
                }
            }
        }
    }

    /**
     * Builds or refreshes the gift section from the same add-on promotion skus as
     * createOrUpdateAddOnRelatedSections, but keeps only products tagged GIFT, so a product lands
     * in at most one of the two sections. The title and message come from a GIFT entry in the
     * payload's expanded productTags. Without that entry, or without any in-stock gift, the
     * section is left as it was.
     */
    fun createOrUpdateGiftSection(ecomSyndicateLinearResponsePayload: EcomSyndicateLinearResponsePayload) {
        if (AppUtils.getPdpSectionConfiguration()
                .contains(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_GIFT_SECTION.sectionType)
        ) {

            val addOnSkusList = getDiscountSkusListByPromotionType(
                listOf(
                    PROMOTION_CONFIGURATION_ADD_ON_VOUCHER.promotionTypeIdentifier,
                    PROMOTION_CONFIGURATION_ADD_ON.promotionTypeIdentifier
                )
            )

            /* bundles use their own sku as familyId */
            ecomSyndicateLinearResponsePayload.products.entries.filter { it.value.isProductIsBundle }
                .forEach { it.value.familyId = it.value.sku }

            /* add-ons without a family use their own sku as familyId */
            ecomSyndicateLinearResponsePayload.products.entries.filter { it.value.familyId == null }
                .forEach { it.value.familyId = it.value.sku }


            // discounted add-on skus that carry the GIFT tag and are available
            val addOnProductsList = ecomSyndicateLinearResponsePayload.products.entries
                .filter {
                    addOnSkusList.contains(it.value.sku) && isAddOnContainsGiftTag(
                        it.value
                    )
                }
                .filter { IsAddOnProductInStock(it.value) }
                .associateBy({ it.key }, { it.value })


            // Gifts are built with no promotion, so the builder receives a null offer for them.
            val groupedGiftProducts = buildAddOnOrGiftProductsBasedOnAvailableVariants(
                addOnProductsList, ecomSyndicateLinearResponsePayload, null
            )

            val giftProductHeaderPitch = ecomSyndicateLinearResponsePayload.expanded?.productTags?.get("GIFT")

            if (giftProductHeaderPitch != null && groupedGiftProducts.isNotEmpty()) {

                val addOnContentSectionIndex =
                    getProductSectionIndexByType(
                        ProductDetailSectionsType.SECTION_TYPE_PRODUCT_GIFT_SECTION
                    )
                // Unlike the add-on section, groups are not sorted by name first, so tab order
                // follows the order the builder produced. Entries inside each tab are still sorted
                // by addOnfamilyId with nulls last.
                val addOnDetailProductsListGrouped =
                    groupedGiftProducts
                        .groupBy { it.groupName }
                        .mapValues { it.value.toMutableList() }
                addOnDetailProductsListGrouped.values.map {
                    it.sortWith(compareBy(nullsLast<String>()) { gift: ProductAddOnDetail -> gift.addOnfamilyId })
                }
                val addOnTabs = addOnDetailProductsListGrouped.keys.associate {
                    it to false
                }

                // The first tab is preselected; it exists because groupedGiftProducts is
                // non-empty. Only the first entry of each pitch list is used, and an empty list
                // gives a null message or title.
                val giftContentSection = ProductSectionGift(
                    maxNoOfItems = AppUtils.defaultMaxNoOfItems(),
                    selectedTabIdentifier = addOnDetailProductsListGrouped.keys.toList()[0],
                    sectionMessage = giftProductHeaderPitch.salesPitch.let {
                        if (it.isNotEmpty()) {
                            giftProductHeaderPitch.salesPitch[0]
                        } else {
                            null
                        }
                    },
                    sectionTitle = giftProductHeaderPitch.formattedSalesPitch.let {
                        if (it.isNotEmpty()) {
                            giftProductHeaderPitch.formattedSalesPitch[0]
                        } else {
                            null
                        }
                    },
                    giftDetailProductsListNotGrouped = groupedGiftProducts,
                    giftDetailProductsGropuped = addOnDetailProductsListGrouped,
                    isTabSectionExpandedMapping = addOnTabs.toMutableMap()
                )

                // Same replace-or-append rule as the other sections.
                if (addOnContentSectionIndex == null) {
                    productSections.add(giftContentSection)
                } else {
                    productSections[addOnContentSectionIndex!!] = giftContentSection
                }
            }
        }
    }

    /**
     * Adds or replaces the care section, built from the payload and the care add-on promotion,
     * which may be null. A null build leaves an existing section in place.
     */
    fun createOrUpdateSamsungCareSection(
        ecomSyndicateLinearResponsePayload: EcomSyndicateLinearResponsePayload
    ) {
        if (AppUtils.getPdpSectionConfiguration()
                .contains(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_SAMSUNG_CARE.sectionType)
        ) {
            val samsungCareSectionIndex =
                getProductSectionIndexByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_SAMSUNG_CARE)

            val promoSamsungCare = getPromotionsByType(
                PROMOTION_CONFIGURATION_ADD_ON_SAMSUNG_CARE.promotionTypeIdentifier
            )

            if (samsungCareSectionIndex != null) {
                val samsungCareSection =
                    ProductSamsungCareSection.build(ecomSyndicateLinearResponsePayload, promoSamsungCare)
                if (samsungCareSection != null) {
                    productSections[samsungCareSectionIndex!!] = samsungCareSection
                }
            } else {
                val samsungCareSection =
                    ProductSamsungCareSection.build(ecomSyndicateLinearResponsePayload, promoSamsungCare)
                if (samsungCareSection != null) {
                    productSections.add(samsungCareSection)
                }
            }
        }
    }

    /**
     * Returns the coupon section only while it is marked selected, so callers get null both when
     * the section is absent and when it is not selected.
     */
    fun get20KCouponsIfApplicable(): ProductSection20KCoupons? {
        val productSection20kCoupon =
            getProductSectionByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_20K_ADVANTAGE) as? ProductSection20KCoupons
        return productSection20kCoupon?.let {
            if (it.isSelected)
                productSection20kCoupon
            else
                null
        }
    }

    /**
     * Looks only in the currently selected tab of the add-on content section, so a family listed
     * under another tab gives null.
     */
    fun getAddOnProductDetailFromSelectedGroup(addOnFamilyId: String): ProductAddOnDetail? {
        val productSectionAddOnContent =
            getProductSectionByType(
                ProductDetailSectionsType.SECTION_TYPE_PRODUCT_ADD_ONS_CONTENT
            ) as? ProductSectionAddOnContent
        val addOnProductItemList =
            productSectionAddOnContent?.addOnDetailProductsGropuped?.get(
                productSectionAddOnContent.selectedTabIdentifier
            )
        val data = addOnProductItemList?.find {
            it.addOnfamilyId == addOnFamilyId
        }
        return data
    }

    /**
     * Reads the flat list, so entries from every tab are included. Null means there is no add-on
     * content section; an empty list means the section holds no entries, or no selected ones when
     * isSelected is true.
     */
    fun getAddOnProductDetails(isSelected: Boolean = false): List<ProductAddOnDetail>? {
        val productSectionAddOnContent =
            getProductSectionByType(
                ProductDetailSectionsType.SECTION_TYPE_PRODUCT_ADD_ONS_CONTENT
            ) as? ProductSectionAddOnContent
        return if (productSectionAddOnContent != null) {
            if (isSelected) {
                productSectionAddOnContent.addOnDetailProductsListNotGrouped.filter { it.isSelected }
            } else {
                productSectionAddOnContent.addOnDetailProductsListNotGrouped
            }
        } else {
            null
        }
    }

    /**
     * Returns the voucher's formatted message only while no selected add-on is voucher-eligible.
     * With no add-on content section the selection is null, the loop does nothing, and the message
     * is still returned. With no voucher promotion the result is null.
     */
    fun getAddOnVoucherSalesPitchIfItsNotApplied(): String? {
        val promoAddOnVoucher = getPromotionsByType(
            PROMOTION_CONFIGURATION_ADD_ON_VOUCHER.promotionTypeIdentifier
        )
        return if (promoAddOnVoucher != null) {
            val selectedAddOnProducts = getSelectedAddOnProducts()
            var checkCouponApplicable = false
            selectedAddOnProducts?.forEach {
                if (it.isVoucherOfferAvailable) {
                    checkCouponApplicable = true
                }
            }
            if (!checkCouponApplicable) {
                return promoAddOnVoucher.formattedPromoMessage
            }
            null
        } else
            null
    }

    /**
     * Null unless the buy-back section exists and its isSelected flag is true.
     */
    fun getAssuredBuyBackSelected(): ProductGalaxyAssuredSection? {
        val productSectionSBB =
            getProductSectionByType(
                ProductDetailSectionsType.SECTION_TYPE_PRODUCT_GALAXY_ASSURED
            ) as? ProductGalaxyAssuredSection
        return if (productSectionSBB?.isSelected == true) {
            productSectionSBB
        } else {
            null
        }
    }

    /**
     * Finds the gift family in the selected tab and returns its bundle products, or an empty list
     * when the section, tab or family is not found.
     */
    fun getBundleGiftProductItems(addOnFamilyId: String): List<ProductAddOnDetail> {
        val productSectionGift =
            getProductSectionByType(
                ProductDetailSectionsType.SECTION_TYPE_PRODUCT_GIFT_SECTION
            ) as? ProductSectionGift
        val bundledProducts =
            if (productSectionGift != null) {
                productSectionGift.giftDetailProductsGropuped[productSectionGift.selectedTabIdentifier]
            } else {
                null
            }
        val currentAddOnSelectedProduct = bundledProducts?.find {
            it.addOnfamilyId == addOnFamilyId
        }

        return currentAddOnSelectedProduct?.bundleProductsList ?: emptyList()
    }

    /**
     * Same lookup as getBundleGiftProductItems, but against the selected tab of the add-on content
     * section.
     */
    fun getBundledAddOnProductItems(addOnFamilyId: String): List<ProductAddOnDetail> {
        val productSectionAddOnContent =
            getProductSectionByType(
                ProductDetailSectionsType.SECTION_TYPE_PRODUCT_ADD_ONS_CONTENT
            ) as? ProductSectionAddOnContent
        val bundledProducts =
            if (productSectionAddOnContent != null) {
                productSectionAddOnContent!!.addOnDetailProductsGropuped[productSectionAddOnContent.selectedTabIdentifier]
            } else {
                null
            }
        val currentAddOnSelectedProduct = bundledProducts?.find {
            it.addOnfamilyId == addOnFamilyId
        }

        return currentAddOnSelectedProduct?.bundleProductsList ?: emptyList()
    }

    /**
     * check for isProductNotForSale before buy button click
     *
     * @param context context
     * @return String
     */
    fun getBuyNowText(context: Context): String {

        // Not-for-sale takes precedence over stock state. Otherwise in stock gives buy_now,
        // preorder gives pre_order, and any other or absent status, including a null
        // productInventory, gives notify_me.
        return if (isProductNotForSale()) {
            context.getString(R.string.not_for_sale)
        } else {
            when (productInventory?.status) {
                ProductInventoryStatus.PRODUCT_INVENTORY_STATUS_IN_STOCK -> context.getString(R.string.buy_now)
                ProductInventoryStatus.PRODUCT_INVENTORY_STATUS_PRE_ORDER -> context.getString(R.string.pre_order)
                else -> context.getString(R.string.notify_me)
            }
        }
    }

    /**
     * Returns the voucher discount and its first coupon id, either of which may be null. The whole
     * pair is null when getPromotionsByType finds no qualifying voucher promotion.
     */
    fun getConfiguratorVoucherAddOnDiscountIfApplicable(): Pair<Float?, String?>? {
        val configuratorPromotion =
            getPromotionsByType(
                PROMOTION_CONFIGURATION_ADD_ON_VOUCHER.promotionTypeIdentifier
            )

        return if (configuratorPromotion != null) {
            val couponId =
                if (!configuratorPromotion.coupons.isNullOrEmpty()) {
                    configuratorPromotion.coupons?.get(0)
                } else {
                    null
                }
            val discountValue = configuratorPromotion.discountValue?.toFloat()
            Pair(
                first = discountValue,
                second = couponId
            )
        } else {
            null
        }
    }

    /**
     * Flattens discountedSkus of every promotion whose type is in promotionTypes. Promotions
     * without skus are skipped, and duplicates are kept.
     */
    fun getDiscountSkusListByPromotionType(promotionTypes: List<String>) =
        promotionList.filter {
            promotionTypes.contains(it.promoType)
        }.map {
            it.discountedSkus
        }.filterNotNull().flatten()

    /**
     * Null when there is no exchange section or nothing has been chosen in it.
     */
    fun getExchangePlanSelected(): ExchangeInfoResponse? {
        val productSectionExchange =
            getProductSectionByType(
                ProductDetailSectionsType.SECTION_TYPE_PRODUCT_EXCHANGE
            ) as? ProductSectionExchange
        return productSectionExchange?.selectedExchangeInfo
    }

    /**
     * Returns a promotion message to prompt for a gift only when the gift section exists and no
     * gift is selected. Each gift's addOnVaraintProducts keys are checked against discounted skus:
     * first for a voucher promotion across all gifts, then for a plain add-on promotion. The first
     * match's formatted message is returned straight from the loop.
     */
    fun getGiftSalesPitchIfItsNotApplied(): String? {
        val productSectionGiftIndex =
            getProductSectionIndexByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_GIFT_SECTION)
        return if (productSectionGiftIndex != null) {
            val productSectionGiftSelected =
                productSections[productSectionGiftIndex] as? ProductSectionGift
            if (productSectionGiftSelected != null) {
                val selectedGiftProducts = getSelectedGiftProducts()
                val isGiftsAreSelected = selectedGiftProducts?.isEmpty()?.not() ?: false
                if (!isGiftsAreSelected) {
                    // voucher promotion first
                    productSectionGiftSelected.giftDetailProductsListNotGrouped.forEach {
                        // Gifts without a variant map are skipped rather than ending the search.
                        val giftProductSkus =
                            it.addOnVaraintProducts?.keys?.toList() ?: return@forEach
                        // The non-local return leaves getGiftSalesPitchIfItsNotApplied itself with
                        // the first matching message.
                        getPromotionBasedOnDiscountedSku(
                            PROMOTION_CONFIGURATION_ADD_ON_VOUCHER.promotionTypeIdentifier,
                            giftProductSkus
                        )?.let { promotion ->
                            return promotion.formattedPromoMessage
                        }
                    }

                    // then the add-on promotion
                    productSectionGiftSelected.giftDetailProductsListNotGrouped.forEach {
                        val giftProductSkus =
                            it.addOnVaraintProducts?.keys?.toList() ?: return@forEach
                        getPromotionBasedOnDiscountedSku(
                            PROMOTION_CONFIGURATION_ADD_ON.promotionTypeIdentifier,
                            giftProductSkus
                        )?.let { promotion ->
                            return promotion.formattedPromoMessage
                        }
                    }

                    // Reached only when no promotion of either type discounts any gift sku.
                    null
                } else {
                    null
                }
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * Title of the gift section, or null when there is no gift section.
     */
    fun getGiftSectiontiTitle(): String? {
        return (
            getProductSectionByType(
                ProductDetailSectionsType.SECTION_TYPE_PRODUCT_GIFT_SECTION
            ) as? ProductSectionGift
            )?.sectionTitle
    }

    /**
     * Difference between list and sale price from the title section; for example, 1000 minus 850
     * gives 150. If either price is absent the result is 0, never null.
     */
    fun getProductDiscountPrice(): Float? {
        return productSectionTitle?.msrpPrice?.toFloat()?.let { msrp ->
            productSectionTitle?.salePrice?.toFloat()?.let { msrp - it }
        } ?: 0.0F
    }

    fun getProductMrpPrice(): Float? {
        return productSectionTitle?.msrpPrice
    }

    fun getProductSalePrice(): Float? {
        return productSectionTitle?.salePrice
    }

    /**
     * Searches the sections of the instance passed in, not this one's, and returns the first
     * coupon-type section found, cast to ProductSection20KCoupons.
     */
    fun getProductSection20KCoupons(productDetail: ProductDetail): ProductSection20KCoupons? {

        val productSectionList = productDetail.getProductSections().filter {
            it.sectionsType == ProductDetailSectionsType.SECTION_TYPE_PRODUCT_20K_ADVANTAGE
        }
        return if (productSectionList.isNotEmpty()) productSectionList[0] as ProductSection20KCoupons else null
    }

    /**
     * Returns the first section of the type. It returns null when none matches, or when the list
     * changed during the scan, in which case the exception is logged.
     */
    fun getProductSectionByType(
        sectionsType: ProductDetailSectionsType
    ): ProductSection? {
        return try {
            val productSectionList = productSections.filter { it.sectionsType == sectionsType }
            return if (productSectionList.isNotEmpty()) productSectionList[0] else null
        } catch (e: ConcurrentModificationException) {
            Logger.log(LogTags.getTag(), "getProductSectionByType: ${e.message}")
            null
        }
    }

    /**
     * Returns from inside forEachIndexed as soon as the first match is found. A
     * ConcurrentModificationException during the scan is logged and treated as not found.
     */
    fun getProductSectionIndexByType(sectionsType: ProductDetailSectionsType): Int? {
        try {
            productSections.forEachIndexed { index, productSection ->
                if (productSection.sectionsType == sectionsType) {
                    return index
                }
            }
        } catch (e: ConcurrentModificationException) {
            Logger.log(LogTags.getTag(), "getProductSectionIndexByType: ${e.message}")
        }
        return null
    }

    /**
     * Exposes the live synchronized list rather than a snapshot, so callers see later changes, and
     * iterating it while another thread edits it can throw like the scans here.
     */
    fun getProductSections(): List<ProductSection> {
        return productSections
    }

    /**
     * Finds the first promotion of the given type that discounts at least one of promotionSkus;
     * promotions with null discountedSkus never match. Unlike getPromotionsByType, it applies no
     * coupon rule.
     */
    fun getPromotionBasedOnDiscountedSku(promotionType: String, promotionSkus: List<String>) =
        promotionList.find { promo ->
            promo.promoType.equals(promotionType) && promo.discountedSkus?.filter {
                promotionSkus.contains(it)
            }.isNullOrEmpty() != true
        }

    /**
     * getPromotionsByType
     *
     * Description : Uitility method to check the promotion availblity by type
     */
    fun getPromotionsByType(promotionType: String, isDeviceOffer: Boolean = false): ProductOfferBenefits? {
        // A promotion matches when its type equals promotionType and either the type is neither
        // add-on voucher nor add-on, or the coupon test passes. For the two add-on types without
        // isDeviceOffer, the coupon list must be empty or lack INSTANTREDEMPTION, and a null
        // coupon list fails. Example: an add-on voucher with coupons [INSTANTREDEMPTION] is
        // skipped, while one with [] is returned.
        return promotionList.find {
            it.promoType.equals(promotionType) &&
                (
                    !(
                        it.promoType.equals(
                            PROMOTION_CONFIGURATION_ADD_ON_VOUCHER.promotionTypeIdentifier
                        )
                        ) &&
                        !(
                            it.promoType.equals(
                                PROMOTION_CONFIGURATION_ADD_ON.promotionTypeIdentifier
                            )
                            ) || (
                        if (!isDeviceOffer) {
                            ((it.coupons?.isEmpty() == true || it.coupons?.contains("INSTANTREDEMPTION") == false))
                        } else {
                            // With isDeviceOffer, only add-on promotions whose coupons include
                            // INSTANTREDEMPTION qualify, the reverse of the default case.
                            it.coupons?.contains("INSTANTREDEMPTION") == true
                        }
                        )
                    )
        }
    }

    /**
     * Remaining voucher credit as last computed by updateAddOnPriceInfoBasedOnSelection, or null
     * without an overview section.
     */
    fun getRemainingVoucherCouponAvailable(): Float? {
        val productSectionAddOnsOverView =
            getProductSectionByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_ADD_ONS_OVERVIEW) as? ProductSectionAddOnOverview
        return productSectionAddOnsOverView?.availableCredit
    }

    /**
     * Each plan is passed through copy() before it is returned; the result is null when no care
     * section exists.
     */
    fun getSamsungCarePlans(): List<ProductSamsungCarePlan>? {
        val productSectionSamsungCare =
            getProductSectionByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_SAMSUNG_CARE) as? ProductSamsungCareSection
        return productSectionSamsungCare?.let { mSamsungCare ->
            return mSamsungCare.productSamsungCarePlanList.map {
                it.copy()
            }
        }
    }

    /**
     * Collects selected entries from every tab of the grouped map, not just the selected one. Null
     * means the section is absent or of another class; an empty list means nothing is selected.
     */
    fun getSelectedAddOnProducts(): List<ProductAddOnDetail>? {
        val selectedAddOnList = arrayListOf<ProductAddOnDetail>()
        val productSectionAddOnsContentIndex =
            getProductSectionIndexByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_ADD_ONS_CONTENT)
                ?: return null
        val productSectionAddOnContent =
            productSections.get(productSectionAddOnsContentIndex) as? ProductSectionAddOnContent
                ?: return null
        productSectionAddOnContent.addOnDetailProductsGropuped.forEach {
            val addOnSelectedFromGroups = it.value.filter {
                it.isSelected
            }
            selectedAddOnList.addAll(addOnSelectedFromGroups)
        }
        return selectedAddOnList
    }

    /**
     * Gift counterpart of getSelectedAddOnProducts, with the same meanings for null and an empty
     * list.
     */
    fun getSelectedGiftProducts(): List<ProductAddOnDetail>? {
        val selectedAddOnList = arrayListOf<ProductAddOnDetail>()
        val productSectionGiftSectionContentIndex =
            getProductSectionIndexByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_GIFT_SECTION)
                ?: return null
        val productSectionAddOnContent =
            productSections.get(productSectionGiftSectionContentIndex) as? ProductSectionGift
                ?: return null
        productSectionAddOnContent.giftDetailProductsGropuped.forEach {
            val addOnSelectedFromGroups = it.value.filter {
                it.isSelected
            }
            selectedAddOnList.addAll(addOnSelectedFromGroups)
        }
        return selectedAddOnList
    }

    /**
     * Returns the first selected plan, or null. The section at the found index is cast without a
     * check, so it has to be a care section.
     */
    fun getSelectedSamsungCarePlan(): ProductSamsungCarePlan? {
        val productSectionSamsungCareIndex =
            getProductSectionIndexByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_SAMSUNG_CARE)

        return if (productSectionSamsungCareIndex != null) {
            val productSectionSamsungCareSection =
                productSections[productSectionSamsungCareIndex!!] as ProductSamsungCareSection

            productSectionSamsungCareSection.productSamsungCarePlanList.filter { it.isSelected }.let {
                return if (it.isNotEmpty()) it[0] else null
            }
        } else {
            null
        }
    }

    /**
     * True when any tag equals GIFT ignoring case, such as gift or Gift. Null tags or a null tag
     * list give false.
     */
    fun isAddOnContainsGiftTag(ecomSyndicateProductLinear: EcomSyndicateProductLinear): Boolean {
        val giftTag = ecomSyndicateProductLinear.productTags?.find {
            it?.equals("GIFT", true) == true
        }
        return !(giftTag == null || giftTag == "")
    }

    /**
     * Without a delivery section the result is false. Normally an optional postal code gives true,
     * and a mandatory one gives isDeliveryAvailable. With checkError set and isShowError true,
     * isDeliveryAvailable is returned even when the postal code is optional.
     */
    fun isDeliveryAvailable(checkError: Boolean = false): Boolean {
        val productSectionDelivery =
            getProductSectionByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_DELIVERY_DETAILS) as? ProductSectionDelivery

        return if (productSectionDelivery != null) {
            if (checkError) {
                if (productSectionDelivery.isShowError) {
                    productSectionDelivery.isDeliveryAvailable
                } else {
                    if (productSectionDelivery.isPostalCodeMandatory) {
                        productSectionDelivery.isDeliveryAvailable
                    } else {
                        true
                    }
                }
            } else {
                if (productSectionDelivery.isPostalCodeMandatory) {
                    productSectionDelivery.isDeliveryAvailable
                } else {
                    true
                }
            }
        } else {
            false
        }
    }

    /**
     * Counts preorder as available but ignores flags; isStockAvailable is the variant that also
     * requires ecomFlag.
     */
    fun isInStockAvailable(): Boolean {
        return when (productInventory?.status) {
            ProductInventoryStatus.PRODUCT_INVENTORY_STATUS_IN_STOCK -> true
            ProductInventoryStatus.PRODUCT_INVENTORY_STATUS_PRE_ORDER -> true
            else -> false
        }
    }

    fun isProductIsInPreOrder() =
        productInventory?.status == ProductInventoryStatus.PRODUCT_INVENTORY_STATUS_PRE_ORDER

    /**
     * True only when ecomFlag is explicitly false. Null flags or a null ecomFlag count as for
     * sale.
     */
    fun isProductNotForSale() = flags?.ecomFlag == false

    /**
     * Requires an in-stock or preorder status and an ecomFlag that is explicitly true. Null flags
     * therefore give false here, while isProductNotForSale also gives false for them.
     */
    fun isStockAvailable() =
        if (productInventory?.status == ProductInventoryStatus.PRODUCT_INVENTORY_STATUS_IN_STOCK
            || productInventory?.status == ProductInventoryStatus.PRODUCT_INVENTORY_STATUS_PRE_ORDER
        ) {
            flags?.ecomFlag == true
        } else {
            false
        }

    /**
     * Deselects every add-on, recomputes the overview totals and returns the content section
     * index, or null when there is no content section. The section at that index is cast without a
     * check.
     */
    fun onAddOnCleared(): Int? {
        val productSectionAddOnsContentIndex =
            getProductSectionIndexByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_ADD_ONS_CONTENT)
                ?: return null
        val productSectionAddOnContent =
            productSections.get(productSectionAddOnsContentIndex) as ProductSectionAddOnContent
        // Clearing the flat list is enough because it shares its entry objects with the grouped
        // map that the price calculation reads.
        productSectionAddOnContent.addOnDetailProductsListNotGrouped.forEach {
            it.isSelected = false
        }
        updateAddOnPriceInfoBasedOnSelection()
        return productSectionAddOnsContentIndex
    }

    /**
     * Locks on the list itself, the same monitor the synchronized wrapper uses, so the removal
     * cannot interleave with other single-call list operations.
     */
    fun removeProductSectionAtIndex(index: Int) {
        synchronized(productSections) {
            this.productSections.removeAt(index)
        }
    }

    /**
     * Orders the sections as listed in the PDP section configuration.
     */
    fun sortSectionsBasedOnConfig() {
        // Each configured type string maps to its position; for example, config [A, B, C] gives A
        // 0, B 1 and C 2. A repeated type keeps its last position.
        val sectionConfiguration = AppUtils.getPdpSectionConfiguration()
        val sectionOrder = sectionConfiguration.withIndex().associate { it.value to it.index }
        try {
            // Sections whose type is not configured get a null key and sort last. The sort is
            // stable, so sections [C, X, A] with the config above become [A, C, X]. A
            // ConcurrentModificationException aborts the sort and is only logged.
            productSections.sortWith(compareBy(nullsLast<Int>()) { section: ProductSection ->
                sectionOrder[section.sectionsType?.sectionType]
            })
        } catch (e: ConcurrentModificationException) {
            Logger.log(LogTags.getTag(), "sortSectionsBasedOnConfig: ${e.message}")
        }
    }

    /**
     * update the two section at a single point
     * */
    fun updateAddOnPriceInfoBasedOnSelection(): Int? {
        // Recomputes the overview's count, totals, available credit and extra charge from the
        // selected add-ons. Returns the overview index, or null when either add-on section is
        // absent.
        val productSectionAddOnsOverviewIndex =
            getProductSectionIndexByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_ADD_ONS_OVERVIEW)
                ?: return null
        val productSectionAddOnsContent =
            getProductSectionByType(
                ProductDetailSectionsType.SECTION_TYPE_PRODUCT_ADD_ONS_CONTENT
            ) as?
                ProductSectionAddOnContent
        // Totals use each selected entry's selectedVariant prices across all tabs, and absent
        // prices count as 0.
        if (productSectionAddOnsContent != null) {
            var Mrp = 0.0F
            var SalePrice = 0.0F
            var selectedProductItemsCount = 0
            /* finding number of selected items*/
            productSectionAddOnsContent.addOnDetailProductsGropuped.forEach { (_, u) ->
                val selectedAddonItems = u.filter {
                    it.isSelected
                }

                // For example, selecting A (list 700, sale 600) and B (list 350, sale 300) gives a
                // count of 2, selectedItemsMrpPrice 1050 and selectedItemSalePrice 900.
                selectedAddonItems.forEach {
                    selectedProductItemsCount += 1
                    Mrp += it.selectedVariant?.msrpPrice?.toFloat() ?: 0.0F
                    SalePrice += it.selectedVariant?.salePrice?.toFloat() ?: 0.0F
                }
            }
            val productSectionAddOnOverView =
                productSections[productSectionAddOnsOverviewIndex] as ProductSectionAddOnOverview
            productSectionAddOnOverView.noOfselectedAddons = selectedProductItemsCount
            productSectionAddOnOverView.selectedItemsMrpPrice = Mrp
            productSectionAddOnOverView.selectedItemSalePrice = SalePrice
            /* sale price of the selected items covered by the voucher */
            var TotalSalePriceForWhichDoesTheyGotDiscount = 0.0F
            // Only selected entries flagged isVoucherOfferAvailable count against the voucher;
            // with only A eligible, the covered total is 600.
            productSectionAddOnsContent.addOnDetailProductsGropuped.forEach { (_, u) ->
                val selectedAddonItems = u.filter {
                    it.isSelected && it.isVoucherOfferAvailable
                }

                selectedAddonItems.forEach {
                    TotalSalePriceForWhichDoesTheyGotDiscount +=
                        it.selectedVariant?.salePrice?.toFloat() ?: 0.0F
                }
            }
            // The credit left is couponCreditValue minus the covered total, floored at 0; a 1000
            // credit minus 600 leaves 400.
            productSectionAddOnOverView.availableCredit =
                maxOf(
                    productSectionAddOnOverView.couponCreditValue -
                        TotalSalePriceForWhichDoesTheyGotDiscount,
                    0.0F
                )
            // When the credit is used up, the extra charge is whatever the sale total exceeds the
            // credit. Example: eligible A at 1200 plus B at 300 against a 1000 credit gives 0
            // credit and an extra charge of 1500 minus 1000, which is 500. Without a voucher,
            // couponCreditValue is 0, so this branch charges the full sale total.
            if (productSectionAddOnOverView.availableCredit == 0.0F) {
                productSectionAddOnOverView.extraCharge = maxOf(
                    productSectionAddOnOverView.selectedItemSalePrice -
                        productSectionAddOnOverView.couponCreditValue,
                    0.0F
                )
            } else if (productSectionAddOnOverView.availableCredit <
                productSectionAddOnOverView.couponCreditValue
            ) {
                // When the credit is partly used, only the items the voucher does not cover are
                // charged, so a 900 total with 600 covered gives 300.
                productSectionAddOnOverView.extraCharge = maxOf(
                    productSectionAddOnOverView.selectedItemSalePrice -
                        TotalSalePriceForWhichDoesTheyGotDiscount,
                    0.0F
                )
            } else {
                // When the credit is untouched because no eligible item is selected, the full sale
                // total is charged.
                productSectionAddOnOverView.extraCharge =
                    productSectionAddOnOverView.selectedItemSalePrice
            }
            return productSectionAddOnsOverviewIndex
        }
        return null
    }

    /**
     * Switches the selected tab of the add-on content section and returns its index, or -1 when
     * the section is absent. An unknown group name is stored as given, after which selected-tab
     * lookups find nothing.
     */
    fun updateAddOnTabInContentSection(addOnGroup: String): Int {
        val productSectionAddOnsContentIndex =
            getProductSectionIndexByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_ADD_ONS_CONTENT)
                ?: return -1
        val productSectionAddOnsContent =
            productSections.get(productSectionAddOnsContentIndex) as? ProductSectionAddOnContent

        if (productSectionAddOnsContent != null) {
            productSectionAddOnsContent.selectedTabIdentifier = addOnGroup
        }

        return productSectionAddOnsContentIndex
    }

    /**
     * Stores the chosen bundle items on the matching family in the selected tab and marks it
     * selected, without deselecting other add-ons. Totals are then recomputed, even when no family
     * matched.
     */
    fun updateBundleAddOnProductItemsSelection(
        addOnFamilyId: String,
        bundleProductsList: List<ProductAddOnDetail>
    ) {
        val productBundleAddOnList =
            getProductSectionByType(
                ProductDetailSectionsType.SECTION_TYPE_PRODUCT_ADD_ONS_CONTENT
            ) as? ProductSectionAddOnContent
        if (productBundleAddOnList != null) {
            val addOnProductItemList =
                productBundleAddOnList.addOnDetailProductsGropuped?.get(
                    productBundleAddOnList.selectedTabIdentifier
                )
            val data = addOnProductItemList?.find {
                it.addOnfamilyId == addOnFamilyId
            }
            if (data != null) {
                data.bundleProductsList = bundleProductsList
                data.isSelected = true
            }
            updateAddOnPriceInfoBasedOnSelection()
        }
    }

    /**
     * Selects one gift family in the selected tab, stores its bundle items and deselects every
     * other entry in that tab, so at most one gift per tab stays selected. Gifts in other tabs are
     * not touched.
     */
    fun updateBundleGiftProductItemsSelection(
        giftFamilyId: String,
        bundleProductsList: List<ProductAddOnDetail>
    ) {
        val productGiftSection =
            getProductSectionByType(
                ProductDetailSectionsType.SECTION_TYPE_PRODUCT_GIFT_SECTION
            ) as? ProductSectionGift
        val addOnProductItemList =
            productGiftSection?.giftDetailProductsGropuped?.get(
                productGiftSection.selectedTabIdentifier
            )
        val data = addOnProductItemList?.find {
            it.addOnfamilyId == giftFamilyId
        }
        if (data != null) {
            data.bundleProductsList = bundleProductsList
            data.isSelected = true
        }

        /*deselect all other items*/
        addOnProductItemList?.forEach {
            // This deselection runs even when no family matched, and then every gift in the tab
            // ends up deselected.
            if (it.addOnfamilyId != giftFamilyId) {
                it.isSelected = false
            }
        }
    }

    /**
     * Does nothing without a delivery section; otherwise the section updates itself for the
     * exchange choice.
     */
    fun updateDeliverySectionOnExchangeSelection(isExchangeSelected: Boolean) {
        val productDeliverySection =
            getProductSectionByType(
                ProductDetailSectionsType.SECTION_TYPE_PRODUCT_DELIVERY_DETAILS
            ) as? ProductSectionDelivery
        productDeliverySection?.updateSectionOnExchangeSelection(isExchangeSelected)
    }

    /**
     * Forwards the serviceability response and counCOD to the delivery section with false as the
     * first argument. Does nothing when the section is absent.
     */
    fun updateDeliverySections(
        productResponse: EcomServiceabilityResponsePayload?,
        counCOD: Boolean
    ) {
        val deliverySection =
            getProductSectionByType(
                ProductDetailSectionsType.SECTION_TYPE_PRODUCT_DELIVERY_DETAILS
            ) as? ProductSectionDelivery
        deliverySection?.updateSection(false, productResponse, counCOD)
    }

    /**
     * Stores the device info on the exchange section if one exists; otherwise the value is
     * dropped.
     */
    fun updateExchangeDeviceInfo(productExchangeDeviceInfo: ProductExchangeDeviceInfo) {
        val exchangeSection =
            getProductSectionByType(
                ProductDetailSectionsType.SECTION_TYPE_PRODUCT_EXCHANGE
            ) as? ProductSectionExchange
        exchangeSection?.let {
            it.exchangeDeviceInfo = productExchangeDeviceInfo
        }
    }

    /**
     * Hands the serviceability response to the exchange section if one exists.
     */
    fun updateExchangeSections(productResponse: EcomServiceabilityResponsePayload?) {
        val exchangeSection =
            getProductSectionByType(
                ProductDetailSectionsType.SECTION_TYPE_PRODUCT_EXCHANGE
            ) as? ProductSectionExchange
        exchangeSection?.updateSection(productResponse)
    }

    /**
     * Marks only the plan at position as selected and all others as unselected; for example,
     * position 1 of three plans gives false, true, false. A position outside the list clears every
     * plan. Returns the section index, or null when there is no care section.
     */
    fun updateSamsungCarePlan(position: Int): Int? {
        val productSectionSaumsungCareIndex =
            getProductSectionIndexByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_SAMSUNG_CARE)
                ?: return null

        val productSectionSamsungCareSection =
            productSections[productSectionSaumsungCareIndex] as? ProductSamsungCareSection

        if (productSectionSamsungCareSection != null) {
            var samsungCarPlanCounter = 0

            productSectionSamsungCareSection.productSamsungCarePlanList.forEach {
                it.isSelected = samsungCarPlanCounter == position
                samsungCarPlanCounter += 1
            }
        }

        return productSectionSaumsungCareIndex
    }

    /**
     * Only sections listed by AnalyticsTracker.getStockDependentSectionTypes are changed. When the
     * product is for sale and in stock or on preorder, the delivery section is enabled and every
     * other such section follows isDeliveryAvailable. Otherwise all of them are disabled.
     */
    fun updateSectionDisabledStatus() {
        try {
            productSections.forEach { section ->
                if (AnalyticsTracker.getStockDependentSectionTypes().contains(section.sectionsType)) {
                    // isDeliveryAvailable scans productSections again inside this loop. Both scans
                    // only read the list, so the nested scan does not itself raise the caught
                    // exception.
                    if (!isProductNotForSale() && isInStockAvailable()) {
                        if (section.sectionsType == ProductDetailSectionsType.SECTION_TYPE_PRODUCT_DELIVERY_DETAILS) {
                            section.isSectionEnabled = true
                        } else {
                            section.isSectionEnabled = isDeliveryAvailable()
                        }
                    } else {
                        section.isSectionEnabled = false
                    }
                }
            }
        } catch (e: ConcurrentModificationException) {
            Logger.log(LogTags.getTag(), "updateSectionDisabledStatus: ${e.message}")
        }
    }

    companion object {

        /**
         * Builds a [ProductDetail] object from the given product response and adds the
         * sections enabled in the PDP section configuration.
         * @param productResponse [EcomSyndicateProductLinear] of the product
         * @param ecomSyndicateLinearResponsePayload [EcomSyndicateLinearResponsePayload] holding the expanded data
         * @param familyDetailList List of [FamilyDetail] for the family header
         * @param priceCalculator [CatalogPrice] for the current product
         * @param mainFamilyDetails [Product] whose parent sku and partner attributes are used
         * @return [ProductDetail] object with updated information
         */
        fun build(
            productResponse: EcomSyndicateProductLinear,
            vendors: List<ProductVariantGroup>?,
            ecomSyndicateLinearResponsePayload: EcomSyndicateLinearResponsePayload,
            familyDetailList: List<FamilyDetail>?,
            product: Product?,
            priceCalculator: CatalogPrice?,
            mainFamilyDetails: Product?
        ) = ProductDetail().apply {
            // Basic fields come straight from the response. Sections are then appended in a fixed
            // order, and only sortSectionsBasedOnConfig orders them by configuration.
            sku = productResponse.sku
            modelCode = productResponse.modelCode
            modelName = productResponse.modelName
            productType = productResponse.productType
            productDisplayName = productResponse.productDisplayName
            productInventory =
                ProductInventory.build(productResponse.inventory)
            productSectionTitle = ProductSectionTitle.build(productResponse, priceCalculator)
            flags = productResponse.flags
            // A pincode check is required only when a price record exists and its flag is true.
            val pincodeRequired = priceCalculator?.isPincodeCheckRequired == true

            // Walk-in ordering needs both the product's online-to-offline flag and the app-wide
            // switch.
            val walkInOrder = productResponse.flags.onlineToOffline && AppUtils.isOnlineToOfflineEnabled()

            // A local copy of the mutable property lets the compiler smart-cast it to non-null for
            // the comparison below.
            val productType = productType
            if (productType != null) {
                if (productType == ProductTypes.getSaleProductType()) {

                    // Sale products take their parent sku and partner attributes from
                    // mainFamilyDetails; other product types keep the response's own attributes.
                    parentSku = mainFamilyDetails?.parentSku

                    /*
                 The partner attributes of these products are read from the DB.
                 @param productPartnerAttributes partner attributes stored in the DB for this product
                 */
                    var productPartnerAttributes: EcomSyndicateProductPartnerAttributes? = null
                    val mainFamilyDetailsId = mainFamilyDetails?.productId
                    // DB attributes are loaded only when mainFamilyDetails and its productId are
                    // both present; otherwise productPartnerAttributes stays null.
                    if (mainFamilyDetails != null && mainFamilyDetailsId != null) {
                        productPartnerAttributes =
                            getPartnerAttributesForSaleProducts(mainFamilyDetailsId)
                    }

                    /* if parner attribute is empty, we need to add the details provided from DB */
                    if (productResponse.partnerAttributes == null) {
                        productResponse.partnerAttributes = productPartnerAttributes
                    } else {
                        // When the response already has attributes, these fields are overwritten
                        // with the DB values. If no DB attributes were found, the list fields
                        // become empty lists and images and disclaimer become null, so the
                        // response's own values for these fields are discarded.
                        productResponse.partnerAttributes.apply {
                            features =
                                productPartnerAttributes?.features ?: emptyList()
                            specHighlights =
                                productPartnerAttributes?.specHighlights ?: emptyList()
                            images = productPartnerAttributes?.images
                            fullSpecs =
                                productPartnerAttributes?.fullSpecs ?: emptyList()
                            userManual =
                                productPartnerAttributes?.userManual ?: emptyList()
                            disclaimer =
                                productPartnerAttributes?.disclaimer
                        }
                    }
                }
            }

            /*Build the sections enabled in the section configuration*/

            if (AppUtils.getPdpSectionConfiguration()
                    .contains(
                        ProductDetailSectionsType.SECTION_TYPE_PRODUCT_SALES_PITCH.sectionType
                    ) && AccountStateHelper.getStateCode().equals("0")
            ) {
                // The sales-pitch section also requires AccountStateHelper to report state code
                // "0", besides being configured. A null build adds nothing.
                val fireServiceInfoCall = ProductSectionSalesPitch.build(productResponse)
                if (fireServiceInfoCall != null) {
                    this.productSections.add(fireServiceInfoCall)
                }
            }

            if (AppUtils.getPdpSectionConfiguration()
                    .contains(
                        ProductDetailSectionsType.SECTION_TYPE_PRODUCT_FAMILY_HEADER.sectionType
                    )
            ) {

                val fireFamilyHeaderCall =
                    ProductSectionFamilyHeader.build(familyDetailList, product)

                if (fireFamilyHeaderCall != null) {
                    this.productSections.add(fireFamilyHeaderCall)
                }
            }

            if (AppUtils.getPdpSectionConfiguration()
                    .contains(
                        ProductDetailSectionsType.SECTION_TYPE_PRODUCT_FAMILY_CONTENT.sectionType
                    )
            ) {
                val fireFamilyContentCall = ProductSectionFamilyContent.build(productResponse)
                if (fireFamilyContentCall != null) {
                    this.productSections.add(fireFamilyContentCall)
                }
            }

            if (AppUtils.getPdpSectionConfiguration().contains(
                    ProductDetailSectionsType
                        .SECTION_TYPE_PRODUCT_OFFERS_BENEFITS_CONTENT.sectionType
                )
            ) {
                val fireOffersBenefitsCall =
                    ProductSectionOffersAndBenefits.build(
                        productResponse,
                        ecomSyndicateLinearResponsePayload.expanded
                    )

                if (fireOffersBenefitsCall != null) {
                    this.productSections.add(fireOffersBenefitsCall)
                }
            }

            if (AppUtils.getPdpSectionConfiguration().contains(
                    ProductDetailSectionsType.SECTION_TYPE_PRODUCT_EXCHANGE.sectionType
                )
            ) {
                val fireExchangeCall =
                    ProductSectionExchange.build(
                        productResponse,
                        ecomSyndicateLinearResponsePayload.expanded
                    )

                if (fireExchangeCall != null) {
                    this.productSections.add(fireExchangeCall)
                }
            }

            // cancellation returns and warranty polcy

            if (AppUtils.getPdpSectionConfiguration().contains(
                    ProductDetailSectionsType.SECTION_TYPE_PRODUCT_CANCELLATION_RETURNS_WARRANTY_POLCIY.sectionType
                )
            ) {
                val fireReturnsPolicyCall =
                    ProductSectionCancellationReturnsAndWarranty.build(
                        AppUtils.getPdpSectionCancellationContent(),
                        AnalyticsTracker.getReturnPolicyDetails(priceCalculator)
                    )

                // Unlike most sections, this one and the delivery section below are appended
                // without a null check.
                this.productSections.add(fireReturnsPolicyCall)
            }

            if (AppUtils.getPdpSectionConfiguration().contains(
                    ProductDetailSectionsType.SECTION_TYPE_PRODUCT_DELIVERY_DETAILS.sectionType
                )
            ) {

                this.productSections.add(
                    ProductSectionDelivery.build(
                        productResponse,
                        ecomSyndicateLinearResponsePayload,
                        pincodeRequired,
                        walkInOrder

                    )
                )
            }

            if (AppUtils.getPdpSectionConfiguration()
                    .contains(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_VARIANTS.sectionType)
            ) {

                // Variant tabs are built from the vendors passed in, keyed by this product's sku.
                val fireFamilyTabsCall = ProductSectionVariant.build(productResponse.sku, vendors)

                if (fireFamilyTabsCall != null) {
                    this.productSections.add(fireFamilyTabsCall)
                }
            }

            if (AppUtils.getPdpSectionConfiguration().contains(
                    ProductDetailSectionsType
                        .SECTION_TYPE_PRODUCT_PRODUCT_SPEC_CONTENT.sectionType
                )
            ) {
                val fireSpecsCall = ProductSectionSpecContent.build(productResponse)

                if (fireSpecsCall != null) {
                    this.productSections.add(fireSpecsCall)
                }
            }

            // Promotions are built last; buildPromotionList also resets and recomputes
            // productTag20kEnabled on this instance.
            val buildPromotionlist = buildPromotionList(
                linear = productResponse,
                ecomSyndicatePromotions = ecomSyndicateLinearResponsePayload.expanded,
                this
            )

            // Clearing first keeps promotionList equal to this build's promotions only.
            this.promotionList.clear()
            this.promotionList.addAll(buildPromotionlist)
        }

        /** getPartnerAttributesForSaleProducts
         *
         * description : Fetch the partner attributes from the DB from the productid
         * */
        fun getPartnerAttributesForSaleProducts(productId: String): EcomSyndicateProductPartnerAttributes? {
            // Returns the DB record's partnerAttributes JSON parsed with Gson, or null when there
            // is no record or no JSON. Any exception, malformed JSON included, is logged and also
            // yields null.
            val dbData = ProductDbHelper.getInstance().getProductPartnerAttributes(productId)

            return try {
                if (dbData != null) {
                    dbData.partnerAttributes?.let {
                        Gson().fromJson(
                            it,
                            EcomSyndicateProductPartnerAttributes::class.java
                        )
                    }
                } else {
                    null
                }
            } catch (e: Exception) {
                Log.d(LogTags.getTag(), "getPartnerAttributesForSaleProducts Failed - ${e.message}")
                return null
            }
        }

        private fun buildPromotionList(
            linear: EcomSyndicateProductLinear,
            ecomSyndicatePromotions: EcomSyndicateProductExpanded,
            detail: ProductDetail
        ): List<ProductOfferBenefits> {

            // Resolves each promotion id of the product against the expanded payload's promotions
            // map and wraps it as a ProductOfferBenefits, keeping the product's id order.
            val promotionList: MutableList<ProductOfferBenefits> = arrayListOf()
            with(detail) {
                productTag20kEnabled = false
                linear.promotionIdList?.forEach {
                    // Ids absent from the expanded promotions are skipped.
                    val promotionObj = ecomSyndicatePromotions.promotions[it] ?: return@forEach
                    ProductOfferBenefits.build(
                        promotionItem = promotionObj,
                        tag = null,
                        salesPitch = null,
                        formattedPromoMessage = if (promotionObj.formattedSalesPitch?.isEmpty() == false) {
                            // Only the first formatted pitch and the first plain pitch are kept;
                            // an empty or null list gives null.
                            promotionObj.formattedSalesPitch[0]
                        } else {
                            null
                        },
                        promoMessage = if (promotionObj.salesPitch?.isEmpty() == false) {
                            promotionObj.salesPitch[0]
                        } else {
                            null
                        }
                    ).also { promotionList.add(it) }
                    // Once one ProductDetailsPromoMessage promotion has the 20K_Advantage tag, the
                    // guard keeps later promotions from clearing the flag. Promotions of other
                    // types never set it.
                    if (promotionObj.type == "ProductDetailsPromoMessage"
                        && !productTag20kEnabled) {
                        productTag20kEnabled = promotionObj.productTags?.filter {
                            it == "20K_Advantage"
                        }?.isNotEmpty() ?: false
                    }
                }
            }

            return promotionList
        }

        /**
         * Builds the variant groups from the options of the given family detail
         * @param familyDetailList [FamilyDetail] of the current product
         * @param keyProductSku sku of the current product
         */
        fun getProductVatiantOptionsFromFamilyDetail(
            familyDetailList: FamilyDetail?,
            keyProductSku: String,
            isNewCopyRightVersionTrue: Boolean = false
        ): List<ProductVariantGroup>? {

            // Maps each option of the family detail to one ProductVariant, then drops repeats of
            // the same name and value, keeping the first. The rest are grouped by name into
            // ProductVariantGroup in order of first appearance. The result is null when the family
            // detail or its options list is null.
            return familyDetailList?.optionsList?.map { options ->

                /* getting variant type */
                val variantType =
                    ProductVariant.getVariantType(options.optionsItemColorCode, isNewCopyRightVersionTrue)

                // Only colour-type variants get a colour. Color.parseColor accepts forms such as
                // #RRGGBB and throws IllegalArgumentException for an unrecognised string.
                val contextGiven = when (variantType) {
                    CHILD_ITEM_TYPE_VARIANT_COLOR, CHILD_ITEM_TYPE_ADD_ON_VARIANT_COLOR -> {
                        if (options.optionsItemColorCode.isNullOrEmpty()) {
                            null
                        } else {
                            Color.parseColor(
                                options.optionsItemColorCode
                            )
                        }
                    }
                    else -> {
                        null
                    }
                }

                ProductVariant(
                    childItemType = variantType,
                    variantName = options.optionsOption,
                    variantValue = options.optionsItem,
                    variantColor = contextGiven,
                    products = options.optionsProductList.mapTo(mutableListOf()) {
                        it.optionsProductValue
                    }
                )
            }?.let { productVariantList ->
                productVariantList.distinctBy {
                    // Example: options Colour/Black, Colour/Black and Storage/128 reduce to
                    // Colour/Black and Storage/128, which give the groups Colour and Storage.
                    listOf(it.variantName, it.variantValue)
                }.toMutableList().groupBy { it.variantName }.entries.map {
                    ProductVariantGroup(
                        variantsList = it.value, variantGroupName = it.key
                    )
                }
            }
        }

        /**
         * Builds variant groups per familyId from a sku-keyed product map, ignoring bundles. Each
         * option pair (type_name, value) in a family becomes one ProductVariant that lists every
         * sku carrying it, and variants are grouped by type name. Families with no options, and
         * products with a null familyId, get no entry, which is how
         * buildAddOnOrGiftProductsBasedOnAvailableVariants tells option-less families apart.
         */
        fun getProductVatiantOptionsBasedOnFamily(ecomSyndicateLinearResponsePayload: Map<String, EcomSyndicateProductLinear>): Map<String, List<ProductVariantGroup>> {
            val productsList = ecomSyndicateLinearResponsePayload.values.toList()
            val productVariantGroups: MutableMap<String, List<ProductVariantGroup>> =
                mutableMapOf()


            if (productsList.isNotEmpty()) {

                // Bundles never get variant groups here.
                val productsToBuildVariants = productsList.filter {
                    !it.isProductIsBundle
                }

                val groupedProducts = productsToBuildVariants.groupBy { it.familyId }
                val groupedProductSkusInFamilies = groupedProducts.mapValues { it.value.map { it.sku } }
                for (familyId in groupedProductSkusInFamilies.keys) {
                    // Null family ids are skipped, so such products get no variants.
                    if (familyId == null) continue
                    val productSkus = groupedProductSkusInFamilies[familyId] ?: continue
                    val productVariantListBasedOnFamilyId: MutableList<ProductVariant> = mutableListOf()
                    val productOptionsTotalz: MutableList<EcomSyndicateProductOption> = mutableListOf()
                    for (productsku in productSkus) {
                        // Each product is looked up again by its sku, so a sku that is not a key
                        // of the map, or a product without options, is skipped.
                        val currentproduct = ecomSyndicateLinearResponsePayload[productsku]
                        // apply writes the owning sku onto each option object, changing the
                        // payload's options in place. That lets the sku be collected after the
                        // options are pooled across the family.
                        val productOptionz = currentproduct?.options?.map { it.apply { it.sku = productsku } } ?: continue
                        // Repeats of the same type and value within one product are dropped, so a
                        // sku is listed at most once per variant.
                        val productOptions = productOptionz.distinctBy {
                            listOf(it.type_name, it.value)
                        }.toList()
                        productOptionsTotalz.addAll(productOptions)
                    }

                    /* check the same family product duplicates here */
                    val group = productOptionsTotalz.groupBy {
                        // Pools options by (type_name, value) across the family. Example: sku S1
                        // with color/black and storage/128, and S2 with color/black and
                        // storage/256, give variants Color black [S1, S2], Storage 128 [S1] and
                        // Storage 256 [S2], grouped into Color and Storage.
                        Pair(it.type_name, it.value)
                    }.entries
                    val productVariantListBasedOnFamilyIdt = group.map {
                        // The variant type is derived from the option's type name, whereas the
                        // family-detail path passes a colour code.
                        val variantType = ProductVariant.getVariantType(it.key.first, true)

                        val  colorCodeToDisplay = when (variantType) {
                            CHILD_ITEM_TYPE_VARIANT_COLOR, CHILD_ITEM_TYPE_ADD_ON_VARIANT_COLOR -> {
                                // Colour variants take their display colour from ColorCodeMapper
                                // using the option value; other types get null.
                                ColorCodeMapper.getInstance().getColorCode(it.key.second)
                            }
                            else -> {
                                null
                            }
                        }

                        // Only the first character of the type name is title-cased, so color
                        // becomes Color and the rest is kept as it is.
                        ProductVariant(
                            childItemType = variantType,
                            variantName = it.key.first.replaceFirstChar { it.titlecase() },
                            variantValue = it.key.second,
                            variantColor = colorCodeToDisplay,
                            products = it.value.mapTo(mutableListOf()) { it.sku }
                        )
                    }
                    productVariantListBasedOnFamilyId.addAll(productVariantListBasedOnFamilyIdt)
                    /* creating grouped vairant list based on the grouped product familes */
                    val productVariantGroupedByVarientNamesBasedOnFamilyId = productVariantListBasedOnFamilyId.groupBy { it.variantName }
                    /* making those grouped vairant list a member of ProductvariantGroup*/
                    val productVariantGroupsBasedOnFamilyId = productVariantGroupedByVarientNamesBasedOnFamilyId.entries.map {
                        ProductVariantGroup(
                            variantsList = it.value, variantGroupName = it.key
                        )
                    }
                    // An option-less family produces an empty list and is left out of the result
                    // map.
                    if (productVariantListBasedOnFamilyId.isNotEmpty()) {
                        productVariantGroups.set(familyId, productVariantGroupsBasedOnFamilyId)
                    }
                }
            }

            return productVariantGroups
        }
    }
}
