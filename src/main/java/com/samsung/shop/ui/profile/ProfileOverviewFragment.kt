/*
 * Drives the profile screen: the active account, a profile summary and the list of stored
 * accounts, each fed by LiveData from an activity-scoped AccountsViewModel. onViewCreated wires
 * the observers, the adapter and its action listener, then asks the view model to refresh, and
 * each list update re-binds the layout and hands a sorted copy to the adapter. Delete and logout
 * pass through confirmation screens whose boolean answer comes back as a fragment result under the
 * companion request ids, and only a true answer reaches the view model. Login and re-login open
 * through the activity's NavController with argument bundles.
 */
package com.samsung.shop.ui.profile

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.shop.sdk.core.common.bus.events.account.AccountLogoutEvent
import com.sec.android.milksdk.core.util.ConfigStore
import com.samsung.ecomm.ECommApp
import com.samsung.ecomm.MainActivity
import com.samsung.ecomm.databinding.FragmentProfileOverviewBinding
import com.samsung.ecomm.fragment.BaseFragment2
import com.samsung.ecomm.global.`in`.R
import com.samsung.ecomm.widget.BottomNavigationViewWithIndicator
import com.samsung.shop.adapters.profile.AccountsActionListener
import com.samsung.shop.adapters.profile.AccountsAdapter
import com.samsung.shop.data.model.profile.ProfileSummary
import com.samsung.shop.ui.login.LoginFrag
import com.samsung.shop.utilities.AccountType
import com.samsung.shop.utilities.AccountTypeResolver
import com.samsung.shop.utilities.LoginMode
import com.samsung.shop.utilities.LoginSource
import com.samsung.shop.utilities.SyncOpertaionState
import com.samsung.shop.viewmodels.AccountsViewModel
import com.samsung.shop.viewmodels.factory.ViewModelFactory
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts
import com.sec.android.milksdk.core.platform.EventBus2
import shop.revamp.ui.callback.Scrollable
import javax.inject.Inject

class ProfileOverviewFragment : BaseFragment2(), Scrollable {
    companion object {
        /**
         * These ids are passed to the confirmation screens as their request id and are also the
         * keys this fragment listens on for their answers.
         */
        private const val logoutConfirmRequestId = "accountLogoutConfirmRequestId"
        private const val deleteConfirmRequestId = "accountDeleteConfirmRequestId"
    }

    @Inject
    lateinit var providerFactory: ViewModelFactory
    private lateinit var fragmentProfileOverviewBinding: FragmentProfileOverviewBinding
    lateinit var accountsViewModel: AccountsViewModel
    private lateinit var accountsAdapter: AccountsAdapter
    private lateinit var parentNavController: NavController
    private var rootView: View? = null
    /**
     * This holds the last account passed to applyCurrentAccount, and its store name is sent as the
     * previous store when switching accounts.
     */
    private var currentAccount: Accounts? = null
    private val logTag = ProfileOverviewFragment::class.java.simpleName

    private fun onAddProfileClick(v: View) {
        val analytics = HashMap<String, Any>()
        var profileNames = ""
        // Store names are joined with a comma after each one, so stores A and B give "A,B," before
        // the trim below.
        for (i in accountsViewModel.accountsLiveData.value!!.indices) {
            profileNames += accountsViewModel.accountsLiveData.value?.get(i)?.storeName + ","
        }
        // Drop the trailing comma
        analytics["MP_AvailableProfiles"] = profileNames.subSequence(0, profileNames.length - 1)
        (requireActivity() as MainActivity).mAnalytics.logEventWithParams("MP_ClickAddProfile",analytics)
        navigateToLogin(LoginMode.NON_MANDATORY_LOGIN)
    }

    private fun applyCurrentAccount(account: Accounts?) {
        fragmentProfileOverviewBinding.setActiveAccount(account)
        fragmentProfileOverviewBinding.executePendingBindings()
        // The public-user check reads the view model's current active account, not the argument.
        // When called from the activeAccountLiveData observer, both are the same account.
        val accountType = AccountTypeResolver.fromStoreId(accountsViewModel.activeAccountLiveData.value?.storeId)
        fragmentProfileOverviewBinding.setIsPublicUser(accountType == AccountType.ACCOUNT_TYPE_PUBLIC_USER)

        currentAccount = account
    }

    private fun applyProfileSummary(summary: ProfileSummary?) {
        fragmentProfileOverviewBinding.setProfileSummary(summary)
        fragmentProfileOverviewBinding.executePendingBindings()
    }

    private fun applyAccountsList(list: List<Accounts>) {
        // The binding and the adapter both get the list ordered by id. The adapter is then redrawn
        // in full.
        fragmentProfileOverviewBinding.setAccounts(list.sortedWith(compareBy { it.id }))
        fragmentProfileOverviewBinding.executePendingBindings()
        accountsAdapter.submitList(list.sortedWith(compareBy { it.id }))
        accountsAdapter.notifyDataSetChanged()
        // Accounts flagged isActive are collected. An empty result, including an empty input list,
        // opens the mandatory login below.
        val activeAccountList = mutableListOf<Accounts>()
        list.forEach {
            if(it.isActive) activeAccountList.add(it)
        }
        // No active account left, so login is required
        if(activeAccountList.isEmpty()){
            navigateToLogin(LoginMode.MANDATORY_LOGIN)
        }
    }

    fun navigateToLogin(loginMode: LoginMode) {
        // LoginFrag is used only to build its argument bundle. Navigation goes through the
        // activity's NavController to the loginFrag destination.
        val fragment = LoginFrag.newInstanceWithMode(LoginSource.MANAGE_PROFILE, "profile", loginMode)
        parentNavController.navigate(R.id.loginFrag, fragment.arguments)
    }

    fun navigateToReLogin(selectedAccount: Accounts) {
        // Re-login passes the account identifier as the login email, plus the store id, store name
        // and the account type resolved from the store id.
        val bundle = Bundle()
        bundle.putString("login_email", selectedAccount.accountIdentifier)
        bundle.putSerializable("login_source", LoginSource.RE_LOGIN)
        bundle.putSerializable("login_mode", LoginMode.NON_MANDATORY_LOGIN)
        bundle.putSerializable("account_type", AccountTypeResolver.fromStoreId(selectedAccount.storeId))
        bundle.putSerializable("login_store_id", selectedAccount.storeId)
        bundle.putSerializable("login_store_name", selectedAccount.storeName)
        parentNavController.navigate(R.id.loginFrag, bundle)
    }

    fun navigateToDeleteConfirm(selectedAccount: Accounts) {
        // The listener is registered before navigating so the confirm screen's answer is caught on
        // return. Registering again under the same key replaces the earlier listener, so only the
        // most recently chosen account is acted on.
        setFragmentResultListener(deleteConfirmRequestId) { requestKey, bundle ->
            val status = bundle.getBoolean(
                AccountDeleteConfirmFragment.responseStatusKey
            )
            // A missing status key reads as false, so nothing is deleted.
            if (status) {
                accountsViewModel.deleteAccount(selectedAccount)
            }
        }
        parentNavController.navigate(
            R.id.accountDeleteConfirmFragment,
            bundleOf(
                AccountDeleteConfirmFragment.requestIdKey to deleteConfirmRequestId,
                "selectedAccount" to selectedAccount.accountIdentifier,
                "selectedAccountStoreName" to (selectedAccount.storeName?:selectedAccount.type)
            )
        )
    }

    fun navigateToLogoutConfirm(selectedAccount: Accounts) {
        setFragmentResultListener(logoutConfirmRequestId) { requestKey, bundle ->
            val status = bundle.getBoolean(
                AccountLogoutConfirmFragment.responseStatusKey
            )
            if (status) {
                accountsViewModel.logoutAccount(selectedAccount)
                // The logout event is posted only after logoutAccount has been called, and only on
                // a confirmed answer.
                val event = EventBus2()
                event.post(AccountLogoutEvent(true))
            }
        }
        parentNavController.navigate(
            R.id.accountLogoutConfirmFragment,
            bundleOf(
                AccountLogoutConfirmFragment.requestIdKey to logoutConfirmRequestId,
                "selectedAccount" to selectedAccount.accountIdentifier,
                "selectedAccountStoreName" to (selectedAccount.storeName?:selectedAccount.type)
            )
        )
    }

    override fun scrollToTop() {
        fragmentProfileOverviewBinding.profileScrollView.scrollTo(0, 0)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection in onCreate fills providerFactory before onViewCreated uses it to build the
        // view model.
        ECommApp.getAppComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated view is kept across view recreations. On reuse it is detached from its old
        // parent first, since adding a view that still has a parent throws.
        if (rootView == null) {
            fragmentProfileOverviewBinding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_profile_overview,
                container, false
            )
            rootView = fragmentProfileOverviewBinding.root

        } else {
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
        }
        // This is needed so onPrepareOptionsMenu runs and can adjust the activity's toolbar items.
        setHasOptionsMenu(true)

        // A page-view event is logged every time onCreateView runs, including when the kept root
        // view is reused.
        val analytics = HashMap<String, Any>()
        analytics["MP_PageSource"] = BottomNavigationViewWithIndicator.getPageSource()
        (requireActivity() as MainActivity).mAnalytics.logEventWithParams("MP_ViewPage",analytics)
        return rootView

    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Chat and search are hidden and cart is shown. The safe calls cover a menu that lacks one
        // of these items.
        menu.findItem(R.id.action_chat)?.isVisible=false
        menu.findItem(R.id.action_search)?.isVisible=false
        menu.findItem(R.id.action_cart)?.isVisible=true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping to the activity keeps the view model and its LiveData alive past this fragment's
        // view, and lets other fragments of the same activity share it.
        accountsViewModel = ViewModelProvider(requireActivity(), providerFactory)[AccountsViewModel::class.java]
        // This is the activity's host controller rather than this fragment's own, so destinations
        // open in the main host.
        parentNavController = requireActivity().findNavController(R.id.fragments_host)
        // The maximum account count comes from config, with 0 passed as the fallback.
        fragmentProfileOverviewBinding.setMaxAccountsCount(ConfigStore.getInstance()
            .getValue("max_no_of_accounts_to_be_added", 0))
        fragmentProfileOverviewBinding.addProfileButton.setOnClickListener {
            onAddProfileClick(it)
        }

        // Another screen writes the sync state into this back-stack entry's SavedStateHandle. Any
        // non-null value other than STARTED is treated as completed and redraws the list.
        val backStackEntry = parentNavController.currentBackStackEntry
        val backNavigationResult =
            backStackEntry?.savedStateHandle?.getLiveData<String>(MainActivity.accountSyncStateKey)
        backNavigationResult?.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it == SyncOpertaionState.STARTED.state) {
                    Log.d(logTag, " Account sync started ")
                } else {
                    Log.d(logTag, " Account sync completed ")
                    accountsAdapter.notifyDataSetChanged()
                }
            }
        }

        // The observers are tied to the view lifecycle, so each recreated view drops its old
        // observers instead of stacking them.
        accountsViewModel.activeAccountLiveData.observe(viewLifecycleOwner,
            { applyCurrentAccount(it) })
        accountsViewModel.profileSummaryLiveData.observe(viewLifecycleOwner,
            { applyProfileSummary(it) })
        accountsViewModel.accountsLiveData.observe(viewLifecycleOwner,
            { applyAccountsList(it) })

        val listener = object : AccountsActionListener {
            override fun onAccountDeleted(selectedAccount: Accounts) {
                Log.e(logTag,"Delete triggered - ${selectedAccount.id}")
                navigateToDeleteConfirm(selectedAccount)
            }

            override fun onAccountLogout(selectedAccount: Accounts) {
                Log.e(logTag,"Logout triggered - ${selectedAccount.id}")
                navigateToLogoutConfirm(selectedAccount)
            }

            override fun onAccountSelected(selectedAccount: Accounts) {
                Log.e(logTag,"Account changeed - ${selectedAccount.id} is Active - ${selectedAccount.isAccountLoggedIn}")
                // Logged-in accounts switch directly, passing the old and new store names. Other
                // accounts go to re-login with their identifier prefilled.
                if (selectedAccount.isAccountLoggedIn) {
                    accountsViewModel.switchAccount(selectedAccount.id.toLong(),currentAccount?.storeName,selectedAccount.storeName)
                } else {
                    navigateToReLogin(selectedAccount)
                }
                (activity as MainActivity?)?.hideBottomNavigationView(false)
            }
        }
        // Observers registered above receive values only once the view lifecycle reaches STARTED,
        // after onViewCreated returns, so the adapter set here exists when applyAccountsList first
        // runs.
        accountsAdapter = AccountsAdapter(listener, parentNavController)
        fragmentProfileOverviewBinding.accountsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        fragmentProfileOverviewBinding.accountsRecyclerView.adapter = accountsAdapter
        // These requests ask for fresh data, and the results arrive through the observers
        // registered above.
        accountsViewModel.refreshAccountsList()
        accountsViewModel.refreshProfileSummary()
        accountsViewModel.refreshAccounts()
    }

}
