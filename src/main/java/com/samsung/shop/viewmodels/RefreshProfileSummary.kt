/*
 * Requests the profile summary on the IO dispatcher and stores a successful body in
 * profileSummaryLiveData.
 */
package com.samsung.shop.viewmodels

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.samsung.shop.utilities.LogTags
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun AccountsViewModel.refreshProfileSummary() = withContext<Unit>(Dispatchers.IO) {
    try {
        val response = accountRepository.getProfileSummary()
        // Unsuccessful responses and IOExceptions leave the previous summary in place, and the
        // exception is only logged.
        if (response.isSuccessful) {
            (profileSummaryLiveData as MutableLiveData).value = response.body()
        }
    } catch (ex: IOException) {
        Log.i(
            LogTags.getTag(),
            "refreshProfileSummary failed - ${ex.message}"
        )
    }
}
