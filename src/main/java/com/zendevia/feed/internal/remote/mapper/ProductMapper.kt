/*
 * Builds a domain Product from a remote product model in a single pass. Units, with their prices,
 * options and images, are converted first. Their images are then gathered into a parallel list,
 * and the product's own images are sorted with ProductImageComparator. Money conversion goes
 * through productUnitMapper.moneyMapper.
 */
package com.zendevia.feed.internal.remote.mapper

import com.zendevia.common.product.BusinessStore
import com.zendevia.common.product.Product
import com.zendevia.common.product.ProductImage
import com.zendevia.common.product.ProductUnit
import com.zendevia.common.product.ProductUnitOption
import com.zendevia.feed.internal.remote.model.ProductRemoteModel
import com.zendevia.feed.internal.remote.model.UnitOptionCategoryRemoteModel

internal class ProductMapper(
    private val productUnitMapper: ProductUnitMapper,
    private val productImageMapper: ProductImageMapper,
) {
    /**
     * Remote externalId becomes the domain id, and the remote id becomes internalId, both for the
     * product and for each unit.
     */
    fun toProduct(productRemote: ProductRemoteModel): Product {
        // Units keep the remote order, which the unit image list below depends on.
        val variations = productRemote.units.map {
            ProductUnit(
                id = it.externalId,
                internalId = it.id,
                name = it.name,
                price = productUnitMapper.moneyMapper.toMoney(
                    it.price
                ),
                originalPrice = it.originalPrice?.let {
                    // originalPrice stays null when the remote unit has none; otherwise it is
                    // converted like price.
                    productUnitMapper.moneyMapper.toMoney(
                        it
                    )
                },
                url = it.url,
                options = it.options.map {
                    // Options keep their remote order; the name and value are copied and only the
                    // category is translated.
                    ProductUnitOption(
                        name = it.name,
                        value = it.value,
                        category = when(it.category){
                            // This when has no else branch, so it compiles only while COLOR and
                            // OTHER are the only remote categories.
                            UnitOptionCategoryRemoteModel.COLOR -> {
                                ProductUnitOption.CATEGORY.COLOR
                            }
                            UnitOptionCategoryRemoteModel.OTHER -> ProductUnitOption.CATEGORY.OTHER
                        }
                    )
                },
                image = it.image?.let { productImage ->
                    ProductImage(
                        id = productImage.id,
                        url = productImage.url,
                        position = productImage.position,
                    )
                },
            )
        }

        // There is one entry per unit, null where a unit has no image, so index i here matches
        // units[i].
        val defaultUnitImages = variations.map { it.image }

        // The sort sets the image order, so the main image below is whatever
        // ProductImageComparator ranks first.
        val productImages = productRemote.images.map {
            ProductImage(
                id = it.id,
                url = it.url,
                position = it.position,
            )
        }.sortedWith(
            ProductImageComparator()
        )

        // mainProductImage is null when the product has no images. Every customCTA field is null
        // when customCTA is absent.
        return Product(
            id = productRemote.externalId,
            internalId = productRemote.id,
            name = productRemote.name,
            currency = productRemote.currency,
            description = productRemote.description,
            attributeNames = productRemote.options,
            units = variations,
            unitsImages = defaultUnitImages,
            images = productImages,
            mainProductImage = productImages.firstOrNull(),
            hidePrice = productRemote.hidePrice,
            businessStore = BusinessStore(
                id = productRemote.businessStore.id,
                name = productRemote.businessStore.name
            ),
            customCTATitleTranslation = productRemote.customCTA?.titleTranslation,
            hidePrimaryCTA = productRemote.customCTA?.hidePrimary,
            customCTATarget = productRemote.customCTA?.target,
            customCTAUrl = productRemote.customCTA?.url,
            customCTATitle = productRemote.customCTA?.title,
            hidden = productRemote.hidden,
        )
    }

}
