/*
 * Asks accountRepository whether a promotion applies to this device model. The response is saved
 * and applied in ProductDbHelper under cardId, then posted as a SUCCESS ApiRequestState. Any
 * exception is logged and turned into a FAILED state that carries cardId, and ApiExceptionError
 * also passes its errorCode. States are published with postValue, so this can run off the main
 * thread.
 */
package com.samsung.shop.viewmodels

import android.util.Log

import com.samsung.ecom.net.ecom.api.model.EcomRedemptionCheckEligibilityRequestPayload
import com.samsung.shop.data.network.ApiExceptionError
import com.samsung.shop.utilities.ApiRequestState
import com.samsung.shop.utilities.LogTags
import com.samsung.shop.utilities.UIState
import com.sec.android.milksdk.core.db.helpers.ProductDbHelper
import com.sec.android.milksdk.core.util.AndroidUtils

import java.io.IOException
import java.util.concurrent.CancellationException

internal suspend fun AccountsViewModel.runCheckPromoEligibility(
    requestPayload: EcomRedemptionCheckEligibilityRequestPayload,
    cardId: String
) {
    try {
        val deviceModel = AndroidUtils.getPromotionDeviceModel()
        val response = accountRepository.checkPromoEligibility(deviceModel, requestPayload)
        // Both database steps run before the success post, so a failure in either reports FAILED
        // even though the network call succeeded.
        ProductDbHelper.getInstance().savePromoEligibility(cardId, response)
        ProductDbHelper.getInstance().applyPromoEligibility(response, cardId)
        uiStateLiveData.postValue(
            ApiRequestState(UIState.SUCCESS, cardId, data = response)
        )
    } catch (e: ApiExceptionError) {
        Log.e(
            LogTags.getTag(),
            "Exception - Failed to check exchange serviceability of pincode - (IO) - " + e.message
        )
        // Only this branch passes errorCode. The other branches put cardId in data so observers
        // can still tell which card failed.
        uiStateLiveData.postValue(ApiRequestState(UIState.FAILED, e.message, e.errorCode, cardId))
    } catch (e: IOException) {
        Log.e(
            LogTags.getTag(),
            "Exception - Failed to check exchange serviceability of pincode - (IO) - " + e.message
        )
        uiStateLiveData.postValue(ApiRequestState(UIState.FAILED, e.message, data = cardId))
    } catch (e: CancellationException) {
        Log.e(
            LogTags.getTag(),
            "Exception - Failed to check exchange serviceability of pincode - " + e.message
        )
        uiStateLiveData.postValue(ApiRequestState(UIState.FAILED, e.message, data = cardId))
    } catch (e: Exception) {
        Log.e(
            LogTags.getTag(),
            "Exception - Failed to check exchange serviceability of pincode - " + e.message
        )
        uiStateLiveData.postValue(ApiRequestState(UIState.FAILED, e.message, data = cardId))
    }
}
