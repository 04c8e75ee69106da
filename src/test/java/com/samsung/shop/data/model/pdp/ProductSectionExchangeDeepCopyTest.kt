/*
 * Builds one exchange section that holds a parsed offer, an accessory list and a variant list,
 * then takes its deepCopy. It changes the copy's offer flag, clears the copy's offer list and
 * flags the copy's accessory. Then it reads the original: its list still holds the one offer, that
 * offer is unselected, and the accessory is unselected. The copy keeps its own changes, and its
 * variant list is a separate list holding the same value.
 */
package com.samsung.shop.data.model.pdp

import com.google.gson.Gson
import com.samsung.shop.utilities.PromotionsType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** The exchange section's copy, taken when the trade-in screen edits a device: the copy shares no list or offer with the page. */
class ProductSectionExchangeDeepCopyTest {

    @Test
    fun aCopiedSectionChangesWithoutTouchingTheOriginal() {
        val gson = Gson()
        val price = """{"amount":5000,"currency":"INR"}"""
        // The offer is parsed with Gson from JSON, the form it arrives in, and one price object
        // serves for all three amounts.
        val offer = gson.fromJson("""{"id":"ex-1","delayed_gratification":false,"estimated_discount":{"exchange_value":$price,
            "exchange_discount":$price,"total":$price},"device_info":{}}""", ExchangeInfoResponse::class.java)
        // One accessory, unselected, so any selection seen on the original would have come through
        // the copy.
        val accessories = ExchangeAccessoriesInfo(mutableListOf(ExchangeAccessories("charger", "", "Charger", false)), null)
        val section = ProductSectionExchange(
            productSku = "SM-S918B", price = "99999",
            productPromotion = ProductPromotion("p1", PromotionsType.PROMOTION_TYPE_TRADE_IN, salesPitch = listOf("Up to 5000 off")),
            exchangeInfoList = mutableListOf(offer),
            exchangeDeviceInfo = ProductExchangeDeviceInfo(brand = "Samsung", exchangeAccessoriesInfo = accessories,
                availableVaraints = mutableListOf("128 GB"))
        )

        val copy = section.deepCopy()
        // The flag is set before the list is cleared, so even with the list copied, an offer
        // object shared between the two would show the change in the original.
        copy.exchangeInfoList[0].isSelected = true
        copy.exchangeInfoList.clear()
        // The accessory sits two objects deep, inside the device info and the accessories info, so
        // both of those must be copied for the original to stay untouched.
        copy.exchangeDeviceInfo.exchangeAccessoriesInfo.accessoriesList[0].isSelected = true

        assertEquals(1, section.exchangeInfoList.size)
        assertFalse(section.exchangeInfoList[0].isSelected)
        assertFalse(section.exchangeDeviceInfo.exchangeAccessoriesInfo.accessoriesList[0].isSelected)
        // assertNotSame compares identity: a distinct list with equal contents passes, while the
        // same list instance fails.
        assertNotSame(section.exchangeDeviceInfo.availableVaraints, copy.exchangeDeviceInfo.availableVaraints)
        assertEquals(listOf("128 GB"), copy.exchangeDeviceInfo.availableVaraints)
        assertTrue(copy.exchangeDeviceInfo.exchangeAccessoriesInfo.accessoriesList[0].isSelected)
    }
}
