package com.samsung.shop.viewmodels

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.samsung.shop.utilities.SyncOpertaionState

internal suspend fun AccountsViewModel.syncStoreAndUserDataOnAccountChange(carrierName: String, deviceCategory: String, syncOpertaionState: MutableLiveData<SyncOpertaionState>) {

    //start sync job after cancelling existing sync job.
    startSyncJobAfterCancellingExistingJob(carrierName, deviceCategory)

    //setting sync operation state to completed
    syncOpertaionState.value = SyncOpertaionState.COMPLETED

    Log.e(tag, "SyncUserData - SyncJob- Sync operation completed..")
}
