/*
 * Fetches the active account through the repository and posts it to the LiveData; postValue hands
 * delivery to the main thread.
 */
package com.samsung.shop.viewmodels

import androidx.lifecycle.MutableLiveData
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts

class GetActiveAccountFromLocalAction(
    private val activeAccount: MutableLiveData<Accounts>,
    private val viewModel: AccountsViewModel
) {
    suspend fun execute(){
        var response =  viewModel.accountRepository.getActiveAccountFromLocal()

        activeAccount.postValue(response)
    }
}
