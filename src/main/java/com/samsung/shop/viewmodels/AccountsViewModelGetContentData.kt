/*
 * Loads landing content of the given type for the active account's store and publishes it, or an
 * error, to the caller's LiveData.
 */
package com.samsung.shop.viewmodels

import androidx.lifecycle.MutableLiveData

import com.samsung.ecom.net.ecom.api.model.EcomLandingDataResponse
import com.samsung.shop.utilities.ApiResult

import kotlinx.coroutines.launch

import java.io.IOException

internal fun AccountsViewModel.getContentData(
    contentType: String,
    contentLiveData: MutableLiveData<ApiResult<EcomLandingDataResponse>>
) = scope.launch {
    try {
        // Without an active account the request is sent with store id "0".
        val storeId = activeAccountLiveData.value?.storeId ?: "0"
        val contentResponse = accountRepository.getLandingData(contentType, storeId)
        if (contentResponse.isSuccessful) {
            val body = contentResponse.body()
            body?.let { contentLiveData.value = ApiResult.Success(it) }
                ?: contentLiveData.postValue(ApiResult.Error(contentResponse.code(), contentResponse.message()))
        }
    } catch (ex: IOException) {
        // -1 marks an I/O failure, where no HTTP status exists.
        contentLiveData.postValue(ApiResult.Error(-1, ex.message))
    }
}
