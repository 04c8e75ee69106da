package com.zendevia.shopping

import com.zendevia.common.product.CurrencyCode
import com.zendevia.common.product.Money
import com.zendevia.common.product.Product
import com.zendevia.common.product.ProductImage
import com.zendevia.common.product.ProductUnit
import com.zendevia.common.product.ProductUnitOption

interface ProductHydrator {
    /**
     * Hydrates the product with the given [productId]. This method can be used to hydrate a product or
     * modify it as needed.
     *
     * @param productId The unique identifier of the product.
     * @param builderBlock A lambda expression that configures the [Product] properties for the given [productId].
     */
    fun hydrate(productId: String, builderBlock: ProductBuilder.() -> ProductBuilder)

    /**
     * Completes and returns the hydrated products.
     *
     * @return A list of hydrated [Product] instances.
     */
    fun completeHydration(): List<Product>

    class ProductBuilder(internal var product: Product) {

        /**
         * Adds a product unit (variant) to the product.
         *
         * @param variant The [ProductUnit] to add as a product variant.
         */
        fun addVariant(variant: ProductUnit) = this.apply {
            // Reuse a product image with the same URL as the variant's image, or add a new one
            val newImageUrl = variant.image

            var matchingImage: ProductImage? = newImageUrl?.let { imageUrl ->
                product.images.firstOrNull { it.url == imageUrl.url }
            }

            if (matchingImage == null && newImageUrl != null) {
                // The new image gets a generated id; its position is the count of units images plus
                // one, so with three variants already added the new image gets position 4.
                matchingImage = ProductImage(newImageUrl.url, product.unitsImages.size + 1)
                product = product.copy(images = product.images + matchingImage)
            }

            // A null is appended for a variant without an image, which keeps unitsImages the same
            // length as units.
            product = product.copy(unitsImages = product.unitsImages + matchingImage)
            val transformedVariant = variant.copy(image = matchingImage)

            // Add the transformed variant to the product
            product = product.copy(units = product.units + transformedVariant)
        }


        /**
         * Sets the allowed variant options for the product.
         *
         * @param options The names of the allowed variant options.
         */
        fun allowedVariantOptions(options: List<String>) = this.apply {
            // The list replaces any earlier options; it is not merged.
            product = product.copy(attributeNames = options)
        }

        /**
         * Clears all the variants that have been added to the product.
         */
        fun clearVariants() = this.apply {
            // Only the image whose id equals the main product image is kept; with no main image
            // every image is removed.
            val mainImages =
                product.images.filter { it.id == product.mainProductImage?.id }
            product = product.copy(
                units = listOf(),
                unitsImages = listOf(),
                images = mainImages
            )
        }

        /**
         * Sets the product description.
         *
         * @param description The description text of the product.
         */
        fun description(description: String) = this.apply {
            product = product.copy(description = description)
        }

        /**
         * Sets the availability status of the product.
         *
         * @param isAvailable Whether the product is available.
         */
        fun isAvailable(isAvailable: Boolean) = this.apply {
            product = product.copy(isInStock = isAvailable, isDisabled = !isAvailable)
        }

        /**
         * Sets the name of the product.
         *
         * @param name The name of the product.
         */
        fun name(name: String) = this.apply {
            product = product.copy(name = name)
        }

        /**
         * Removes a product variant by its ID.
         *
         * @param id The unique identifier of the product variant to be removed.
         */
        fun removeVariant(id: String) = this.apply {
            fun updateUnitsOnly(unitsOnlyList: List<ProductUnit>) {
                product = product.copy(units = unitsOnlyList)
            }

            val variant = product.units.firstOrNull { it.id == id }
            val variantIndex = product.units.indexOfFirst { it.id == id }
            val updatedVariants = product.units.filter { it.id != id }

            // Drop the variant's image from the product images when no units image refers to it
            val withImageRemoved = variant?.image?.let { productImage ->
                val updatedImagesOnly = product.unitsImages.toMutableList().apply {
                    // unitsImages is indexed in step with units, so the variant's slot is removed
                    // by its position; a variant with an image is assumed to have a matching slot
                    // at variantIndex.
                    removeAt(variantIndex)
                }

                // Counted after the slot was dropped: only when no other variant still shares this
                // image is it removed from the product images.
                val occurrences = updatedImagesOnly.count { it?.id == productImage.id }
                val updatedImages =
                    if (occurrences == 0) product.images.filter { it.id != productImage.id }
                    else product.images

                product = product.copy(
                    units = updatedVariants,
                    unitsImages = updatedImagesOnly,
                    images = updatedImages
                )
            }
            // The let block yields null when the variant was not found or had no image; then units
            // change and a found variant's empty slot is dropped from unitsImages.
            if (withImageRemoved == null) {
                updateUnitsOnly(updatedVariants)
                if (variant != null && variantIndex in product.unitsImages.indices) {
                    product = product.copy(
                        unitsImages = product.unitsImages.toMutableList().apply { removeAt(variantIndex) }
                    )
                }
            }
        }

        /**
         * Replace all the variants.
         *
         * @param variants The list of product variants to replace all the variants that the product have
         * currently when you called this function.
         */
        fun replaceVariants(variants: List<ProductUnit>) = this.apply {
            // Clearing first drops every image except the main product image, so images only the
            // old variants used are gone before the new list is matched.
            clearVariants()

            val urlToImage = mutableMapOf<String, ProductImage?>()

            variants.forEach { variant ->
                variant.image?.let { unitImage ->
                    if (urlToImage[unitImage.url] == null) {
                        val existingImage =
                            product.images.firstOrNull { it.url == unitImage.url }
                        if (existingImage != null) {
                            urlToImage[unitImage.url] = existingImage
                        } else {
                            val newImage =
                                ProductImage(unitImage.url, product.unitsImages.size + 1)
                            product = product.copy(
                                unitsImages = product.unitsImages + newImage,
                                images = product.images + newImage
                            )
                            urlToImage[unitImage.url] = newImage
                        }
                    }
                }
            }

            val variantsCopy = variants.map { unit ->
                unit.copy(image = unit.image?.let { urlToImage[it.url] })
            }
            // unitsImages is rebuilt from the final variants, one entry per variant with null
            // where there is no image, replacing the entries appended during the loop.
            product = product.copy(
                units = variantsCopy,
                unitsImages = variantsCopy.map { it.image }
            )
        }

        /**
         * Modifies an existing product variant.
         *
         * @param id The ID of the variant to modify.
         * @param builderBlock A lambda expression that allows modifying the variant's properties.
         */
        fun variant(id: String, builderBlock: ProductVariantBuilder.() -> ProductVariantBuilder) = this.apply {
            // An unknown id leaves the product unchanged and the block is never run.
            val foundVariant = product.units.firstOrNull { it.id == id } ?: return@apply
            val foundVariantIndex = product.units.indexOfFirst { it.id == id }

            val variantBuilder = ProductVariantBuilder(foundVariant, product)
            val newVariant = builderBlock.invoke(variantBuilder)
            val newProductUnit = newVariant.productUnit
            val newProduct = newVariant.product
            val newUnits = product.units.toMutableList().apply {
                this[foundVariantIndex] = newProductUnit
            }
            // Update the variant in the core product and return 'this' (the current ProductBuilder)
            product = product.copy(
                units = newUnits,
                unitsImages = newProduct.unitsImages,
                images = newProduct.images,
            )
        }
    }

    class ProductVariantBuilder(
        internal var productUnit: ProductUnit,
        internal var product: Product
    ) {
        /**
         * Sets the price of the product unit.
         *
         * @param price The price in the product's currency.
         */
        fun price(price: Double) = this.apply {
            productUnit = productUnit.copy(price = productUnit.price.copy(amount = price))
        }

        /**
         * Sets the currency of the product unit.
         *
         * @param currencyCode The currency code for the product.
         */
        fun currency(currencyCode: CurrencyCode) = this.apply {
            // The currency is applied to the price and, when present, to the original price, so
            // both keep one currency.
            productUnit = productUnit.copy(price = productUnit.price.copy(currencyCode = currencyCode))
            productUnit = productUnit.copy(
                originalPrice = productUnit.originalPrice?.copy(
                    currencyCode = currencyCode
                )
            )
        }

        /**
         * Sets the image URL for the product unit.
         *
         * @param url The URL of the product image.
         */
        fun imageUrl(url: String) = this.apply {
            // Found by position in units, which lines up with the slot of this unit in
            // unitsImages.
            val unitIndex = product.units.indexOfFirst { it.id == productUnit.id }
            productUnit.image?.let { existingImage ->
                val isMainImage = product.mainProductImage?.id == existingImage.id

                // The replacement always gets a fresh id, never the old image's id, so the old one
                // can be told apart below.
                val image = ProductImage(url, product.unitsImages.size + 1)
                val newUnitsImages = product.unitsImages.toMutableList().apply {
                    this[unitIndex] = image
                }
                // The old image stays in the product images if another unit still points at it or
                // it is the main image.
                val isImageInUnitsImageList = newUnitsImages.any { it?.id == existingImage.id }
                val newImages = product.images.toMutableList().apply {
                    if (!isImageInUnitsImageList && !isMainImage) {
                        this.removeAll { it.id == existingImage.id }
                    }
                    // The new image is appended even when an image with the same URL already
                    // exists; no URL reuse happens here.
                    this.add(image)
                }
                product = product.copy(
                    unitsImages = newUnitsImages,
                    images = newImages
                )
                productUnit = productUnit.copy(image = image)
            } ?: run {
                val image = ProductImage(url, product.unitsImages.size + 1)
                productUnit = productUnit.copy(image = image)
                product = product.copy(
                    unitsImages = product.unitsImages.toMutableList().apply { this[unitIndex] = image },
                    images = product.images + image
                )
            }
        }

        /**
         * Sets the original price of the product unit.
         *
         * @param price The original price before discounts.
         */
        fun originalPrice(price: Double) = this.apply {
            productUnit = productUnit.copy(
                originalPrice = productUnit.originalPrice?.copy(amount = price)
                    ?: Money(price, productUnit.price.currencyCode))
        }

        /**
         * Sets the availability status of the product unit.
         *
         * @param isAvailable Whether the product unit is available.
         */
        fun isAvailable(isAvailable: Boolean) = this.apply {
            productUnit = productUnit.copy(isAvailable = isAvailable)
        }

        /**
         * Sets the name of the product unit.
         *
         * @param name The name of the product unit.
         */
        fun name(name: String) = this.apply {
            productUnit = productUnit.copy(name = name)
        }

        /**
         * Sets the unit options for the product.
         *
         * @param options A list of [ProductUnitOption] objects representing available product options.
         */
        fun unitOptions(options: List<ProductUnitOption>) = this.apply {
            productUnit = productUnit.copy(options = options)
        }

        /**
         * Sets the product URL for the product unit.
         *
         * @param url The URL of the product.
         */
        fun url(url: String) = this.apply {
            productUnit = productUnit.copy(url = url)
        }
    }
}
