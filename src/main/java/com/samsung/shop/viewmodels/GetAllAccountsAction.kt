/*
 * Fetches the account list through the repository and sets it on the LiveData; setValue updates
 * observers immediately and must run on the main thread.
 */
package com.samsung.shop.viewmodels

import androidx.lifecycle.MutableLiveData
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts

class GetAllAccountsAction(
    private val accountsList: MutableLiveData<List<Accounts?>?>,
    private val viewModel: AccountsViewModel
) {
    suspend fun execute(){
        var response =viewModel.accountRepository.getAccountsList()

        accountsList.setValue(response)
    }
}
