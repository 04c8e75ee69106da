/*
 * Adapts the live product feed from the data source into the common Product model. Each list
 * emitted by productsFlow is mapped element by element through toProduct. That function converts
 * images, units, unit options and prices with the private extension functions below. The mapping
 * runs once per emission and keeps list order. Unit images are looked up among the owning
 * product's images, so toProductUnit needs the parent product passed in.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.product.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.zendevia.channelconn.product.LivestreamProduct
import com.zendevia.channelconn.product.LivestreamProductDataSource
import com.zendevia.channelconn.product.LivestreamProductImage
import com.zendevia.channelconn.product.LivestreamProductUnit
import com.zendevia.channelconn.product.LivestreamUnitOptions
import com.zendevia.common.product.BusinessStore
import com.zendevia.common.product.CurrencyCode
import com.zendevia.common.product.Money
import com.zendevia.common.product.Product
import com.zendevia.common.product.ProductImage
import com.zendevia.common.product.ProductUnit
import com.zendevia.common.product.ProductUnitOption
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.UpdateProductEventsRepository

internal class UpdateProductEventsRepositoryImpl(
    livestreamProductDataSource: LivestreamProductDataSource,
) : UpdateProductEventsRepository {

    override val updateProductsEventsFlow: Flow<List<Product>> =
        livestreamProductDataSource.productsFlow.map {
            it.map { it.toProduct() }
        }

    private fun Double.toMoney(productCurrency: String) = Money(
        this,
        CurrencyCode.valueOf(productCurrency)
    )

    private fun LivestreamProduct.toProduct(): Product {
        val productImages = productImages.map { it.toProductImage() }
        // Each unit receives this product so it can find its image among the raw product images
        // and price itself in the product's currency.
        val productUnits = productUnits.map { it.toProductUnit(this) }
        return Product(
            id = productExtId,
            internalId = id,
            name = productName,
            currency = productCurrency,
            description = productDescription,
            attributeNames = productOptions,
            units = productUnits,
            unitsImages = productUnits.map { it.image },
            images = productImages,
            mainProductImage = productImages.firstOrNull(),
            hidePrice = hidePrice,
            businessStore = BusinessStore(
                businessStoreId,
                businessStoreName
            ),
            customCTATitleTranslation = customCTATitleTranslation,
            hidePrimaryCTA = hidePrimaryCTA,
            customCTATarget = customCTATarget,
            customCTAUrl = customCTAUrl,
            customCTATitle = customCTATitle,
            hidden = hidden
        )
    }

    private fun LivestreamProductImage.toProductImage(): ProductImage {
        return ProductImage(
            id = id,
            url = imageSrc,
            position = imagePosition
        )
    }

    private fun LivestreamProductUnit.toProductUnit(product: LivestreamProduct): ProductUnit {
        // Example: a unit with imageId 7 takes the product image whose imageId is 7. With no
        // imageId, or no matching image, image stays null.
        val image = imageId?.let { imageId ->
            product.productImages
                .find { it.imageId == imageId }
                ?.toProductImage()
        }
        return ProductUnit(
            id = unitExtId,
            internalId = id,
            name = unitName,
            price = unitPrice.toMoney(product.productCurrency),
            originalPrice = unitOriginalPrice.toMoney(product.productCurrency),
            url = unitUrl,
            options = unitOptionsV2.map { it.toProductUnitOptions() },
            image = image
        )
    }


    private fun LivestreamUnitOptions.toProductUnitOptions(): ProductUnitOption {
        return ProductUnitOption(
            name = name,
            value = value,
            category = ProductUnitOption.CATEGORY.OTHER
        )
    }
}
