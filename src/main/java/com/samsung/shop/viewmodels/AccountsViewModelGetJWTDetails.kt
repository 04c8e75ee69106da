/*
 * Sends the active account's JWT to the repository for decoding and publishes the decoded payload
 * to the caller's LiveData. A successful response with no body, an HTTP failure and a network
 * exception each become an ApiResult.Error.
 */
package com.samsung.shop.viewmodels

import androidx.lifecycle.MutableLiveData

import com.samsung.ecom.net.ecom.api.model.EcomDecodeJwtResponsePayload
import com.samsung.ecom.net.ecom.api.model.EcomDeecodeJwtRequestPayload
import com.samsung.shop.utilities.ApiResult

import kotlinx.coroutines.launch

import java.io.IOException

fun AccountsViewModel.getJWTDetails(jwtDetailsLiveData: MutableLiveData<ApiResult<EcomDecodeJwtResponsePayload>>) =
    scope.launch {
        try {
            val jwtRequestPayload = EcomDeecodeJwtRequestPayload().apply {
                // Stays null when no account is active, and the request is still sent.
                this.jwt = activeAccountLiveData.value?.jwtToken
            }

            val jwtResponse = accountRepository.getJwtDetails(jwtRequestPayload)
            if (jwtResponse.isSuccessful) {
                val jwtPayload = jwtResponse.body()
                jwtPayload?.let { jwtDetailsLiveData.value = ApiResult.Success(it) }
                    ?: jwtDetailsLiveData.postValue(ApiResult.Error(jwtResponse.code(), jwtResponse.message()))
            } else {
                jwtDetailsLiveData.value = ApiResult.Error(
                    jwtResponse.code(),
                    jwtResponse.message()
                )
            }
        } catch (ex: IOException) {
            // -1 marks an I/O failure, where no HTTP status exists.
            jwtDetailsLiveData.value = ApiResult.Error(-1, ex.message)
        }
    }
