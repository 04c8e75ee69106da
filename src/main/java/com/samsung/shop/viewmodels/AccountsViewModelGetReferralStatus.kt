/*
 * Requests the user's referral status and publishes it to the caller's LiveData. On success the
 * referral code is also stored in the shared AccountStateHelper.ActiveAccountHolder, so other code
 * can read it without the payload. Every failure path publishes an ApiResult.Error with a null
 * third argument.
 */
package com.samsung.shop.viewmodels

import com.samsung.shop.utilities.AccountStateHelper
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.samsung.ecom.net.ecom.api.model.EcomReferralStatusResultPayload
import com.samsung.shop.data.network.ApiException
import com.samsung.shop.utilities.ApiResult

import kotlinx.coroutines.launch

import java.io.IOException

internal fun AccountsViewModel.getReferralStatus(referralStatusLiveData: MutableLiveData<ApiResult<EcomReferralStatusResultPayload>>) =
    scope.launch {
        try {
            val response = accountRepository.getReferralStatus()
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    // The holder is written before the LiveData is updated, so observers reacting
                    // to Success already find the new code there.
                    AccountStateHelper.ActiveAccountHolder.referralCode = body.referralCode
                    referralStatusLiveData.value = ApiResult.Success(body)
                } else {
                    referralStatusLiveData.postValue(ApiResult.Error(response.code(), response.message(),null))
                }
            } else {
                referralStatusLiveData.value = ApiResult.Error(response.code(), response.message(),null)
            }
        } catch (apiException: ApiException) {
            // ApiException supplies its own status code, unlike the IOException branch, which
            // reports -1.
            Log.e(AccountsViewModel::class.simpleName, "ApiException on referral/status")
            referralStatusLiveData.value =
                ApiResult.Error(apiException.statusCode, apiException.message,null)
        } catch (ex: IOException) {
            Log.e(AccountsViewModel::class.simpleName, "IOException on referral/status")
            referralStatusLiveData.value = ApiResult.Error(-1, ex.message,null)
        }
    }
