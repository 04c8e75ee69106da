/*
 * Holds a product page's variant picker as ordered groups of variants, each variant listing the
 * SKUs that carry it, and derives per-variant flags from the current selection. build copies the
 * groups, marks the variants of the starting SKU as selected and computes which variants still
 * form an existing combination. updateVariantCombinationStockAvailablity then reads stock,
 * delivery and price from a SKU-to-ProductDetail map and sets the error flags, relying on those
 * combination flags. getSkuBasedOnSelectedVariants turns a new pick into one SKU, reselecting
 * later groups when needed. All of these change the shared ProductVariant objects in place, and a
 * group at a lower index is treated as the parent of the one after it.
 */
package com.samsung.shop.data.model.pdp

import android.util.Log
import com.obtano.kotlin.deepcopy.annotations.DeepCopy
import com.samsung.shop.utilities.LogTags
import com.samsung.shop.utilities.ProductDetailSectionsType

/**
 * Product page section holding the variant groups; the selected flags on its variants are the
 * state every method here reads and writes.
 */
@DeepCopy
data class ProductSectionVariant(
    override val sectionsType: ProductDetailSectionsType = ProductDetailSectionsType.SECTION_TYPE_PRODUCT_VARIANTS,
    override var isSectionEnabled: Boolean = true,
    var productVariantGroups: List<ProductVariantGroup>
) : ProductSection(sectionsType = sectionsType, isSectionEnabled = isSectionEnabled) {

    /**
     * Builds a new section over copied groups; isSectionEnabled is not passed, so the result takes
     * the default true.
     */
    fun copy() = ProductSectionVariant(
        sectionsType = sectionsType,
        productVariantGroups = productVariantGroups.map { it.copy() }
    )

    /**
     * Picks the SKU for a newly chosen variant from this section's own groups, changing their
     * selected flags as a side effect.
     */
    fun getSkuBasedOnSelectedVariants(productVariant: ProductVariant) =
        getSkuBasedOnSelectedVariants(productVariant, productVariantGroups)

    // Shows the error on the current variant only when none of its child combinations is available,
    // and hides it on the matching child variants in that case.
    fun removeErrorMessagesIfAllChildCombinationsAreNotAvailable(
        variantGroupIndex: Int,
        currentVariant: ProductVariant,
        isOutOfStock: Boolean,
        productFamilyDetails: Map<String, ProductDetail>
    ) {
        // The deepest group has no children to check, so the error for the requested kind is
        // simply shown on the variant.
        if (variantGroupIndex + 1 >= productVariantGroups.size) {
            if (isOutOfStock) {
                currentVariant.displayOutOfStockAvailableError = true
            } else {
                currentVariant.displayDeliveryNotAvailableError = true
            }
            return
        }

        // Only the variants of the next group count as children; deeper groups are not looked at
        // here.
        val childVariantGroup = productVariantGroups[variantGroupIndex + 1]

        var isChildLevelVariantStockIsAvailable = false
        for (variant in childVariantGroup.variantsList) {
            // Child SKUs are the current variant's SKUs, narrowed to parentIntersectedSkus when
            // updateVariantCombinationStockAvailablity filled that list, then intersected with the
            // child's SKUs. Example: current Black {A,B} with parents {A} and child 128 {A,C}
            // gives {A}.
            val childStockIntersection = currentVariant.products.let {
                if(currentVariant.parentIntersectedSkus.isNotEmpty())
                    it.intersect(currentVariant.parentIntersectedSkus).toList()
                else it
            }.intersect(variant.products).toList()

            // isOutOfStock chooses which check and which flag pair this call handles;
            // updateVariantCombinationStockAvailablity makes a separate call for each kind.
            if (isOutOfStock) {
                if (childStockIntersection.isNotEmpty()) {
                    // Any child with a non-empty intersection that is available makes the
                    // result available.
                    isChildLevelVariantStockIsAvailable = isChildLevelVariantStockIsAvailable ||
                        isAnyOneProductIsNotOutOfStock(
                            childStockIntersection,
                            productFamilyDetails
                        )
                }
            } else {
                if (childStockIntersection.isNotEmpty()) {
                    // The helper returns true when some SKU can be delivered, so this becomes true
                    // as soon as any child combination is deliverable.
                    isChildLevelVariantStockIsAvailable = isChildLevelVariantStockIsAvailable ||
                        isAnyOneProductIsNotDeliverable(
                            childStockIntersection,
                            productFamilyDetails
                        )
                }
            }
        }
        // No child combination is available, so the error moves up to the current variant and is
        // hidden on its overlapping children, and only one level shows it. Example: Black {A,B}
        // with children 128 {A} and 256 {B}, both out of stock, keeps the error on Black and
        // clears it on 128 and 256.
        if (!isChildLevelVariantStockIsAvailable) {
            for (variant in childVariantGroup.variantsList) {
                // Unlike the availability check above, this overlap is not narrowed by
                // parentIntersectedSkus.
                val childStockIntersection =
                    currentVariant.products.intersect(variant.products)
                        .toList()

                if (isOutOfStock) {
                    if (childStockIntersection.isNotEmpty()) {
                        // Only children already flagged as unavailable lose their error; available
                        // children are left as they are.
                        if (!variant.isVariantCombinationStockAvailable) {
                            variant.displayOutOfStockAvailableError = false
                        }
                    }
                } else {
                    if (childStockIntersection.isNotEmpty()) {
                        if (!variant.isDeliveryAvailable) {
                            variant.displayDeliveryNotAvailableError = false
                        }
                    }
                }
            }

            if (isOutOfStock) {
                currentVariant.displayOutOfStockAvailableError = true
            } else {
                currentVariant.displayDeliveryNotAvailableError = true
            }
        } else {
            // Some child is available, so the parent's error is hidden and the children keep their
            // own errors. Example: if A is in stock in the case above, Black's error is hidden and
            // 256 keeps its own.
            if (isOutOfStock) {
                currentVariant.displayOutOfStockAvailableError = false
            } else {
                currentVariant.displayDeliveryNotAvailableError = false
            }
        }
    }

    /**
     * Recomputes which variants form an existing combination with the current selection, starting
     * below the given variant's group, or over all groups when it is null.
     */
    fun updateVariantCombinationAvailablity(variant: ProductVariant? = null) =
        updateVariantCombinationAvailablity(variant, productVariantGroups)

    /**
     * Sets stock, delivery and minimum price per variant and then the error flags;
     * isVariantCombinationAvailable must already be current, because later groups only take stock
     * and delivery for variants flagged as combinable.
     */
    fun updateVariantCombinationStockAvailablity(
        productFamilyDetails: Map<String, ProductDetail>,
        variant: ProductVariant? = null
    ) {
        // Maps each group name to the flattened SKUs of its selected variants; groups sharing a
        // name would share one entry.
        val productVariantGroupSelectedSkusMap = mutableMapOf<String, List<String>>()

        // -1 means there is no changed variant, so every group is refreshed; null from
        // findVariantLevelIndex, meaning the variant was not found, makes the whole method do
        // nothing.
        val variantLevelIndex = if (variant == null) {
            -1
        } else {
            findVariantLevelIndex(variant, productVariantGroups)
        }

        if (variantLevelIndex != null) {
            // With a single group each variant stands for its own product, so its first SKU
            // decides stock and delivery directly.
            if (productVariantGroups.size == 1) {
                for (currentVariant in productVariantGroups[0].variantsList) {
                    currentVariant.isVariantCombinationStockAvailable =
                        productFamilyDetails[currentVariant.products[0]]?.isInStockAvailable() ?: false

                    // A missing detail or delivery section leaves isDeliveryAvailable unchanged; a
                    // section not yet updated from the API counts as deliverable.
                    val delivery = productFamilyDetails[currentVariant.products[0]]
                        ?.getProductSectionByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_DELIVERY_DETAILS) as? ProductSectionDelivery
                    delivery?.let {
                        if (delivery.isDeliveryAvaialbleUpdatedFromApi) {
                            currentVariant.isDeliveryAvailable = delivery.isDeliveryAvailable
                        } else {
                            currentVariant.isDeliveryAvailable = true
                        }
                    }

                    currentVariant.skuMinimumPrice =
                        currentVariant.getMinimumPriceForVaraint(productFamilyDetails)

                    // Errors are only raised here, never cleared, so a flag set by an earlier call
                    // stays set.
                    if (!currentVariant.isVariantCombinationStockAvailable) {
                        currentVariant.displayOutOfStockAvailableError = true
                    }
                    if (!currentVariant.isDeliveryAvailable) {
                        currentVariant.displayDeliveryNotAvailableError = true
                    }
                }
                return
            }

            // Example: Color with Black {A,B} selected and Storage with 128 {A,C} selected gives
            // Color -> [A,B] and Storage -> [A,C].
            for (variantGroup in productVariantGroups) {
                val key = variantGroup.variantGroupName
                val value = variantGroup.variantsList.filter { it.selected }
                productVariantGroupSelectedSkusMap[key] = value.map { it.products }.flatten()
            }

            var indexToLoopFrom = variantLevelIndex

            // Without a changed variant the first group has no parents, so each of its variants is
            // available when any of its SKUs is in stock or deliverable.
            if (variantLevelIndex == -1 && productVariantGroups.isNotEmpty()) {
                for (currentVariant in productVariantGroups[0].variantsList) {
                    currentVariant.isVariantCombinationStockAvailable =
                        isAnyOneProductIsNotOutOfStock(
                            currentVariant.products,
                            productFamilyDetails
                        )

                    currentVariant.isDeliveryAvailable =
                        isAnyOneProductIsNotDeliverable(
                            currentVariant.products,
                            productFamilyDetails
                        )
                }
                indexToLoopFrom = 0
            }

            // Only groups after the changed one are refreshed; earlier groups keep their flags.
            for (i in indexToLoopFrom + 1 until productVariantGroups.size) {
                val variantGroup = productVariantGroups[i]

                val currentProductVariantGroupSelectedSkusMap =
                    mutableMapOf<String, List<String>>()

                // Leaves out the group being refreshed, so its own selection does not limit which
                // of its variants fit.
                for ((key, value) in productVariantGroupSelectedSkusMap) {
                    if (key != variantGroup.variantGroupName) {
                        currentProductVariantGroupSelectedSkusMap[key] = value
                    }
                }
                val productVariantGroupSelectedSkusIntersectionList =
                    currentProductVariantGroupSelectedSkusMap.values.toList()

                // Selected SKUs of the groups before i only; they are stored below as
                // parentIntersectedSkus for the child check in
                // removeErrorMessagesIfAllChildCombinationsAreNotAvailable.
                val productVariantGroupsIntersectionList = productVariantGroups
                    .filterIndexed { index, _ -> index < i }
                    .map {
                        it.variantsList.filter { variant ->
                            variant.selected
                        }.map { variant -> variant.products }.flatten()
                    }

                // Folds the lists into one intersection; while the running result is empty, the
                // next list replaces it rather than being intersected. Example with the map above
                // and Storage as group i: only Color remains, giving [A,B].
                var productVariantGroupSelectedSkusIntersection = listOf<String>()
                for (currentIntersectionList in productVariantGroupSelectedSkusIntersectionList) {
                    productVariantGroupSelectedSkusIntersection =
                        if (productVariantGroupSelectedSkusIntersection.isEmpty()) {
                            currentIntersectionList
                        } else {
                            currentIntersectionList.intersect(productVariantGroupSelectedSkusIntersection)
                                .toList()
                        }
                }

                var productVariantGroupsIntersection = mutableListOf<String>()
                for (currentIntersectionList in productVariantGroupsIntersectionList) {
                    productVariantGroupsIntersection =
                        if (productVariantGroupsIntersection.isEmpty()) {
                            currentIntersectionList.toMutableList()
                        } else {
                            currentIntersectionList.intersect(productVariantGroupsIntersection)
                                .toMutableList()
                        }
                }

                // Variants that are not combinable keep their previous stock and delivery flags,
                // while the minimum price is refreshed for every variant.
                for (currentVariant in variantGroup.variantsList) {
                    if (currentVariant.isVariantCombinationAvailable) {
                        val stockAvailableResult =
                            productVariantGroupSelectedSkusIntersection.intersect(currentVariant.products)
                                .toList()
                        currentVariant.parentIntersectedSkus = productVariantGroupsIntersection
                        if (stockAvailableResult.isNotEmpty()) {
                            // Only the first matching SKU decides stock and delivery. Example: 128
                            // {A,C} against [A,B] gives [A], so A's detail is used.
                            currentVariant.isVariantCombinationStockAvailable =
                                productFamilyDetails[stockAvailableResult[0]]?.isInStockAvailable()
                                    ?: false

                            val delivery = productFamilyDetails[stockAvailableResult[0]]
                                ?.getProductSectionByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_DELIVERY_DETAILS) as? ProductSectionDelivery

                            delivery?.let {
                                if (delivery.isDeliveryAvaialbleUpdatedFromApi) {
                                    currentVariant.isDeliveryAvailable =
                                        delivery.isDeliveryAvailable
                                } else {
                                    currentVariant.isDeliveryAvailable = true
                                }
                            }
                        }
                    }
                    currentVariant.skuMinimumPrice =
                        currentVariant.getMinimumPriceForVaraint(productFamilyDetails)
                }
            }

            // Runs from the deepest group up, so a parent handled later in this loop can hide
            // errors its children raised earlier.
            for (i in productVariantGroups.size - 1 downTo 0) {
                val variantGroup = productVariantGroups[i]
                for (variant in variantGroup.variantsList) {
                    if (!variant.isVariantCombinationStockAvailable) {
                        variant.displayOutOfStockAvailableError = true
                        // Called once for each failing variant, with true for stock here and false
                        // below for delivery.
                        removeErrorMessagesIfAllChildCombinationsAreNotAvailable(
                            i,
                            variant,
                            true,
                            productFamilyDetails
                        )
                    }

                    if (!variant.isDeliveryAvailable) {
                        variant.displayDeliveryNotAvailableError = true
                        removeErrorMessagesIfAllChildCombinationsAreNotAvailable(
                            i,
                            variant,
                            false,
                            productFamilyDetails
                        )
                    }
                }
            }
        }
        return
    }

    /**
     * Marks every variant whose SKUs include the given one; nothing is deselected, so earlier
     * selections remain.
     */
    fun updateVariantSelections(sku: String) {
        for (variantGroup in productVariantGroups) {
            for (variant in variantGroup.variantsList) {
                if (variant.products.contains(sku)) {
                    variant.selected = true
                }
            }
        }
    }

    companion object {
        /**
         * Returns null when no groups are given; otherwise it selects the variants of sku in
         * copied groups and computes combination flags with no changed variant, so all groups are
         * refreshed.
         */
        fun build(sku: String, productVariantGroups: List<ProductVariantGroup>?):
                ProductSectionVariant? =
            productVariantGroups?.let {
                val productSectionVariant =
                    ProductSectionVariant(productVariantGroups = productVariantGroups.map { it.copy() })
                productSectionVariant.updateVariantSelections(sku)
                // Only combination flags are set here; stock, delivery, price and error flags come
                // from updateVariantCombinationStockAvailablity.
                productSectionVariant.updateVariantCombinationAvailablity()
                productSectionVariant
            }

        /**
         * Finds the group whose name equals the variant's variantName and that holds a variant
         * with the same variantValue; it compares names and values, not object identity, and
         * returns null for a null variant or no match.
         */
        fun findVariantLevelIndex(
            variant: ProductVariant? = null,
            productVariantGroups: List<ProductVariantGroup>
        ): Int? {
            variant?.let {
                for ((index, variantGroup) in productVariantGroups.withIndex()) {
                    if (variantGroup.variantGroupName.equals(variant.variantName)) {
                        for (currentVariant in variantGroup.variantsList) {
                            if (variant.variantValue.equals(currentVariant.variantValue)) {
                                return index
                            }
                        }
                    }
                }
            }
            return null
        }

        /**
         * Selects the picked variant within its group, then returns the first SKU shared by the
         * selected variants of all groups, or null.
         */
        fun getSkuBasedOnSelectedVariants(
            productVariant: ProductVariant,
            productVariantGroups: List<ProductVariantGroup>
        ): String? {
            // Holds one entry per selected variant, in group order; the index-based steps below
            // read entry i as group i, which holds when each group has exactly one selection.
            val productVariantGroupSelectedSkusList = mutableListOf<List<String>>()

            for (variantGroup in productVariantGroups) {
                if (variantGroup.variantGroupName == productVariant.variantName) {
                    for (variant in variantGroup.variantsList) {
                        variant.selected = variant.variantValue == productVariant.variantValue
                    }
                }
                productVariantGroupSelectedSkusList.addAll(variantGroup.variantsList.filter { it.selected }
                    .map { it.products })
            }

            // With one group the picked variant's first SKU is the answer, so its products must
            // not be empty.
            if (productVariantGroups.size == 1) {
                return productVariant.products[0]
            }

            var intersectionList: List<String> = productVariantGroupSelectedSkusList[0]
            for (productVariantGroupSelectedSkus in productVariantGroupSelectedSkusList) {
                intersectionList = intersectionList.intersect(productVariantGroupSelectedSkus)
                    .toList()
            }

            // Example: Black {A,B} and 128 {A,C} selected gives [A], so A is returned.
            if (intersectionList.isNotEmpty()) {
                return intersectionList[0]
            }

            // With no common SKU, each group after the picked one whose selection no longer fits
            // its parents is moved to a variant that does.
            val variantIndex = findVariantLevelIndex(productVariant, productVariantGroups)
            if (variantIndex != null) {
                // Re-selects variants in the following groups so that the selection still matches a product.
                for (i in variantIndex + 1 until productVariantGroups.size) {

                    // Intersects entries 0..i, the selected path down to group i.
                    var intersectionList: List<String> = productVariantGroupSelectedSkusList[0]
                    for (productVariantGroupSelectedSkus in productVariantGroupSelectedSkusList.subList(
                        1,
                        i + 1
                    )) {
                        intersectionList = intersectionList.intersect(productVariantGroupSelectedSkus)
                            .toList()
                    }
                    if (intersectionList.isEmpty()) {
                        // Uses entries 0..i-1 only, the parent SKUs that group i has to match.
                        var intersectionList: List<String> = productVariantGroupSelectedSkusList[0]

                        for (productVariantGroupSelectedSkus in productVariantGroupSelectedSkusList.subList(
                            1,
                            i
                        )) {
                            intersectionList = intersectionList.intersect(productVariantGroupSelectedSkus)
                                .toList()
                        }

                        val variantGroup = productVariantGroups[i]
                        // Each matching variant in turn clears the group and selects itself, so
                        // the last match stays selected. Example: White {C} picked while 256 {B}
                        // is selected gives parents [C]; 128 {A,C} matches, so 128 becomes
                        // selected and entry i becomes [A,C].
                        for (variant in variantGroup.variantsList) {
                            val stockAvailableResult =
                                intersectionList.intersect(variant.products).toList()
                            if (stockAvailableResult.isNotEmpty()) {
                                variantGroup.variantsList.forEachIndexed { index, item ->
                                    item.selected = false
                                }
                                variant.selected = true
                                val productVariantGroupSelectedSkus = variant.products
                                productVariantGroupSelectedSkusList[i] = productVariantGroupSelectedSkus
                            }
                        }
                    }
                }
                // Rebuilt from the flags, because the reselection above changed them; each group's
                // selections are flattened into one entry.
                val productVariantGroupSelectedSkusList = mutableListOf<List<String>>()
                for (variantGroup in productVariantGroups) {
                    productVariantGroupSelectedSkusList.add(variantGroup.variantsList.filter { it.selected }
                        .map { it.products }.flatten())
                }

                // The list holds the selected SKUs of every group, so this returns the first SKU
                // matching the selection in all groups.
                var intersectionList: List<String> = productVariantGroupSelectedSkusList[0]
                // Example continued: [C] and [A,C] give [C], so C is returned; null follows when
                // even the reselected path has no common SKU.
                for (productVariantGroupSelectedSkus in productVariantGroupSelectedSkusList) {
                    intersectionList = intersectionList.intersect(productVariantGroupSelectedSkus)
                        .toList()
                }
                if (intersectionList.isNotEmpty()) {
                    return intersectionList[0]
                }
            }
            return null
        }

        /**
         * Returns true as soon as one SKU has a delivery section that is either not yet updated
         * from the API or marks delivery available; SKUs without details or section are skipped,
         * and an empty list gives false.
         */
        fun isAnyOneProductIsNotDeliverable(
            skusList: List<String>,
            productFamilyDetails: Map<String, ProductDetail>
        ): Boolean {
            for (sku in skusList) {
                val productDetail = productFamilyDetails[sku] ?: continue

                val delivery = productDetail
                    .getProductSectionByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_DELIVERY_DETAILS) as? ProductSectionDelivery

                if (delivery != null) {
                    if (delivery.isDeliveryAvaialbleUpdatedFromApi) {
                        if (delivery.isDeliveryAvailable) {
                            return true
                        }
                    } else {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * True when at least one SKU's detail reports stock; SKUs missing from the map count as
         * not in stock, and an empty list gives false.
         */
        fun isAnyOneProductIsNotOutOfStock(
            skusList: List<String>,
            productFamilyDetails: Map<String, ProductDetail>
        ): Boolean {
            for (sku in skusList) {
                val productDetail = productFamilyDetails[sku]
                if (productDetail?.isInStockAvailable() == true) {
                    return true
                }
            }
            return false
        }

        /**
         * A variant is combinable when its SKUs meet the common SKUs of the other groups'
         * selections; groups up to the changed variant's group are left untouched, and null from
         * findVariantLevelIndex leaves everything unchanged.
         */
        fun updateVariantCombinationAvailablity(
            variant: ProductVariant? = null,
            productVariantGroups: List<ProductVariantGroup>
        ) {
            val productVariantGroupSelectedSkusMap = mutableMapOf<String, List<String>>()

            var variantLevelIndex: Int? =
                if (variant == null) -1 else findVariantLevelIndex(variant, productVariantGroups)
            if (variantLevelIndex != null) {
                // A single group has no other selection to conflict with, so all its variants are
                // combinable.
                if (productVariantGroups.size == 1) {
                    for (currentVariant in productVariantGroups[0].variantsList) {
                        currentVariant.isVariantCombinationAvailable = true
                    }
                    return
                }

                for (variantGroup in productVariantGroups) {
                    val key = variantGroup.variantGroupName
                    val value = variantGroup.variantsList.filter { it.selected }
                    productVariantGroupSelectedSkusMap[key] = value.map { it.products }.flatten()
                }

                // The first group has no parents, so all its variants are combinable and
                // refreshing starts at group 1.
                if (variantLevelIndex == -1 && productVariantGroups.isNotEmpty()) {
                    for (currentVariant in productVariantGroups[0].variantsList) {
                        currentVariant.isVariantCombinationAvailable = true
                    }
                    variantLevelIndex = 0
                }

                // The !! holds because null was excluded above and -1 was replaced by 0.
                for (i in variantLevelIndex!! + 1 until productVariantGroups.size) {
                    val variantGroup = productVariantGroups[i]

                    val currentProductVariantGroupSelectedSkusMap =
                        mutableMapOf<String, List<String>>()

                    for ((key, value) in productVariantGroupSelectedSkusMap) {
                        if (key != variantGroup.variantGroupName) {
                            currentProductVariantGroupSelectedSkusMap[key] = value
                        }
                    }
                    val productVariantGroupSelectedSkusIntersectionList =
                        currentProductVariantGroupSelectedSkusMap.values.toList()

                    // Same fold as in updateVariantCombinationStockAvailablity: an empty running
                    // result is replaced by the next list.
                    var productVariantGroupSelectedSkusIntersection = listOf<String>()
                    for (currentIntersectionList in productVariantGroupSelectedSkusIntersectionList) {
                        productVariantGroupSelectedSkusIntersection =
                            if (productVariantGroupSelectedSkusIntersection.isEmpty()) {
                                currentIntersectionList
                            } else {
                                currentIntersectionList
                                    .intersect(productVariantGroupSelectedSkusIntersection).toList()
                            }
                    }

                    // Example: with Black {A,B} selected, Storage 128 {A,C} meets it in [A] and
                    // 256 {B} in [B], so both are combinable, while a 512 {D} would not be.
                    for (currentVariant in variantGroup.variantsList) {
                        val stockAvailableResult =
                            productVariantGroupSelectedSkusIntersection.intersect(currentVariant.products)
                                .toList()
                        currentVariant.isVariantCombinationAvailable = stockAvailableResult.isNotEmpty()
                        // Logs at error level for every variant on each refresh.
                        Log.e(
                            LogTags.getTag(),
                            "isVariantCombinationAvailable for ${currentVariant.variantValue} is ${currentVariant.isVariantCombinationAvailable}"
                        )
                    }
                }
            }
            return
        }
    }
}
