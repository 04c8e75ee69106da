package com.samsung.shop.viewmodels

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.samsung.shop.utilities.AppStartTasksSyncState
import com.samsung.shop.utilities.LogTags
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Initiates sync job app start
 *
 * @param scope the CoroutineScope of the viewmodel
 * @param appStartTasksSyncState the enum state of the app start tasks
 * @param carrierName the carrier info
 * @param deviceCategory the device category for features
 */
internal suspend fun AccountsViewModel.startSyncJobOnAppStart(
    scope: CoroutineScope,
    appStartTasksSyncState: MutableLiveData<AppStartTasksSyncState>,
    carrierName: String,
    deviceCategory: String
) {
    // Sync store related data
    val storeId = (activeAccountLiveData.value as? Accounts)?.storeId ?: ""
    storeSyncJob = scope.launch {
        startSyncingStoreRelatedData(
            notFetchClientConfig = true,
            storeId = storeId,
            userId = null,
            deviceId = null,
            syncState = appStartTasksSyncState
        )
    }
    storeSyncJob?.join()
    Log.e(LogTags.getTag(), "SyncJob -Store- Completed store related data sync job")

    // Sync user related data
    appStartTasksSyncState.value = AppStartTasksSyncState.USER_SYNC_TASKS_STARTED
    userSyncJob = scope.launch {
        startSyncingUserRelatedData()
    }
    userSyncJob?.join()
    appStartTasksSyncState.value = AppStartTasksSyncState.USER_SYNC_TASKS_COMPLETED
    Log.e(LogTags.getTag(), "SyncJob -User- Completed user related data sync job")
}
