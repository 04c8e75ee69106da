/*
 * Fetches coupons from the account repository and publishes Success with the body, or Error when
 * the body is empty or the request throws IOException.
 */
package com.samsung.shop.viewmodels

import androidx.lifecycle.MutableLiveData
import com.samsung.ecom.net.ecom.api.model.EcomGetCouponsResponsePayload
import com.samsung.shop.utilities.ApiResult
import java.io.IOException

class Get20KCouponAction(private val viewModel: AccountsViewModel,private val couponsLiveData : MutableLiveData<ApiResult<EcomGetCouponsResponsePayload>>) {

    suspend fun execute()
    {
        try {

            val response = viewModel.accountRepository.getCoupons()
            // An unsuccessful HTTP response publishes nothing, so observers keep whatever value
            // the LiveData already held.
            if (response?.isSuccessful!!) {
                val data = response.body()
                if(data == null){
                    couponsLiveData.postValue(ApiResult.Error(response.code(),response.message()))
                }else{
                    couponsLiveData.setValue(ApiResult.Success(data))
                }

            }
        } catch (e: IOException) {
            couponsLiveData.postValue(ApiResult.Error(-1,e.message))
        }
    }
}
