/*
 * Runs fetchPersonalizedContent with the given store, carrier and device category inside the view
 * model's scope.
 */
package com.samsung.shop.viewmodels

import kotlinx.coroutines.launch

fun AccountsViewModel.getPersonalizedContent(storeId: String, carrierName: String, deviceCategory: String) =
    scope.launch {
        fetchPersonalizedContent(storeId, carrierName, deviceCategory)
    }
