/*
 * Fetches the epds promotions list as a sync step, then logs completion.
 */
package com.samsung.shop.viewmodels

import android.util.Log

internal suspend fun AccountsViewModel.syncEpdsPromotionsStep() {
    fetchEpdsPromotionsList()
    Log.i(tag, "SyncJob -User- Fetching epds promotions completed")
}
