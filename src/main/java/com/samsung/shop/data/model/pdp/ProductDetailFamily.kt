/*
 * Builds and holds the product details of one product family, keyed by sku, along with the sku
 * chosen as primary. The build step makes a ProductDetail for each requested sku found in the
 * syndicate payload. It then filters the skus against the variant groups and picks the primary by
 * price and stock. Finally it refreshes the stock view of that primary's variant section. Callers
 * then push delivery and exchange serviceability, add-on responses and exchange device info into
 * the held details. They do this through the update methods, which change the entries in place.
 */
package com.samsung.shop.data.model.pdp

import android.util.Log
import com.samsung.ecom.net.ecom.api.model.EcomServiceabilityResponsePayload
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateLinearResponsePayload
import com.samsung.shop.data.model.pdp.response.AddOnProductsResponse
import com.samsung.shop.utilities.LogTags
import com.samsung.shop.utilities.ProductDetailSectionsType
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPrice
import com.sec.android.milksdk.core.db.model.greenDaoModel.FamilyDetail
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product

/**
 * The map holds only skus the payload returned details for, and primarySku is where the getters
 * fall back.
 */
data class ProductDetailFamily(var productFamilyDetails: MutableMap<String,
        ProductDetail> = mutableMapOf(), var primarySku: String) {

    companion object {
        /**
         * Each sku gets its first matching catalog price and first matching product, or null when
         * none matches. If the payload's products are null or empty, the result is an empty family
         * whose primary is keyProductSku.
         */
        fun build(
            skusList: List<String>,
            ecomSyndicateLinearResponsePayload: EcomSyndicateLinearResponsePayload,
            variantGroups: List<ProductVariantGroup>?,
            primarySKUProduct: Product,
            familyDetails: List<FamilyDetail>?,
            catalogPriceList: List<CatalogPrice>,
            productsList: List<Product>
        ):ProductDetailFamily {
            val productFamilyDetails : MutableMap<String, ProductDetail> = mutableMapOf()
            ecomSyndicateLinearResponsePayload.products?.let {
                if (it.isNotEmpty()) {
                    skusList.forEach { sku ->
                        ecomSyndicateLinearResponsePayload.products[sku]?.run {
                            val skuCatalogPrices = catalogPriceList.filter { catalog -> catalog.sku == sku }
                            val product = productsList.filter { it.productId == sku }
                            val productDetail = ProductDetail.build(this,
                                variantGroups, ecomSyndicateLinearResponsePayload,
                                familyDetails, primarySKUProduct,
                                skuCatalogPrices.firstOrNull(), product.firstOrNull()
                            )
                            productFamilyDetails[sku] = productDetail
                        } ?: Log.e(LogTags.tag(), "Product section builder sku details not found in the api response - $sku")

                    }
                    val productfamilySkusAfterCheck = removeSkusIfNotInVariantGroups(variantGroups, skusList)
                    var activePrimarySku = findPrimarySkuBasedOnAvailablity(productFamilyDetails,
                        primarySKUProduct.keyProductSku, productfamilySkusAfterCheck)
                    // This runs only when the chosen primary has a built detail with a variant
                    // section. That section receives the whole map so it can read the other skus'
                    // details.
                    productFamilyDetails[activePrimarySku]?.run {
                        (productFamilyDetails[activePrimarySku]?.getProductSectionByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_VARIANTS)
                                as? ProductSectionVariant)?.run {
                            this.updateVariantCombinationStockAvailablity(productFamilyDetails)
                        }
                    }
                    return ProductDetailFamily(productFamilyDetails, activePrimarySku)
                }
            }
            return ProductDetailFamily(productFamilyDetails, primarySKUProduct.keyProductSku)
        }

        // Keeps only the skus that appear among the variant products of every variant group
        fun removeSkusIfNotInVariantGroups(variantGroups: List<ProductVariantGroup>?, skus: List<String>?): List<String> {
            // A null or empty group list keeps every sku, because all() is true on an empty list.
            // A null sku list yields an empty list.
            return skus?.filter { sku ->
                val skuExistsInAllVariantGroups = variantGroups?.all { variantGroup ->
                    variantGroup.variantsList.map { it.products }.flatten().contains(sku)
                } ?: true
                skuExistsInAllVariantGroups
            } ?: mutableListOf()
        }

        /**
         * Example: primary A is not among the checked skus B and C, whose sale prices are 100 and
         * 200. The sorted keys are C then B, so C becomes the candidate. If C is out of stock and
         * B is in stock, B is returned; if neither is in stock, C is returned.
         */
        fun findPrimarySkuBasedOnAvailablity(
            productFamilyDetails: MutableMap<String, ProductDetail>,
            sku: String,
            productfamilySkusAfterCheck: List<String>
        ): String {
            var activePrimarySku: String = sku

            // Candidates are the built skus, highest sale price first.
            val productSkuBySalePrice = productFamilyDetails.keys.sortedWith(
                SalePriceDescendingComparator(productFamilyDetails))

            // Only the first match is taken, which is the dearest checked sku.
            if(!productfamilySkusAfterCheck.contains(sku)){
                productSkuBySalePrice.forEach { familySku ->
                    if (productfamilySkusAfterCheck.contains(familySku) && activePrimarySku == sku)
                        activePrimarySku = familySku
                }
            }
            // An in-stock candidate is kept even when a dearer checked sku is also in stock.
            if(productFamilyDetails[activePrimarySku]?.isStockAvailable() == true)
                return activePrimarySku
            else{
                productSkuBySalePrice.forEach {
                    if(productfamilySkusAfterCheck.contains(it)){
                        if(productFamilyDetails[it]?.isStockAvailable() == true) {
                            return it
                        }
                    }
                }
            }
            // This is reached when no checked sku is in stock. The result may be a sku with no
            // built detail.
            return activePrimarySku
        }

    }

    fun getProductDetailFamilySkus(): List<String> {
        return productFamilyDetails.keys.toList()
    }

    fun getProductDetailsBySku(sku: String): ProductDetail? {
        return productFamilyDetails[sku]
    }

    fun getPrimarySkuProductDetail(sku: String?): ProductDetail?{
        // The fallback also covers a non-null sku with no entry, so an unknown sku returns the
        // primary's detail.
        return sku?.run { getProductDetailsBySku(sku) } ?: getProductDetailsBySku(primarySku)
    }


    /**
     * Each listed sku is matched to the first payload whose nested sku equals it. Skus without a
     * match or without a detail stay unchanged.
     */
    fun updateProductDeliveryAndExchangeSections(skuList: List<String>, ecomDeliveryResponse: List<EcomServiceabilityResponsePayload>?) {
        skuList.forEach { sku->
            if(ecomDeliveryResponse != null){
                ecomDeliveryResponse.find { it.getkartRocketResponsePayload()?.sku.equals(sku) }
                    ?.let { ecomResponsePayload ->
                        productFamilyDetails[sku]?.let { productDetail ->
                            productFamilyDetails[sku]?.updateDeliverySections(ecomResponsePayload, productDetail.isProductIsInPreOrder())
                            productFamilyDetails[sku]?.updateExchangeSections(ecomResponsePayload)
                        }
                    }
            } else {
                // With no response, every family entry is updated with null, not only the listed
                // skus. Nothing runs when skuList is empty.
                productFamilyDetails.forEach { (sku, product) ->
                    productFamilyDetails[sku]?.updateDeliverySections(null, product.isProductIsInPreOrder())
                    productFamilyDetails[sku]?.updateExchangeSections(null)
                }
            }
        }
    }

    /**
     * Only skus with an entry in the response's skus map are touched. For those, the sections are
     * updated in this order, with the device-based offers step last and taking no response data.
     */
    fun updateAddOnsAndPlans(addOnProductsResponse: AddOnProductsResponse) {
        getProductDetailFamilySkus().forEach { sku ->
            val productDetail = getProductDetailsBySku(sku)
            addOnProductsResponse.skus[sku]?.run {
                productDetail?.createOrUpdateSamsungCareSection(this)
                productDetail?.createOrUpdateAssuredBuyBackSection(this)
                productDetail?.createOrUpdateGiftSection(this)
                productDetail?.createOrUpdateAddOnRelatedSections(this)
                productDetail?.createOrUpdateDeviceBasedOfferSections()
            }

        }
    }

    /**
     * Every detail in the family receives the same exchange device info.
     */
    fun updateExchangeDeviceInfo(productExchangeDeviceInfo: ProductExchangeDeviceInfo) {
        this.productFamilyDetails.values.forEach { productDetail ->
            productDetail.updateExchangeDeviceInfo(productExchangeDeviceInfo)
        }
    }
}
