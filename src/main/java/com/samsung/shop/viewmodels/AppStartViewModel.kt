/*
 * Loads startup data once, when the view model is created: the current account picks the store for
 * a client-config request, and both the config response and the stored accounts list are published
 * through LiveData.
 */
package com.samsung.shop.viewmodels

import android.net.Uri
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.shop.repositories.AppStartRepository
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Response
import java.util.LinkedList
import java.util.Queue

class AppStartViewModel(private val appStartRepository: AppStartRepository) : ViewModel() {
    val configResponse = MutableLiveData<Response<ResponseBody>>()
    val accounts = MutableLiveData<List<Accounts>>()

    val primaryUris: Queue<Uri> = LinkedList()
    val secondaryUris: Queue<Uri> = LinkedList()

    var account: Accounts? = null

    init {
        viewModelScope.launch {
            account = appStartRepository.account
            // Falls back to "0" when there is no account or the account has no store id.
            var storeId = "0"
            account?.let {
                storeId = it.storeId ?: "0"
            }
            configResponse.postValue(appStartRepository.getClientConfig("IN", storeId))
            // Runs only after the config call returns, since both steps share one coroutine.
            accounts.value = appStartRepository.getAccountsList()
            Log.e(AppStartViewModel::class.java.simpleName, "After loading config data ")
        }
    }
}
