/*
 * Starts the Firebase token update only when an active account is set, then logs.
 */
package com.samsung.shop.viewmodels

import android.util.Log

internal suspend fun AccountsViewModel.syncProfileStep() {
    val activeAccount = activeAccountLiveData.value
    activeAccount?.let { initFirebaseTokenUpdate() }
    Log.i(tag, "SyncJob -User- update profile is completed")
}
