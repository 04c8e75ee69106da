/*
 * Runs fetchEpdsPromotionsList inside a coroutine scope and logs once it returns.
 */
package com.samsung.shop.viewmodels

import android.util.Log
import kotlinx.coroutines.coroutineScope

suspend fun AccountsViewModel.refreshEpdsPromotions() = coroutineScope<Unit> {
    fetchEpdsPromotionsList()
    Log.i(tag, "SyncJob -User- Fetching epds promotions completed")
}
