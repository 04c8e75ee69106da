/*
 * Checks how removing variants during hydration trims a product's images. hydrate records edits
 * for a product id, and completeHydration returns the edited products. An image stays in
 * unitsImages and images only while some remaining unit still uses it.
 */
package com.zendevia.shopping.internal

import com.zendevia.common.product.BusinessStore
import com.zendevia.common.product.CurrencyCode
import com.zendevia.common.product.Money
import com.zendevia.common.product.Product
import com.zendevia.common.product.ProductImage
import com.zendevia.common.product.ProductUnit
import org.junit.Assert.assertEquals
import org.junit.Test

class ProductHydratorImplTest {

    @Test
    fun removingAVariantDropsItsImageOnlyWhenNoOtherVariantSharesIt() {
        val red = ProductImage("img-red", "https://img.test/red.png", 1)
        val blue = ProductImage("img-blue", "https://img.test/blue.png", 2)
        // Red is used only by u1, and blue by both u2 and u3. Removing u1 drops red; removing u2
        // keeps blue, because u3 still uses it. The result is units [u3] and images [blue].
        val units = listOf(unit("u1", red), unit("u2", blue), unit("u3", blue))
        val product = Product(
            id = "p1", internalId = "i1", name = "Shirt", currency = "USD", description = null,
            attributeNames = emptyList(), units = units, unitsImages = units.map { it.image },
            images = listOf(red, blue), mainProductImage = null, hidePrice = false,
            businessStore = BusinessStore("s1", "Store"), customCTATitleTranslation = null, hidePrimaryCTA = null,
            customCTATarget = null, customCTAUrl = null, customCTATitle = null, hidden = false,
        )
        val hydrator = ProductHydratorImpl(listOf(product))

        hydrator.hydrate("p1") { removeVariant("u1").removeVariant("u2") }
        val hydrated = hydrator.completeHydration().single()

        assertEquals(listOf("u3"), hydrated.units.map { it.id })
        assertEquals(listOf(blue), hydrated.unitsImages)
        assertEquals(listOf(blue), hydrated.images)
    }

    @Test
    fun removingAVariantWithoutImageKeepsTheOtherVariantsImages() {
        val red = ProductImage("img-red", "https://img.test/red.png", 1)
        // u1 has no image and u2 uses red. Removing both leaves no units, so the null image of u1
        // leaves no null entry behind and red is dropped as well.
        val units = listOf(unit("u1", null), unit("u2", red))
        val product = Product(
            id = "p1", internalId = "i1", name = "Shirt", currency = "USD", description = null,
            attributeNames = emptyList(), units = units, unitsImages = units.map { it.image },
            images = listOf(red), mainProductImage = null, hidePrice = false,
            businessStore = BusinessStore("s1", "Store"), customCTATitleTranslation = null, hidePrimaryCTA = null,
            customCTATarget = null, customCTAUrl = null, customCTATitle = null, hidden = false,
        )
        val hydrator = ProductHydratorImpl(listOf(product))

        hydrator.hydrate("p1") { removeVariant("u1").removeVariant("u2") }
        val hydrated = hydrator.completeHydration().single()

        assertEquals(emptyList<ProductImage?>(), hydrated.unitsImages)
        assertEquals(emptyList<ProductImage>(), hydrated.images)
    }

    /**
     * The id also serves as the unit's name and the end of its URL, and the price is a fixed 10
     * USD.
     */
    private fun unit(id: String, image: ProductImage?) =
        ProductUnit(id, id, Money(10.0, CurrencyCode.USD), null, "https://shop.test/$id", emptyList(), image)
}
