package com.samsung.shop.viewmodels

import android.util.Log
import com.samsung.shop.utilities.LogTags
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch


class AccountsViewModel{


    private suspend fun fetchPersonalizedContentForStore(
        storeId: String,
        carrierName: String,
        deviceCategory: String
    ) {
        fetchPersonalizedContent(
            storeId,
            carrierName,
            deviceCategory
        )
        Log.i(LogTags.sync, "SyncJob -Store- fetchPersonalizedContent completed")
    }



    /**
     * Each sync step logs only after its repository call returns, so a thrown exception skips the
     * completion log.
     */
    private suspend fun syncHolidayDeals() {
        userAccountSyncRepository.getHolidayDeals()
        Log.i(LogTags.sync, "SyncJob -Store- getHolidayDeals completed")
    }



    private suspend fun syncColorMap() {
        userAccountSyncRepository.getColorMap()
        Log.i(LogTags.accountsViewModel, "SyncJob -Store- Fetching colormap is completed")
    }

    private suspend fun syncTrendingSuggestions() {
        userAccountSyncRepository.getTrendingSuggestions()
        Log.i(LogTags.accountsViewModel, "SyncJob -Store- Fetching TrendingSuggestions is completed")
    }


    // Catalog and pricing are fetched concurrently; returns once both have finished.
    private suspend fun syncCatalogAndPricing() {
        // coroutineScope waits for both children; if either fetch throws, the other is cancelled
        // and the exception reaches the caller.
        coroutineScope {
            launch {
                userAccountSyncRepository.getCatalog()
                Log.i(LogTags.sync, "SyncJob -Store- getCatalog completed")
            }

            launch {
                userAccountSyncRepository.getPricing()
                Log.i(LogTags.sync, "SyncJob -Store- getPricing completed")
            }
        }
    }

    /**
     * Does nothing to the account when no account is active, but still logs completion, so the log
     * line alone does not show that an update ran.
     */
    private suspend fun updateAccountFromJwtDecode() {
        if (activeAccountLiveData.value != null) {
            // The value is read again here and at the next call rather than held once, so a change
            // to activeAccountLiveData between the reads could pass a different account, or null,
            // to setActiveAccount.
            accountRepository.updateAccountAfterJWTDecode(activeAccountLiveData.value!!)
            setActiveAccount(activeAccountLiveData.value)
        }
        Log.i(LogTags.accountsViewModel, "SyncJob -User- update account based on jwt decode completed")
    }

    private suspend fun refreshProfileSummaryForSync() {
        refreshProfileSummary()
        Log.i(LogTags.accountsViewModel, "SyncJob -User- Fetching Profile summary is completed")
    }


}
