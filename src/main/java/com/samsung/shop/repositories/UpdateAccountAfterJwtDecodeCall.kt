/*
 * Sends the account's stored JWT, with the version-2 string, to the repository's decode endpoint
 * and returns the response; this code only reads the account and does not change it.
 */
package com.samsung.shop.repositories

import com.samsung.ecom.net.ecom.EcomAPIVersion
import com.samsung.shop.data.network.response.DecodeJwtResponse
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts
import retrofit2.Response

class UpdateAccountAfterJwtDecodeCall(private val repository: AccountRepository,
                                      private val accounts: Accounts) {
    suspend operator fun invoke(): Response<DecodeJwtResponse> = repository.ecommApiService
        .decodeJwt(
            EcomAPIVersion.API_VERSION_2.toString(),
            accounts.jwtToken
        )
}
