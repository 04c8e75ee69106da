/*
 * Checks what happens when a product card is clicked for a product whose only unit has a null id.
 * NullUnitId is reported to the error listener, the card click listener is never called, and the
 * holder stays on the products screen. ShoppingImpl gets a purchase tracker that does nothing, and
 * the holder gets that ShoppingImpl, a feed info provider built from null and an embed id.
 */
package com.zendevia.shopping.internal.shared

import com.zendevia.common.product.BusinessStore
import com.zendevia.common.product.CurrencyCode
import com.zendevia.common.product.Money
import com.zendevia.common.product.Product
import com.zendevia.common.product.ProductUnit
import com.zendevia.datatracking.FeedResourceInfoProvider
import com.zendevia.datatracking.PurchaseTracker
import com.zendevia.error.shopping.ShoppingError
import com.zendevia.shopping.internal.ShoppingImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShoppingStateHolderTest {

    @Test
    fun aCardWhoseUnitHasNoIdReportsTheErrorAndOpensNothing() {
        val shopping = ShoppingImpl(object : PurchaseTracker {
            override suspend fun trackPurchase(
                orderId: String, value: Double?, currencyCode: String?,
                countryCode: String?, additionalInfo: Map<String, String>,
            ) = Unit
        })
        val errors = mutableListOf<ShoppingError>()
        val cardClicks = mutableListOf<String>()
        shopping.setOnShoppingErrorListener { errors += it }
        // The listener returns true; recording the product ids lets the test prove it was never
        // called.
        shopping.setOnProductCardClickListener { productId, _, _, _, _ -> cardClicks += productId; true }
        val holder = ShoppingStateHolder(shopping, FeedResourceInfoProvider(null), "embed-1")
        // The null first argument is the unit id. Every other field is valid, so the missing id is
        // the only reason for the error.
        val unit = ProductUnit(null, "One size", Money(5.0, CurrencyCode.USD), null, "https://shop.test/p1", emptyList(), null)
        // unitsImages holds one null, matching the single unit that has no image.
        val product = Product(
            id = "p1", internalId = "i1", name = "Cap", currency = "USD", description = null,
            attributeNames = emptyList(), units = listOf(unit), unitsImages = listOf(null), images = emptyList(),
            mainProductImage = null, hidePrice = false, businessStore = BusinessStore("s1", "Store"),
            customCTATitleTranslation = null, hidePrimaryCTA = null, customCTATarget = null, customCTAUrl = null,
            customCTATitle = null, hidden = false,
        )

        holder.onProductCartClicked(product)

        assertEquals(listOf<ShoppingError>(ShoppingError.ProductCardError.NullUnitId), errors)
        assertEquals(emptyList<String>(), cardClicks)
        // Still PRODUCTS, so the click moved the screen nowhere.
        assertEquals(ScreenType.PRODUCTS, holder.screenStateFlow.value.type)
    }
}
