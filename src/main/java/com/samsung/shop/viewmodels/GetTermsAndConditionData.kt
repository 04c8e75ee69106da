/*
 * Fetches terms-and-conditions content for a content type on the IO dispatcher and reports the
 * outcome by posting an ApiResult to the caller's LiveData. postValue is used because the work
 * runs off the main thread.
 */
package com.samsung.shop.viewmodels

import androidx.lifecycle.MutableLiveData
import com.samsung.ecom.net.ecom.api.model.EcomSamsungCarePremiumCareTnc
import com.samsung.shop.utilities.ApiResult
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AccountsViewModel.getTermsAndConditionData(
    contentType: String,
    contentLiveData: MutableLiveData<ApiResult<List<EcomSamsungCarePremiumCareTnc>>>
) = withContext(Dispatchers.IO) {
    try {
        val response = accountRepository.getTnC(contentType)
        // A non-successful HTTP response posts nothing, so observers keep their previous value.
        if (response.isSuccessful) {
            val contentData = response.body()
            // A successful response without a body is reported as an Error carrying the HTTP code
            // and message.
            if (contentData == null) {
                contentLiveData.postValue(
                    ApiResult.Error(
                        code = response.code(),
                        message = response.message()
                    )
                )
            } else {
                contentLiveData.postValue(ApiResult.Success(contentData))
            }
        }
    } catch (ex: IOException) {
        // Transport failures are posted with code -1 and the exception's message.
        contentLiveData.postValue(
            ApiResult.Error(
                code = -1,
                message = ex.message
            )
        )
    }
}
