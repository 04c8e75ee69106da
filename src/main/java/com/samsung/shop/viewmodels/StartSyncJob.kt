package com.samsung.shop.viewmodels

import android.util.Log
import com.samsung.shop.utilities.LogTags
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Initiates sync job either on store change or user login/continuation
 *
 * @param scope the CoroutineScope of the viewmodel
 * @param isStoreChanged whether the store is changed or not
 * @param carrierName the carrier info
 */
internal suspend fun AccountsViewModel.startSyncJob(scope: CoroutineScope, isStoreChanged: Boolean, carrierName: String, deviceCategory: String) {
    if (isStoreChanged) {
        // Sync store related data
        val storeId = (activeAccountLiveData.value as? Accounts)?.storeId ?: ""
        storeSyncJob = scope.launch {
            startSyncingStoreRelatedData(
                notFetchClientConfig = false,
                storeId = storeId,
                userId = null,
                deviceId = null,
                syncState = null
            )
        }
        storeSyncJob?.join()
        Log.e(LogTags.getTag(), "SyncJob -Store- Completed store related data sync job")
    }

    // Sync user related data
    userSyncJob = scope.launch {
        startSyncingUserRelatedData()
    }
    userSyncJob?.join()
    Log.e(LogTags.getTag(), "SyncJob -User- Completed user related data sync job")
}
