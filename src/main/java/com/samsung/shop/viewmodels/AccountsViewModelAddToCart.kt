/*
 * Sends an add-to-cart payload through accountRepository and reports the outcome on the supplied
 * LiveData as an ApiResult. Only a successful response with at least one line item becomes a
 * Success, which also refreshes the cart count in the shared profileSummaryLiveData. Other
 * outcomes become an Error, using the statusCode and message from a JSON error body when both are
 * present and -1 otherwise. Values are set with setValue, so this must run on the main thread.
 */
package com.samsung.shop.viewmodels

import androidx.lifecycle.MutableLiveData

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartServicePayloadV4
import com.samsung.shop.data.model.profile.ProfileSummary
import com.samsung.shop.utilities.ApiResult
import com.samsung.shop.utilities.LogTags
import com.sec.android.milksdk.util.Logger

import java.io.IOException

import org.json.JSONException
import org.json.JSONObject

internal suspend fun AccountsViewModel.runAddToCart(
    payload: EcomShoppingCartServicePayloadV4,
    addToCartLiveData: MutableLiveData<ApiResult<EcomShoppingCart4>>
) {
    try {
        val result = accountRepository.addToCart(payload)
        if (result.isSuccessful) {
            val cartResponse = result.body()
            // A successful response whose body is null or has no line items is treated as a
            // failure.
            if (cartResponse != null && cartResponse.lineItems.isNotEmpty()) {
                addToCartLiveData.setValue(ApiResult.Success(cartResponse))
                val profileSummary = profileSummaryLiveData.value
                // The cart entry is rebuilt from the number of line items, so three items gives
                // Carts(3). Nothing changes when no profile summary has been loaded.
                profileSummary?.carts = ProfileSummary.Carts(cartResponse.lineItems.size)
                profileSummary?.let {
                    // Setting the same object again still notifies profile observers of the new
                    // count.
                    profileSummaryLiveData.setValue(profileSummary)
                }
            } else {
                addToCartLiveData.setValue(ApiResult.Error(-1, "Something went wrong", null))
            }
        } else {
            // A missing error body leaves txt null, so errorJson is null and the -1 error is used.
            val txt = result.errorBody()?.string()
            try {
                // The error body carries the status code and message of the failure
                val errorJson = txt?.let { JSONObject(it) }
                // Both keys are required, so {"statusCode":400,"message":"x"} becomes Error(400,
                // "x", ...). A non-JSON body, or a non-integer statusCode, throws JSONException,
                // which is handled below.
                if (errorJson != null && errorJson.has("message") && errorJson.has("statusCode")) {
                    addToCartLiveData.setValue(ApiResult.Error(errorJson.getInt("statusCode"), errorJson.getString("message"), result.body()))
                } else {
                    addToCartLiveData.setValue(ApiResult.Error(-1, "Something went wrong", null))
                }
            } catch (e: JSONException) {
                Logger.logFailure(LogTags.getTag(), "addToCart failed - ${e.message}")
                addToCartLiveData.setValue(ApiResult.Error(-1, "Something went wrong", null))
            }
            Logger.logError(tag, "addToCart Error")
        }
    } catch (e: IOException) {
        // Transport failures from the repository call end here. Exceptions of other types
        // propagate to the caller.
        Logger.logFailure(LogTags.getTag(), "addToCart failed - ${e.message}")
        addToCartLiveData.setValue(ApiResult.Error(-1, "Something went wrong", null))
    }
}
