/*
 * Asks the repository to subscribe to an in-stock notification for one SKU, passing the agent, the
 * registered email/phone pair and the active account, then publishes the returned request state.
 */
package com.samsung.shop.viewmodels

import androidx.lifecycle.MutableLiveData
import com.samsung.shop.utilities.ApiRequestState
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts
import kotlin.Pair

suspend fun ProductDetailViewModel.subscribeInStockNotification(
    inStockLoadingUIState: MutableLiveData<ApiRequestState>,
    sku: String,
    userData: Pair<String?, String?>,
    account: Accounts?,
) {
    // Setting value directly, not postValue, means this must run on the main thread, and observers
    // see only the final result.
    inStockLoadingUIState.value = repository.subscribeInStock(
        productSku = sku,
        agent = getAgent(),
        registeredEmailPhoneNumber = userData,
        activeAccount = account
    )
}
