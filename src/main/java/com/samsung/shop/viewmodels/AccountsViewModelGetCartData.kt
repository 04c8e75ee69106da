/*
 * Counts the items in a cart fetched by id and writes the total into the current profile summary's
 * cart count. Top-level items marked as excluded are skipped along with their nested items, and
 * every other item adds its own quantity plus each nested item's quantity.
 */
package com.samsung.shop.viewmodels

import android.util.Log

import com.samsung.shop.utilities.LogTags
import com.sec.android.milksdk.core.util.CoreUtils

import kotlinx.coroutines.launch

import java.io.IOException

fun AccountsViewModel.getCartData(cartId: String) = scope.launch {
    try {
        val response = accountRepository.getCartResponse(cartId)
        if (response.isSuccessful) {
            val data = response.body()
            data?.let { ecomCart ->
                var quantity = 0

                // Example: an item of quantity 2 with nested items of 1 and 1 adds 4, while an
                // excluded item of quantity 3 adds nothing.
                ecomCart.lineItems.forEach { value ->
                    value.value?.let { item ->
                        if (!CoreUtils.isExcludedLineItem(item.attributes)) {
                            quantity += item.quantity

                            // Nested line items also count toward the cart total
                            val subLineItem = item.lineItems
                            subLineItem?.takeIf {
                                it.size > 0
                            }?.forEach { eachLineItem ->
                                quantity += eachLineItem.value.quantity
                            }
                        }
                    }
                }

                // The existing summary is changed in place and only if one is present; an
                // unsuccessful response or a network failure leaves it untouched.
                profileSummaryLiveData.value?.apply {
                    carts.count = quantity
                }
            }
        }
    } catch (ex: IOException) {
        Log.d(LogTags.getTag(), "getCartData: ${ex.message}")
    }
}
