/*
 * Supplies app-start data: it reads stored accounts from AccountsHelper on the IO dispatcher and
 * fetches the client config through the inherited invokeRequest. A fetched config body is parsed
 * as JSON and saved to ConfigStore before being returned. Because reading a body consumes it, the
 * response is rebuilt around the string already read so callers can read it again. IO failures are
 * logged and reported as a null result.
 */
package com.samsung.shop.repositories

import android.util.Log
import com.sec.android.milksdk.core.util.ConfigStore
import com.samsung.shop.data.network.ClientConfigApiService
import com.samsung.shop.data.network.SafeApiRequest
import com.samsung.shop.utilities.LogTags
import com.sec.android.milksdk.core.db.helpers.AccountsHelper
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts
import com.sec.android.milksdk.core.util.AndroidUtils
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Response

class AppStartRepository (
    val clientConfigApiService: ClientConfigApiService
) : SafeApiRequest() {

    suspend fun getAccountsList(): List<Accounts> =
        withContext(Dispatchers.IO){
            Log.e(AccountRepository::class.java.simpleName, "getAccountsList triggered")
            // The helper lookup runs inside withContext, so callers on the main thread are not
            // blocked.
            return@withContext  AccountsHelper.getInstance().accountsList
        }

    val account: Accounts?
        get() = AccountsHelper.getInstance().account

    /**
     * Only IOException is caught here, so a JSON parse error on a malformed body reaches the
     * caller.
     */
    suspend fun getClientConfig(countryCode: String, storeId: String): Response<ResponseBody>? {
        return withContext(Dispatchers.IO) {
            try {
                val response = invokeRequest(
                    call = {
                        clientConfigApiService.fetchClientConfig(
                            "v1",
                            countryCode,
                            AndroidUtils.getAppVersionCode().toString(),
                            "en-in",
                            storeId
                        )
                    }
                )
                // Store the fetched client config when the response has a body
                val body = response.body()
                // string() reads the whole stream and closes it, so the body cannot be read a
                // second time.
                val bodyJson = body?.string()
                bodyJson?.let { json ->
                    val config = org.json.JSONObject(json)
                    ConfigStore.getInstance().saveConfig(config)
                }
                if (body != null && bodyJson != null) {
                    // The new body keeps the original content type, and the raw response keeps its
                    // status and headers.
                    Response.success(ResponseBody.create(body.contentType(), bodyJson), response.raw())
                } else {
                    response
                }
            } catch (e: IOException) {
                Log.e(
                    LogTags.getTag(),
                    "client config fetch failed on app start" + " - ${e.message}"
                )
                return@withContext null
            }
        }
    }
}
