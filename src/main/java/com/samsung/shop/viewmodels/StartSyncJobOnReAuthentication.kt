package com.samsung.shop.viewmodels

import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts

/**
 * Initiates sync job on re authentication
 *
 * @param carrierName the carrier info
 * @param deviceCategory the device category for features
 */
internal suspend fun AccountsViewModel.startSyncJobOnReAuthentication(carrierName: String, deviceCategory: String) {
    val storeId = (activeAccountLiveData.value as? Accounts)?.storeId ?: "0"
    startSyncingStoreRelatedData(
        notFetchClientConfig = false,
        storeId = storeId,
        userId = null,
        deviceId = null,
        syncState = null
    )
}
