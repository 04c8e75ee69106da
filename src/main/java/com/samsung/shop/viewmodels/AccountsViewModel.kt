/*
 * Holds the account state that the app's screens observe, and drives the network and database
 * syncs that follow app start, login and an account switch. On construction it loads the local
 * accounts and the current account. setActiveAccount later moves the old active account into
 * currentAccount, so the change checks compare the new account with the previous one. The sync
 * entry points cancel or wait for the running store and user jobs, then launch store data,
 * pricing, catalog and user data as child coroutines. Most public methods return a fresh
 * MutableLiveData that starts as Loading and is filled by a coroutine in viewModelScope.
 */
package com.samsung.shop.viewmodels

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.FirebaseMessaging
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayloadV4
import com.samsung.ecom.net.ecom.api.model.EcomCurrencyUpStream
import com.samsung.ecom.net.ecom.api.model.EcomDecodeJwtResponsePayload
import com.samsung.ecom.net.ecom.api.model.EcomEppOtpVerifyRequestPayload
import com.samsung.ecom.net.ecom.api.model.EcomGetCouponsResponsePayload
import com.samsung.ecom.net.ecom.api.model.EcomLandingDataResponse
import com.samsung.ecom.net.ecom.api.model.EcomOtpInitResponse
import com.samsung.ecom.net.ecom.api.model.EcomOtpNumberVerifyRequestPayload
import com.samsung.ecom.net.ecom.api.model.EcomOtpSendRequestPayload
import com.samsung.ecom.net.ecom.api.model.EcomOtpSendResponsePayload
import com.samsung.ecom.net.ecom.api.model.EcomOtpValidateRequestPayload
import com.samsung.ecom.net.ecom.api.model.EcomOtpValidateResponsePayload
import com.samsung.ecom.net.ecom.api.model.EcomOtpVerifyRequestPayload
import com.samsung.ecom.net.ecom.api.model.EcomOtpVerifyResponse
import com.samsung.ecom.net.ecom.api.model.EcomRedemptionCheckEligibilityRequestPayload
import com.samsung.ecom.net.ecom.api.model.EcomReferralStatusResultPayload
import com.samsung.ecom.net.ecom.api.model.EcomSamsungCarePremiumCareTnc
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartServicePayloadV4
import com.samsung.ecom.net.ecom.api.model.EcomWishlistDelete
import com.samsung.ecom.net.ecom.api.model.EcomWishlistUpstream
import com.samsung.ecom.net.ecom.api.model.UserProfileRequestPayload
import com.samsung.ecom.net.ssoapi.payload.SSOAuthRequestPayload
import com.samsung.ecom.net.ssoapi.payload.SSOAuthResponsePayload
import com.samsung.ecomm.api.krypton.KryptonStartClientEndPoint
import com.samsung.ecomm.api.krypton.model.FeedInput
import com.samsung.ecomm.api.krypton.model.base.KryptonTargetingInfo
import com.samsung.ecomm.util.NavigationUtils
import com.samsung.ecomm.util.PromoCardUtils
import com.samsung.revamp.data.model.PersonalizedDataItem
import com.samsung.shop.adapters.epds.EpdsDataModel
import com.samsung.shop.adapters.epds.getLatestCreated
import com.samsung.shop.adapters.epds.sortEpdsData
import com.samsung.shop.data.model.NotifyMeRequestPayload
import com.samsung.shop.data.model.common.GetStoresRequestPayload
import com.samsung.shop.data.model.common.GetStoresResponsePayLoad
import com.samsung.shop.data.model.login.LoginEvent
import com.samsung.shop.data.model.profile.ProfileSummary
import com.samsung.shop.repositories.AccountRepository
import com.samsung.shop.repositories.UserAccountSyncRepository
import com.samsung.shop.utilities.AccountSwitchState
import com.samsung.shop.utilities.AccountStateHelper
import com.samsung.shop.utilities.AccountType
import com.samsung.shop.utilities.ApiRequestState
import com.samsung.shop.utilities.ApiResult
import com.samsung.shop.utilities.AppStartTasksSyncState
import com.samsung.shop.utilities.LogTags
import com.samsung.shop.utilities.OTPAccountMigrateFromOldSessionState
import com.samsung.shop.utilities.SyncOpertaionState
import com.samsung.shop.utilities.UIState
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper
import com.sec.android.milksdk.core.db.helpers.DbHelperFactory
import com.sec.android.milksdk.core.db.helpers.HelperBase
import com.sec.android.milksdk.core.db.helpers.ProductDbHelper
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product
import com.sec.android.milksdk.core.db.model.greenDaoModel.ProductDao
import com.sec.android.milksdk.core.db.model.greenDaoModel.PromoCardDetail
import com.sec.android.milksdk.core.net.krypton.model.KryptonProductItem
import com.sec.android.milksdk.core.util.AndroidUtils
import com.sec.android.milksdk.util.DeviceUtils2
import com.sec.android.milksdk.util.Logger
import com.sec.android.milksdk.util.Prefs
import com.sec.android.milksdk.auth.AuthSettings
import com.sec.android.milksdk.core.util.RegionUtil
import org.apache.commons.lang3.StringUtils
import commerce.foundation.app.common.security.signing.SignatureUtils
import com.samsung.ecom.net.util.ServerClock
import commerce.foundation.state.flags.FeatureFlags
import com.sec.android.milksdk.core.util.ConfigStore
import commerce.shop.app.common.data.model.ProductPlanInfo
import commerce.shop.app.common.data.model.SsoAccountDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONException
import java.io.IOException
import java.util.Arrays
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.coroutineScope

/**
 * Both repositories are passed in and exposed through getters. The extension steps that this class
 * calls go through these repositories, so a test double can replace either one.
 */
open class AccountsViewModel(
    internal val accountRepository: AccountRepository,
    internal val userAccountSyncRepository: UserAccountSyncRepository
) : ViewModel() {
    internal val tag: String = AccountsViewModel::class.java.simpleName

    /**
     * Must be assigned before switchAccount, startSyncingUserRelatedData or the non-null branch of
     * setActiveAccount runs. Reading a lateinit var before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analytics: BaseAnalyticsHelper

    /**
     * These are only read and written through getStoreSyncJob/setStoreSyncJob and
     * getUserSyncJob/setUserSyncJob. startSyncJobAfterCancellingExistingJob cancels or joins
     * whatever job they hold.
     */
    internal var storeSyncJob: Job? = null
    internal var userSyncJob: Job? = null

    /**
     * The account the UI treats as active. currentAccount holds the one that was active before the
     * last setActiveAccount call.
     */
    internal val activeAccountLiveData: MutableLiveData<Accounts> = MutableLiveData()
    internal val accountsLiveData: MutableLiveData<List<Accounts>> = MutableLiveData()
    internal val productsByParentLiveData = MutableLiveData<Map<String, List<KryptonProductItem>>>()
    internal val personalizedDataLiveData = MutableLiveData<List<PersonalizedDataItem>>()
    internal val profileSummaryLiveData = MutableLiveData<ProfileSummary>()
    internal val loginEventLiveData = MutableLiveData<LoginEvent>()
    internal val storeIdLiveData = MutableLiveData<String>()
    internal var storesLiveData: MutableLiveData<ApiResult<GetStoresResponsePayLoad>> =
        MutableLiveData<ApiResult<GetStoresResponsePayLoad>>()
    internal var uiStateLiveData: MutableLiveData<ApiRequestState> = MutableLiveData()
    internal var epdsDataLiveData: MutableLiveData<List<EpdsDataModel>> = MutableLiveData()
    /**
     * The last personalised-content fetch. getPersonalizedContent checks it so that two fetches
     * never run at once.
     */
    internal var personalizedContentJob: Job? = null

    /**
     * A plain flag stored for callers through setSyncFlag and isSyncFlagSet. Nothing in this class
     * acts on it.
     */
    internal var syncFlag: Boolean = false

    /** The scope the extension steps of this view model launch in. */
    internal val scope get() = viewModelScope
    /**
     * The previously active account. The init block and setActiveAccount are the places that write
     * it, and isStoreChanged and isAccountChanged compare it with activeAccountLiveData.
     */
    internal var currentAccount: Accounts? = null

    /**
     * Runs asynchronously. Nothing happens until the token task completes, and a failed task does
     * nothing at all: no profile update and no refresh flags.
     */
    internal fun initFirebaseTokenUpdate() {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {

                    val userProfileRequestPayload =
                        UserProfileRequestPayload().apply {
                            val uuid = DeviceUtils2.getDeviceUuid()
                            deviceId = uuid
                            deviceModel = AndroidUtils.getDeviceModel()
                            lastLoginTime =
                                ServerClock.formatTime(System.currentTimeMillis())
                            firebaseId = task.result
                        }
                    Logger.e("UpdateUserProfile", "firebaseId :${userProfileRequestPayload.firebaseId}")
                    // Caches the device UUID in preferences at the same moment the profile update
                    // is sent, so the cached value matches what the server receives.
                    Prefs.putString("com.sec.android.milksdk.auth.cached_uuid", DeviceUtils2.getDeviceUuid())
                    viewModelScope.launch {
                        updateUserProfileRemote(userProfileRequestPayload)
                    }
                    Logger.e("", "Account Change Handling")
                    // Marks home, offer, cart, wishlist and profile data to be refreshed. These
                    // flags are set right after the launch and do not wait for the remote update
                    // to finish.
                    FeatureFlags.setRefreshHomeData(true)
                    FeatureFlags.setRefreshOfferData(true)
                    FeatureFlags.setRefreshCartData(true)
                    FeatureFlags.setRefreshWishlistData(true)
                    FeatureFlags.setRefreshProfileData(true)
                }
            }
    }

    /**
     * Writes the account's storeId into the database helper, so later database queries use that
     * store.
     */
    internal fun updateStoreForAccount(accounts: Accounts) {
        DbHelperFactory.getInstance()
            .updateStoreId(accounts.storeId)
    }

    /**
     * Runs synchronously on construction. getLocalAccounts and getCurrentAccount are therefore
     * called on the thread that creates the view model. currentAccount and activeAccountLiveData
     * start as the same account, so the change checks return false until setActiveAccount is
     * called.
     */
    init {
        accountsLiveData.value =
            accountRepository.getLocalAccounts()

        currentAccount = accountRepository.getCurrentAccount()
        activeAccountLiveData.value = currentAccount
        // Pushes the starting account into the shared holder, which the personalisation and
        // notify-me code read for email, mobile and login state.
        AccountStateHelper.activeAccountHolder.setActiveAccount(activeAccountLiveData.value)

    }

    fun getActiveAccountLiveData() = activeAccountLiveData

    /** Set while switchAccount runs; the main screen clears it once the new account's sync ends. */
    var isSwitchAccountInProgress: Boolean = false

    /** The app start's sync of the active account: its personalised content, its store data (the client config is already fetched), then its user data. */
    fun startAppSyncTasks(carrierName: String?, deviceCategory: String?): MutableLiveData<AppStartTasksSyncState> {
        // The state LiveData is created here and returned before any value is set. The coroutine
        // below writes to it later.
        val syncState = MutableLiveData<AppStartTasksSyncState>()
        // Runs first and on its own. If a fetch is already running, this call is skipped by the
        // guard in getPersonalizedContent.
        getPersonalizedContent(carrierName.orEmpty(), deviceCategory.orEmpty())
        // Dispatched, not run at once: the caller observes the states before the first is set.
        viewModelScope.launch(Dispatchers.Main) {
            startSyncJobOnAppStart(this, syncState, carrierName.orEmpty(), deviceCategory.orEmpty())
        }
        return syncState
    }

    /** The sync after the active account changed (its personalised content too): STARTED, then COMPLETED once its store and user data are in. */
    fun syncAccount(carrierName: String?, deviceCategory: String?): MutableLiveData<SyncOpertaionState> {
        // The store id is read from the active account at call time. A null active account passes
        // null as the storeId.
        getPersonalizedContent(carrierName.orEmpty(), deviceCategory.orEmpty())
        return syncStoreAndUserDataOnAccountChange(activeAccountLiveData.value?.storeId, null)
    }

    /** Whether the EPDS (employee purchase) offers are on for the store: the client config's flag. */
    fun isEpdsEnabled(): Boolean = ConfigStore.getInstance().getBoolean("is_epds_enabled", false)

    /**
     * Suspends until the new store sync job has joined. Callers therefore get the storeIdLiveData
     * update only after the store data sync finishes.
     */
    suspend fun startSyncJobAfterCancellingExistingJob(
        storeId: String?,
        userId: String?
    ) {
        // Wraps the caller's coroutine context, so the job lookups and joins below run inside the
        // calling coroutine and are cancelled with it.
        with(CoroutineScope(coroutineContext)) {

            // Compares the active account with the previous one. A store change means any data
            // from the old store that is still loading is stale.
            val isStoreChanged = AccountStateHelper.activeAccountHolder.isStoreChanged(
                activeAccountLiveData.value,
                getCurrentAccount()
            )
            Log.e(LogTags.getTag(), "SyncJob -Store- isStore changed - $isStoreChanged")

            // If the store changed, an unfinished store job is cancelled and its cancellation is
            // awaited. If the store is the same, the running job is left to finish and is joined
            // instead, so the same store is never synced twice at once.
            var storeJob = getStoreSyncJob()
            if (isStoreChanged) {

                if (storeJob != null) {
                    if (!storeJob.isCompleted) {
                        Log.e(
                            LogTags.getTag(),
                            "SyncJob -Store- Cancelling store related data sync job"
                        )
                        storeJob.cancelAndJoin()
                    }

                }
            } else {

                if (storeJob != null) {
                    if (!storeJob.isCompleted) {
                        Log.e(
                            LogTags.getTag(),
                            "SyncJob -Store- Previous sync operation for store is still running"
                        )
                        storeJob.join()
                        Log.e(LogTags.getTag(), "SyncJob -Store- Previous sync operation completed")

                    }
                }
            }


            // An unfinished user-data job is always cancelled, whether or not the store changed.
            val userJob = getUserSyncJob()
            if (userJob != null) {
                if (!userJob.isCompleted) {
                    Log.e(
                        LogTags.getTag(),
                        "SyncJob -User- Cancelling user related data sync job"
                    )
                    userJob.cancelAndJoin()
                }
            }


            // isStoreChanged is passed as notFetchClientConfig. When the store changed, the client
            // config fetch is skipped. When it is unchanged, the config is fetched again.
            storeJob =
                startSyncJob(
                    isStoreChanged,
                    storeId,
                    userId
                )
            // join waits for all child coroutines launched inside startSyncingStoreRelatedData,
            // not only pricing and catalog, because they are children of this job.
            storeJob.join()
            // Published last, so observers see the new store id only once the store sync has
            // finished.
            storeIdLiveData.value = activeAccountLiveData.value?.storeId
        }
    }

    /**
     * Returns a new LiveData each call. It has no value until the coroutine posts the repository's
     * result, so observers must wait for the posted value.
     */
    open fun getActiveAccountFromLocal(): MutableLiveData<Accounts> {
        val activeAccount = MutableLiveData<Accounts>()
        viewModelScope.launch {
            val account = accountRepository.getActiveAccountFromLocal()
            activeAccount.postValue(account)
        }
        return activeAccount
    }

    /**
     * Runs the store sync with the client config fetched and no device id, then the user data
     * sync. The user data steps start only after pricing and catalog have completed, because
     * startSyncingStoreRelatedData returns after that join.
     */
    fun startSyncJobOnAppStart(
        storeId: String?,
        userId: String?
    ): MutableLiveData<AppStartTasksSyncState> {

        val syncState = MutableLiveData<AppStartTasksSyncState>()
        viewModelScope.launch {
            startSyncingStoreRelatedData(
                false,
                storeId,
                userId,
                null,
                syncState

            )
            startSyncingUserRelatedData()
        }

        return syncState
    }

    /**
     * Like getActiveAccountFromLocal, this gives a fresh LiveData with no initial value, filled
     * through postValue once the local read returns. accountsLiveData is left untouched.
     */
    fun getAllAccountsLiveData(): MutableLiveData<List<Accounts>> {

        val accounts = MutableLiveData<List<Accounts>>()
        viewModelScope.launch {
            val mAccounts = accountRepository.getLocalAccounts()
            accounts.postValue(mAccounts)
        }
        return accounts
    }

    /**
     * Fire-and-forget wrapper. The caller gets no job or state back, and the cancel-or-wait rules
     * of startSyncJobAfterCancellingExistingJob apply.
     */
    fun startSyncJobOnReAuthentication(
        storeId: String?,
        userId: String?
    ) {
        viewModelScope.launch {
            startSyncJobAfterCancellingExistingJob(
                storeId,
                userId
            )

        }

    }

    /**
     * When syncState is non-null, it gets PRICING_AND_CATALOG_STARTED and then
     * PRICING_AND_CATALOG_COMPLETED. It is set with value, so this must run on the main thread,
     * which viewModelScope's default dispatcher provides.
     */
    suspend fun startSyncingStoreRelatedData(
        notFetchClientConfig: Boolean,
        storeId: String?,
        userId: String?,
        deviceId: String?,
        syncState: MutableLiveData<AppStartTasksSyncState>?

    ) {
        // With notFetchClientConfig false, the config fetch completes before any store step below
        // starts, because it is awaited inline. The empty first argument and storeId are passed
        // through as they are.
        if (notFetchClientConfig) {
            Log.i(LogTags.getTag(), "SyncJob -Store- Client config skipped")
        } else {
            getUserAccountSyncRepository().fetchClientConfig("", storeId)
            Log.i(LogTags.getTag(), "SyncJob -Store- Client config completed")
        }

        // Coroutines launched here become children of the caller's job. The caller's job completes
        // only when all of them finish, even though this function returns earlier.
        with(CoroutineScope(coroutineContext)) {
            launch {
                getUserAccountSyncRepository().syncStoreData(storeId, userId, deviceId)
            }

            // Set after the store data launch is queued, but before any of these child coroutines
            // has necessarily run.
            syncState?.value = AppStartTasksSyncState.PRICING_AND_CATALOG_STARTED
            //Pricing and Catalog Sync
            val catalogPricingSyncCompleted = launch {
                getUserAccountSyncRepository().syncPricingAndCatalog()
            }
            launch {
                getUserAccountSyncRepository().syncProductCarousel()
            }
            launch {
                getUserAccountSyncRepository().syncCategories()
            }
            launch {
                getUserAccountSyncRepository().syncStoreConfig()
            }
            launch {
                syncTrendingSuggestions()
            }
            catalogPricingSyncCompleted.join()
        }
        // Set outside the wrapped scope, right after the pricing and catalog join.
        syncState?.value = AppStartTasksSyncState.PRICING_AND_CATALOG_COMPLETED


    }


    /**
     * Launches its steps and returns without waiting for them. They run as children of the
     * caller's coroutine, so the caller's job completes only after all of them.
     */
    suspend fun startSyncingUserRelatedData() {
        // A null active account or a null type is treated as a guest.
        val type = activeAccountLiveData.value?.type ?: AccountType.ACCOUNT_TYPE_GUEST.accuontType
        with(CoroutineScope(coroutineContext)) {
            // The cart is fetched only when analytics reports a current cart id. This needs
            // analytics to be initialised.
            analytics.currentCartId?.let { cartId ->
                launch {
                    getCartData(cartId).join()
                }
            }
            // Coupons and the profile summary are fetched only for non-guest accounts. Example:
            // the guest default gives neither call, while any other account type gives both.
            if (!(type.equals(AccountType.ACCOUNT_TYPE_GUEST.accuontType))) {

                launch {
                    accountRepository.getCoupons()
                }
                launch {
                    accountRepository.getProfileSummary()
                }
            }

            // Reads the same config flag as isEpdsEnabled. With the flag off, epdsDataLiveData
            // keeps its old value.
            if (ConfigStore.getInstance()
                    .getBoolean("is_epds_enabled", false)
            ) {
                launch {
                    fetchEpdsPromotionsList()
                }
            } else {
                Log.i(tag, "SyncJob -User- skipping EPDS promotion fetch")
            }


            // Referral status is fetched for every account type, guest included.
            launch {
                accountRepository.getReferralStatus()
            }
        }

    }

    /**
     * Loading is set synchronously before the launch, so an observer that attaches right away sees
     * Loading first. The suspend overload then fills the same LiveData.
     */
    fun getContentData(contentType: String): MutableLiveData<ApiResult<EcomLandingDataResponse>> {
        val landingDataLiveData =
            MutableLiveData<ApiResult<EcomLandingDataResponse>>()
        landingDataLiveData.value = ApiResult.Loading()
        viewModelScope.launch {
            getContentData(contentType, landingDataLiveData)
        }
        return landingDataLiveData
    }

    /**
     * Returns the switch state LiveData right away. The switch itself runs in the launched
     * coroutine.
     */
    fun switchAccount(
        accountId: Long,
        currentAccount: String?,
        newAccount: String?
    ): MutableLiveData<AccountSwitchState> {
        val accountSwitchState = MutableLiveData<AccountSwitchState>()
        // Set before the switch coroutine starts and never cleared here. It stays true until
        // another caller resets it.
        isSwitchAccountInProgress = true
        viewModelScope.launch {
            switchAccount(accountSwitchState, accountId)
        }


        // This event leaves out a key whose name is null. Example: with currentAccount null, only
        // New_Profile is sent.
        analytics.run {
            val eventParams = HashMap<String, Any>()
            currentAccount?.let { eventParams["Current_Profile"] = it }
            newAccount?.let { eventParams["New_Profile"] = it }
            logEventWithParams("Profile_Switch", eventParams)
        }

        // Unlike the event above, this one uses toString, so a null name is sent as the text
        // "null" and not left out.
        analytics.run {
            val eventParams = HashMap<String, Any>()
            eventParams["MP_CurrentProfileStore"] = currentAccount.toString()
            eventParams["MP_SwitchedProfileStore"] = newAccount.toString()

            logEventWithParams("MP_SwitchProfile", eventParams)
        }
        return accountSwitchState
    }

    /**
     * Returns the first EPDS entry whose cart_id matches. A null cartId, a missing list or no
     * match returns null.
     */
    fun getEpdsDataForCart(cartId: String?): EpdsDataModel? {
        cartId?.let {
            epdsDataLiveData.value?.filter {
                it.cart_id == cartId
            }?.let {
                if (it.isNotEmpty()) {
                    return it[0]
                }
            }
        }
        return null
    }

    /**
     * STARTED is set synchronously, so the caller sees it before any sync step runs.
     */
    fun syncStoreAndUserDataOnAccountChange(
        storeId: String?,
        userId: String?
    ): MutableLiveData<SyncOpertaionState> {
        val state =
            MutableLiveData<SyncOpertaionState>()
        state.value = SyncOpertaionState.STARTED
        viewModelScope.launch {
            startSyncJobAfterCancellingExistingJob(
                storeId,
                userId
            )

            // Set after startSyncJobAfterCancellingExistingJob returns, so it follows the store
            // job join and the storeIdLiveData update. The user data steps are not run here.
            state.value = SyncOpertaionState.COMPLETED

        }
        return state
    }

    /**
     * Takes the first coupon that is "Active" and not yet viewed, then checks it against the cart
     * id and the snooze time stored in preferences.
     */
    fun getActiveCouponForReminder(): EpdsDataModel? {
        val list = epdsDataLiveData.value?.filter {
            it.couponStatus.equals("Active") && !it.isCouponAlreadyViewed
        }
        return list?.firstOrNull()?.let { epdsDataModel ->
            val couponCartId =
                Prefs.getString("epds_reminder_coupon_cart_id", "")
            // Same coupon as last time: it is suppressed only while a snooze time is set and has
            // not passed. Example: if the stored value is now plus one hour, the result is null. A
            // stored 0 or -1 returns the coupon.
            if (!couponCartId.isNullOrEmpty() && epdsDataModel.cart_id == couponCartId) {
                val dontShowUntil =
                    Prefs.getLong(
                        "epds_coupon_reminder_dont_show_until",
                        -1L
                    )
                if (dontShowUntil != -1L && dontShowUntil >= System.currentTimeMillis()) {
                    return null
                }
                return epdsDataModel
            }
            // A different or first coupon replaces the stored cart id and resets the snooze time
            // to 0. Because 0 is never at or after the current time, the coupon shows.
            Prefs.putString("epds_reminder_coupon_cart_id", epdsDataModel.cart_id)
            Prefs.putLong("epds_coupon_reminder_dont_show_until", 0L)
            epdsDataModel
        }
    }

    /**
     * Fire-and-forget. No result is returned to the caller.
     */
    fun syncWishList() {
        viewModelScope.launch {
            syncWishlistStep()
        }
    }

    fun getEpdsDataLiveData(): MutableLiveData<List<EpdsDataModel>> = epdsDataLiveData

    /**
     * The repository update runs in a coroutine. activeAccountLiveData is not updated here.
     */
    fun updateAccount(account: Accounts) {
        viewModelScope.launch {
            accountRepository.updateAccountAfterJWTDecode(account)
        }
    }

    fun getProductsByParentLiveData(): MutableLiveData<Map<String, List<KryptonProductItem>>> =
        productsByParentLiveData

    /**
     * The refresh flags are set before the cards are checked, and they are set even when there are
     * no promo cards.
     */
    fun syncPromoCards() {
        FeatureFlags.setRefreshHomeData(true)
        FeatureFlags.setRefreshOfferData(true)
        val promoCards: List<PromoCardDetail>? = PromoCardUtils.getPromoCardDetails()
        if (!promoCards.isNullOrEmpty()) {
            for (promoDetails in promoCards) {
                // Cards without an IMEI or promo ids are skipped, since the eligibility check
                // needs both.
                if (TextUtils.isEmpty(promoDetails.imei) || TextUtils.isEmpty(
                        promoDetails.promoIds
                    )
                ) {
                    continue
                }
                // A missing or non-numeric cardVersion counts as 0. Example: "2" or "3" is
                // checked, while "1" or "v2" is only logged.
                if ((promoDetails.cardVersion?.toIntOrNull() ?: 0) >= 2) {
                    val promoIds: MutableList<String> = ArrayList()
                    if (promoDetails.promoIds != null) {
                        // Promo ids are stored comma-separated. Example: "A,B" becomes the list
                        // [A, B]. Spaces around the commas are kept.
                        promoIds.addAll(
                            Arrays.asList(
                                *promoDetails.promoIds.split(",").toTypedArray()
                            )
                        )
                    }
                    checkPromoEligibility(
                        promoDetails.imei,
                        promoDetails.phoneNumber,
                        promoIds,
                        promoDetails.cardId
                    )
                } else {
                    Logger.log(tag, "promoDetails.cardVersion - " + promoDetails.cardVersion)
                }
            }
        }
    }

    /**
     * Follows the Loading-then-fill pattern: Loading is set now, and the suspend overload fills
     * the result in viewModelScope.
     */
    fun getJwtDetailsLiveData(): MutableLiveData<ApiResult<EcomDecodeJwtResponsePayload>> {

        val jwtDetailsLiveData =
            MutableLiveData<ApiResult<EcomDecodeJwtResponsePayload>>()
        jwtDetailsLiveData.value = ApiResult.Loading()
        viewModelScope.launch {
            getJWTDetails(jwtDetailsLiveData)
        }
        return jwtDetailsLiveData
    }

    /**
     * Uses the current EPDS list as it is. When no list has been loaded, the null is passed
     * straight to getLatestCreated.
     */
    fun isLatestEpdsCreated(): Boolean {
        return getLatestCreated(epdsDataLiveData.value)
    }

    fun getPersonalizedDataLiveData(): MutableLiveData<List<PersonalizedDataItem>> =
        personalizedDataLiveData

    /**
     * Builds a different payload for EPP users than for other account types, then verifies the OTP
     * in the launched coroutine.
     */
    fun validateOtp(
        type: AccountType,
        userId: String,
        otp: String,
        storeId: String?,
        recentStoreId: String?
    ): MutableLiveData<ApiResult<EcomOtpVerifyResponse>> {
        val resposneliveData: MutableLiveData<ApiResult<EcomOtpVerifyResponse>> =
            MutableLiveData<ApiResult<EcomOtpVerifyResponse>>()
        resposneliveData.value = ApiResult.Loading()
        lateinit var otpVerifyPayLoad: EcomOtpVerifyRequestPayload
        // For non-EPP accounts, the unique app id is sent as both uniqueAppId and uniqueUserId,
        // with signedAt set to the current time in milliseconds.
        if (type != AccountType.ACCOUNT_TYPE_EPP_USER) {
            otpVerifyPayLoad = EcomOtpVerifyRequestPayload()
            otpVerifyPayLoad.uniqueAppId = DeviceUtils2.getUniqueAppId()
            otpVerifyPayLoad.uniqueUserId = DeviceUtils2.getUniqueAppId()
            otpVerifyPayLoad.signedAt =
                System.currentTimeMillis()
                    .toString()
            try {
                // The signature is computed over the payload's toString at this point, with the
                // current endpoint environment.
                otpVerifyPayLoad.eComSignature = SignatureUtils.generateSignature(
                    null,
                    otpVerifyPayLoad.toString(),
                    KryptonStartClientEndPoint.getEnvironment()
                )
            } catch (e: Exception) {
                // A signature failure does not stop the request. The payload is sent with an empty
                // signature.
                otpVerifyPayLoad.eComSignature = ""
                Logger.v(tag, "EcomOtpVerifyRequestPayload Signature generation failed")
            }
        } else {
            // EPP users send the store id and ask for mobile expiry. No signature is built for
            // them.
            otpVerifyPayLoad = EcomEppOtpVerifyRequestPayload()
            (otpVerifyPayLoad as EcomEppOtpVerifyRequestPayload).storeId = storeId
            (otpVerifyPayLoad as EcomEppOtpVerifyRequestPayload).useMobileExpiry = true
        }
        // userId and otp are set after either branch, so both payload types carry them.
        otpVerifyPayLoad.userId = userId
        otpVerifyPayLoad.otp = otp
        viewModelScope.launch {
            // A null storeId is passed on as "0" and a null recentStoreId as "".
            validateOtp(type, this@AccountsViewModel, otpVerifyPayLoad, resposneliveData, storeId ?: "0", recentStoreId ?: "")
        }

        return resposneliveData
    }

    fun getPersonalizedContent(
        carrierName: String,
        deviceCategory: String
    ) {
        // Only start a new fetch when no earlier one is still running
        if (personalizedContentJob == null || personalizedContentJob?.isCompleted == true) {
            // The site id is read when the fetch starts. A call that is skipped by the guard above
            // loses its own carrier and device category.
            val siteId: String = activeAccountLiveData.value?.storeId ?: ""
            personalizedContentJob = viewModelScope.launch {
                fetchPersonalizedContent(
                    siteId,
                    carrierName,
                    deviceCategory
                )
            }
        }
    }

    /**
     * Sends only userId and otp in the payload. storeId is passed on as it is, including null,
     * while a null recentStoreId becomes "".
     */
    fun validateOtpAndUpdateProfile(
        type: AccountType,
        userId: String,
        otp: String,
        storeId: String?,
        recentStoreId: String?
    ): MutableLiveData<ApiResult<EcomOtpVerifyResponse>> {
        val resposneliveData: MutableLiveData<ApiResult<EcomOtpVerifyResponse>> =
            MutableLiveData<ApiResult<EcomOtpVerifyResponse>>()
        resposneliveData.value = ApiResult.Loading()

        val otpNumberVerifyRequestPayload =
            EcomOtpNumberVerifyRequestPayload().apply {
                this.userId = userId
                this.otp = otp
            }
        viewModelScope.launch {
            validateOtpAndUpdateProfile(otpNumberVerifyRequestPayload, resposneliveData, storeId, recentStoreId ?: "", type)
        }
        return resposneliveData
    }

    /**
     * Returns the previously active account, not activeAccountLiveData's value. The two match only
     * until setActiveAccount is called.
     */
    fun getCurrentAccount(): Accounts? {
        return currentAccount
    }

    /**
     * A null client is passed on as "".
     */
    fun validateOtpForReferral(
        phoneNumber: String,
        otp: String,
        client: String?
    ): MutableLiveData<ApiResult<EcomOtpValidateResponsePayload>> {
        val otpValidateResponseLiveData =
            MutableLiveData<ApiResult<EcomOtpValidateResponsePayload>>()
        otpValidateResponseLiveData.value = ApiResult.Loading()

        val otpValidateRequestPayload =
            EcomOtpValidateRequestPayload().apply {
                this.phoneNumber = phoneNumber
                this.otp = otp
            }
        viewModelScope.launch {
            validateOtpForReferral(otpValidateRequestPayload, client ?: "", otpValidateResponseLiveData)
        }

        return otpValidateResponseLiveData
    }


    /**
     * Returns null for an empty idsList. Otherwise it returns a map, which is empty when the
     * cursor is null or has no rows.
     */
    @SuppressLint("Range")
    fun getProductsByParent(idsList: String): Map<String, List<ProductPlanInfo>>? {
        val newArrayList =
            ArrayList<ProductPlanInfo>()
        if (idsList.isNotEmpty()) {
            val cursor = ProductDbHelper
                .getInstance()
                .getProductsByIds(idsList)

            // moveToFirst followed by the do/while visits every row once. The count check keeps
            // the loop off an empty cursor.
            if (cursor != null && cursor.count > 0) {
                cursor.moveToFirst()
                do {
                    val productInfo = ProductPlanInfo()
                    productInfo.productName =
                        cursor.getString(cursor.getColumnIndex(ProductDao.Properties.ProductName.columnName))
                    productInfo.productId =
                        cursor.getString(cursor.getColumnIndex(ProductDao.Properties.ProductId.columnName))
                    productInfo.productImageUrl =
                        cursor.getString(cursor.getColumnIndex(ProductDao.Properties.ProductImageUrl.columnName))
                    productInfo.productChildrenProductType =
                        cursor.getString(cursor.getColumnIndex("productChildrenProductType"))
                    productInfo.productChildrenCount =
                        cursor.getString(cursor.getColumnIndex("productChildrenCount"))
                    productInfo.productChildProductName =
                        cursor.getString(cursor.getColumnIndex("productChildProductName"))
                    productInfo.productChildProductId =
                        cursor.getString(cursor.getColumnIndex("productChildProductId"))
                    /** Not Required*/
                    cursor.getString(cursor.getColumnIndex("productChildConfiguratorId"))
                    productInfo.productParentId =
                        cursor.getString(cursor.getColumnIndex("productParentId"))
                    productInfo.productCategory =
                        cursor.getString(cursor.getColumnIndex(ProductDao.Properties.ProductCategory.columnName))
                    newArrayList.add(productInfo)

                } while (cursor.moveToNext())
            }
            // A LinkedHashMap keeps parent ids in the order their first product appears in the
            // cursor. Example: rows with parents P1, P2, P1 give {P1: [first, third], P2:
            // [second]}.
            val mMap =
                LinkedHashMap<String, MutableList<ProductPlanInfo>>()
            for (item in newArrayList) {
                val listOfPlans: MutableList<ProductPlanInfo> =
                    mMap.getOrPut(item.productParentId) { mutableListOf() }

                listOfPlans.add(item)
            }
            return mMap
        }
        return null
    }

    fun getProfileSummaryLiveData(): MutableLiveData<ProfileSummary> = profileSummaryLiveData

    fun getUiStateLiveData(): MutableLiveData<ApiRequestState> = uiStateLiveData

    /**
     * The accountType argument is not passed to the suspend overload, which fills the LiveData
     * after Loading.
     */
    fun getReferralStatus(accountType: AccountType): MutableLiveData<ApiResult<EcomReferralStatusResultPayload>> {
        val referralStatusLiveData =
            MutableLiveData<ApiResult<EcomReferralStatusResultPayload>>()
        referralStatusLiveData.value = ApiResult.Loading()
        viewModelScope.launch {
            getReferralStatus(referralStatusLiveData)
        }
        return referralStatusLiveData
    }

    fun getAccountRepository() = accountRepository

    fun getLoginEventLiveData() = loginEventLiveData

    fun getStoreSyncJob() = storeSyncJob

    /**
     * Each call replaces storesLiveData with a new LiveData. The old LiveData is set to null
     * first, so its observers see the reset.
     */
    fun getStoresForUser(userId: String): MutableLiveData<ApiResult<GetStoresResponsePayLoad>> {
        val liveData = MutableLiveData<ApiResult<GetStoresResponsePayLoad>>()
        storesLiveData.value = null
        liveData.postValue(ApiResult.Loading())
        val storeRequestPayLoad = GetStoresRequestPayload()
        storeRequestPayLoad.userId = userId
        // Picks loginType from the shape of userId. Example: "0123456789" (10 digits) gives
        // "number", a valid email gives "email", and anything else leaves loginType unset.
        if (StringUtils.isNumeric(userId) && userId.length == 10) {
            storeRequestPayLoad.loginType = "number"
        } else if (NavigationUtils.isValidEmail(userId)) {
            storeRequestPayLoad.loginType = "email"
        }

        getStoresForUser(storeRequestPayLoad, liveData)
        storesLiveData = liveData
        return liveData
    }

    fun getStoresLiveData() = storesLiveData

    /**
     * Blocks the calling thread until the IO-dispatched read finishes, so the account is available
     * as a direct return value.
     */
    open fun getSyncActiveAccountFromLocal(): Accounts? {
        return runBlocking(Dispatchers.IO) {
            accountRepository.getActiveAccountFromLocal()
        }
    }

    fun getStoreIdLiveData() = storeIdLiveData

    fun getTermsAndConditions(contentType: String):
            MutableLiveData<ApiResult<List<EcomSamsungCarePremiumCareTnc>>> {
        val tnc = MutableLiveData<ApiResult<List<EcomSamsungCarePremiumCareTnc>>>()
        tnc.value = ApiResult.Loading()
        viewModelScope.launch {
            getTermsAndConditionData(contentType, tnc)
        }
        return tnc
    }

    fun getUserAccountSyncRepository(): UserAccountSyncRepository = userAccountSyncRepository

    fun getUserSyncJob() = userSyncJob

    /**
     * Checks whether the active account itself differs from the previous one.
     * isActiveAccountChanged below checks only the store.
     */
    fun isActiveAccountChangedStrict(): Boolean {
        return AccountStateHelper.activeAccountHolder.isAccountChanged(
            activeAccountLiveData.value,
            this.currentAccount
        )
    }

    fun isActiveAccountChanged(): Boolean {
        return AccountStateHelper.activeAccountHolder.isStoreChanged(
            activeAccountLiveData.value,
            this.currentAccount
        )
    }

    fun isSyncFlagSet(): Boolean {
        return syncFlag
    }

    /**
     * Fire-and-forget. The logout flow runs in viewModelScope.
     */
    fun logoutAccount(account: Accounts) {
        viewModelScope.launch {
            logoutAccountFlow(account)
        }
    }


    /**
     * Loading is set synchronously. runAddToCart fills the same LiveData later.
     */
    fun addToCart(
        payload: EcomShoppingCartServicePayloadV4
    ): MutableLiveData<ApiResult<EcomShoppingCart4>> {
        val response = MutableLiveData<ApiResult<EcomShoppingCart4>>()
        response.value = ApiResult.Loading()
        viewModelScope.launch {
            runAddToCart(payload, response)
        }

        return response
    }

    fun notifyMe(
        productName: String,
        type: String
    ): MutableLiveData<ApiResult<String>> {
        val serverNotifyMeResponse = MutableLiveData<ApiResult<String>>()
        serverNotifyMeResponse.value = ApiResult.Loading()
        // The request is built only after the messaging token arrives. Until then, the LiveData
        // holds Loading.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val notifyMeRequest = NotifyMeRequestPayload()
                    val firebaseId = task.result


                    notifyMeRequest.firebase_id = FieldEncoder.encode(firebaseId)
                    notifyMeRequest.email = FieldEncoder.encode(AccountStateHelper.activeAccountHolder.getEmail())
                    notifyMeRequest.mobile = FieldEncoder.encode(AccountStateHelper.activeAccountHolder.getMobile())
                    notifyMeRequest.product = FieldEncoder.encode(productName)
                    notifyMeRequest.name = FieldEncoder.encode(AccountStateHelper.activeAccountHolder.getName())


                    Logger.e("notifyMe", "firebaseId :$firebaseId")
                    viewModelScope.launch {
                        notifyMe(notifyMeRequest, type, serverNotifyMeResponse)
                    }
                } else {
                    // A failed token task ends the request with a 401 error result, without
                    // sending anything to the server.
                    serverNotifyMeResponse.value =
                        ApiResult.Error(
                            401,
                            "Error",
                            null
                        )
                }
            }
        return serverNotifyMeResponse
    }

    /**
     * Wraps one SKU line with its quantity and flash-sale flag in a cart payload, then follows the
     * addToCart path.
     */
    fun addSkuToCart(
        skuId: String,
        quantity: Int,
        isFlashSale: Boolean
    ): MutableLiveData<ApiResult<EcomShoppingCart4>> {
        val ecomShoppingCartServicePayload =
            EcomShoppingCartServicePayloadV4()
        val lineItemPayload =
            EcomCartLineItemPayloadV4()
        lineItemPayload.skuId = skuId
        lineItemPayload.quantity = quantity
        lineItemPayload.flash_sale = isFlashSale
        ecomShoppingCartServicePayload.lineItems = listOf(lineItemPayload)
        return addToCart(ecomShoppingCartServicePayload)
    }


    /**
     * Builds one wishlist entry for the product and sends it through addItemsToWishlist.
     */
    fun addProductToWishlist(product: Product) {

        val wishlistUpstream =
            EcomWishlistUpstream()
        // The key product SKU is used when present. An empty or null SKU falls back to the product
        // id.
        if (!TextUtils.isEmpty(product.keyProductSku)) {
            wishlistUpstream.skuId = product.keyProductSku
        } else {
            wishlistUpstream.skuId = product.productId
        }
        val ecomCurrencyUpStream =
            EcomCurrencyUpStream()
        wishlistUpstream.price = ecomCurrencyUpStream
        val amount = HelperBase.getProductPrice(product)
        ecomCurrencyUpStream.amount = amount?.toDouble()
        // The currency is always INR. A null price from HelperBase leaves the amount null.
        wishlistUpstream.price.currency = EcomCurrencyUpStream.Value.INR
        addItemsToWishlist(listOf(wishlistUpstream))
    }

    /**
     * Only an SA-user active account sends its access token, SSO guid and server URL. Any other
     * account, or none at all, creates a guest account with no credentials.
     */
    fun getSsoAuthentication(): MutableLiveData<ApiResult<SSOAuthResponsePayload>> {
        val account = activeAccountLiveData.value
        if (account != null && account.type == AccountType.ACCOUNT_TYPE_SA_USER.accuontType) {
            return createAccount(
                AccountType.ACCOUNT_TYPE_SA_USER,
                account.accessToken,
                account.ssoGuid,
                account.apiServerUrl,
                null
            )
        } else {
            return createAccount(
                AccountType.ACCOUNT_TYPE_GUEST,
                null,
                null,
                null,
                null
            )
        }
    }

    /**
     * Fire-and-forget. runAddToWishlist does the work in viewModelScope.
     */
    fun addItemsToWishlist(wishListData: List<EcomWishlistUpstream>) {
        viewModelScope.launch { runAddToWishlist(wishListData) }

    }

    /**
     * This variant sets accountsLiveData inside a coroutine. refreshAccountsList does the same
     * synchronously.
     */
    fun refreshAccounts() {
        viewModelScope.launch {
            accountsLiveData.value = accountRepository.getLocalAccounts()
        }
    }

    /**
     * The phone number is set only when it is non-null. The IMEI and promo id list are always set.
     */
    fun checkPromoEligibility(
        imei: String,
        phoneNumber: String?,
        promoIdList: List<String>,
        cardId: String
    ) {
        val checkEligibilityPayload =
            EcomRedemptionCheckEligibilityRequestPayload()

        if (phoneNumber != null) {
            checkEligibilityPayload.phoneNumber = phoneNumber
        }
        checkEligibilityPayload.imei = imei
        checkEligibilityPayload.promotionIds = promoIdList

        // The catch covers exceptions thrown while launching and reports them as a FAILED
        // ApiRequestState on uiStateLiveData.
        try {
            viewModelScope.launch {
                runCheckPromoEligibility(checkEligibilityPayload, cardId)
            }

        } catch (e: Exception) {
            Log.i(LogTags.getTag(), e.printStackTrace().toString())
            uiStateLiveData.postValue(
                ApiRequestState(UIState.FAILED, e.message)
            )


        }
    }

    /**
     * Synchronous, so the caller's thread must be allowed to set a LiveData value.
     */
    fun refreshAccountsList() {
        accountsLiveData.value =
            accountRepository.getLocalAccounts()
        Log.d(tag, "Refresh Accounts - ${accountsLiveData.value?.size}")
    }

    /**
     * With no argument, the active account is reloaded from local storage, in a coroutine.
     */
    fun setActiveAccount(accounts: Accounts? = null) {
        // The old active account is saved first, so the change checks can later compare the new
        // account with the one it replaced.
        currentAccount = activeAccountLiveData.value
        // The null path updates the holder and the LiveData, but not the analytics account info.
        if (accounts == null) {
            viewModelScope.launch {
                val activeAccount = accountRepository.getActiveAccountFromLocal()
                AccountStateHelper.activeAccountHolder.setActiveAccount(activeAccount)
                activeAccountLiveData.value = activeAccount
            }

        } else {
            // The holder is updated before the LiveData, so observers reacting to the change read
            // the new account from the holder.
            AccountStateHelper.activeAccountHolder.setActiveAccount(accounts)
            activeAccountLiveData.value = accounts
            analytics.setAccountInfo(
                activeAccountLiveData.value
            )
        }
    }

    /**
     * Fills the SSO request from the device and the arguments. createAccountFlow then completes
     * the returned LiveData.
     */
    fun createAccount(
        type: AccountType,
        accessToken: String? = null,
        userId: String? = null,
        apiServerUrl: String? = null,
        appId: String? = null
    ): MutableLiveData<ApiResult<SSOAuthResponsePayload>> {
        val serverApiResponse =
            MutableLiveData<ApiResult<SSOAuthResponsePayload>>()
        serverApiResponse.value = ApiResult.Loading()
        val request = SSOAuthRequestPayload()
        request.uniqueAppId = DeviceUtils2.getUniqueAppId()
        request.uniqueUserId = DeviceUtils2.getDeviceUuid()
        request.accessToken = accessToken
        request.appVersion = AndroidUtils.getAppVersion()
        // An explicit appId wins. Otherwise the region picks the secondary or the primary app id.
        request.appId =
            if (appId != null) appId else if (RegionUtil.isAlternateRegion()) AuthSettings.getSecondaryAppId() else AuthSettings.getPrimaryAppId()
        request.userId = userId
        request.apiServerUrl = apiServerUrl
        viewModelScope.launch {

            createAccountFlow(request, serverApiResponse, type, accessToken, userId, apiServerUrl)
        }
        return serverApiResponse
    }

    /**
     * Same EPDS flag check as in the user sync, but the fetch is launched on its own.
     */
    fun refreshEpdsPromotionsIfEnabled() {
        if (ConfigStore.getInstance()
                .getBoolean("is_epds_enabled", false)
        ) {
            viewModelScope.launch {
                fetchEpdsPromotionsList()
            }

        } else {
            Log.i(tag, "SyncJob -User- skipping EPDS promotion fetch")
        }
    }

    /**
     * No Loading value is set, so the returned LiveData stays empty until the migration flow
     * writes a state.
     */
    fun createAccountFromOldSession(
        userId: String,
        email: String?,
        jwtToken: String,
        isRecentStore: Boolean
    ): MutableLiveData<OTPAccountMigrateFromOldSessionState> {
        val migrateAccountFromOldSessionResponseLiveData =
            MutableLiveData<OTPAccountMigrateFromOldSessionState>()
        viewModelScope.launch {
            createAccountFromOldSessionForOTPAccountFlow(migrateAccountFromOldSessionResponseLiveData, userId, email, isRecentStore, jwtToken)
        }
        return migrateAccountFromOldSessionResponseLiveData
    }

    fun refreshProfileSummary() {
        viewModelScope.launch {
            accountRepository.getProfileSummary()
        }
    }

    /**
     * Passes no appId, so the region-based app id choice in createAccount applies.
     */
    fun createSaAccount(accountDetails: SsoAccountDetails): MutableLiveData<ApiResult<SSOAuthResponsePayload>> {
        return createAccount(
            AccountType.ACCOUNT_TYPE_SA_USER,
            accountDetails.getAccessToken(),
            accountDetails.getUserId(),
            accountDetails.getApiServerUrl()
        )
    }

    /**
     * The SKU choice matches addProductToWishlist, so the entry removed is the same one that was
     * added.
     */
    fun removeFromWishlist(product: Product) {
        val wishlistDelete = EcomWishlistDelete()

        if (!TextUtils.isEmpty(product.keyProductSku)) {
            wishlistDelete.skuId = product.keyProductSku
        } else {
            wishlistDelete.skuId = product.productId
        }
        removeWishlistItems(listOf(wishlistDelete))
    }

    /**
     * Fire-and-forget. deleteAccountFlow runs in viewModelScope.
     */
    fun deleteAccount(account: Accounts) {
        viewModelScope.launch {
            deleteAccountFlow(account)
        }
    }

    fun removeWishlistItems(wishListData: List<EcomWishlistDelete>) {
        viewModelScope.launch {
            removeWishlist(wishListData)
        }
    }

    /**
     * Only IOException is caught and logged. Other exceptions reach the caller's coroutine.
     */
    suspend fun fetchEpdsPromotionsList() {
        try {
            val response = accountRepository.getEpdsCards()
            // A response that is not successful leaves the previous EPDS list in place. A
            // successful one replaces it with the sorted body.
            if (response.isSuccessful) {
                epdsDataLiveData.value = sortEpdsData(response.body())
            }
        } catch (e: IOException) {
            Logger.log(tag, "Exception while fetching EPDS promotions list - ${e.message}")
        }

    }

    /**
     * Changes the cart object inside the current summary in place. No new value is set on
     * profileSummaryLiveData, so its observers are not notified.
     */
    fun clearCartCount() {
        val carts = profileSummaryLiveData.value?.carts
        if (carts != null) {
            carts.count = 0
        }
    }

    /**
     * Builds a feed request from device, account and preference data, then writes the repository's
     * result to personalizedDataLiveData with value. It therefore has to resume on the main
     * thread.
     */
    suspend fun fetchPersonalizedContent(
        siteId: String?,
        carrier: String?,
        deviceCategory: String?
    ) {
        val input =
            FeedInput(
                userAccountSyncRepository.getDeviceIdentifier(),
                AndroidUtils.getDeviceModel()
            )
        input.setModels(
            userAccountSyncRepository.getOwnedModels(),
            userAccountSyncRepository.getRegisteredModels()
        )
        input.setUuid(DeviceUtils2.getUniqueAppId())
        input.setStatus(
            ConfigStore.getInstance()
                .getString("mode", null)
        )

        val targetingInfo = KryptonTargetingInfo()
        targetingInfo.appName = AndroidUtils.getAppName()
        targetingInfo.appVersion = AndroidUtils.getAppVersion()
        targetingInfo.carrier = carrier
        targetingInfo.deviceCategory = deviceCategory
        targetingInfo.deviceBrand = AndroidUtils.getDeviceBrand()
        targetingInfo.deviceModel = AndroidUtils.getDeviceModel()
        targetingInfo.language = AndroidUtils.getLanguage()
        targetingInfo.osVersion = AndroidUtils.getOsVersion()
        targetingInfo.email = AccountStateHelper.activeAccountHolder.getEmail()
        targetingInfo.siteId = siteId
        targetingInfo.invite_code = Prefs.getString("com.samsung.ecomm.content.Pref.KEY_INVITE_CODE", null)

        // The segments come from a JSON array stored in preferences. Example: ["a","b"] gives [a,
        // b]. A missing, empty or unparsable value gives [Default].
        var segments: MutableList<String> = ArrayList()
        val isLoggedIn =
            AccountStateHelper.activeAccountHolder.isSaLoggedIn() || AccountStateHelper.activeAccountHolder.isOtpLoggedIn()
        // The user counts as "registered" when either SA login or OTP login is active. Otherwise
        // it is "guest".
        targetingInfo.user = if (isLoggedIn) "registered" else "guest"
        val segmentsString: String? = Prefs.getString("segments", null)
        if (!TextUtils.isEmpty(segmentsString)) {
            try {
                val jsonArray = JSONArray(segmentsString)
                for (i in 0 until jsonArray.length()) {
                    segments.add(jsonArray.getString(i))
                }
            } catch (e: JSONException) {
                // On a parse error, any segments already added are dropped and replaced by Default
                // alone.
                segments = ArrayList()
                segments.add("Default")
            }
        } else {
            segments.add("Default")
        }
        targetingInfo.segments = segments
        // Home and Offer are always the templates requested.
        val templates: MutableList<String> = ArrayList()
        templates.add("Home")
        templates.add("Offer")
        input.templates = templates
        val referralEnrollmentString: String? =
            Prefs.getString("com.samsung.ecomm.content.Pref.KEY_REFERRAL_ENROLLMENT", null)

        if (!TextUtils.isEmpty(referralEnrollmentString)) {
            // Brackets are removed and the rest is split on commas. Example: "[x,y]" gives [x, y].
            // Spaces and any quote characters stay in the items.
            referralEnrollmentString?.replace("[", "")?.replace("]", "")?.let { referralEnrollmentSting ->
                targetingInfo.user_programs =
                    listOf(*referralEnrollmentSting.split(",".toRegex()).toTypedArray())
            }

        } else {
            targetingInfo.user_programs = null
        }
        input.setTargetingInfo(targetingInfo)
        val personalizedData = getPersonalizedDataLiveData()
        personalizedData.value = userAccountSyncRepository.getPersonalizedContent(input, siteId)
    }

    /**
     * Sets null so the same login event is not handled again by an observer that re-attaches.
     */
    fun clearLoginEvent() {
        loginEventLiveData.value = null
    }

    fun generateOtp(
        type: AccountType,
        userId: String,
        recentStoreId: String?,
        skipTracking: Boolean
    ): MutableLiveData<ApiResult<EcomOtpInitResponse>> {
        val otpInitResponseLiveData = MutableLiveData<ApiResult<EcomOtpInitResponse>>()
        otpInitResponseLiveData.value = ApiResult.Loading()

        viewModelScope.launch {
            // skipTracking is not forwarded. false is passed in its place, and a null
            // recentStoreId becomes "0".
            GenerateOtpAction(type, userId, false, recentStoreId ?: "0", this@AccountsViewModel, otpInitResponseLiveData).execute()
        }

        return otpInitResponseLiveData
    }

    /**
     * This is how storeSyncJob gets a job. startSyncJob only returns its job and does not store
     * it.
     */
    fun setStoreSyncJob(storeSyncJob: Job?) {
        this.storeSyncJob = storeSyncJob
    }

    /**
     * The payload always names the app and the client "android". Only the phone number varies.
     */
    fun generateOtpForReferral(phoneNumber: String): MutableLiveData<ApiResult<EcomOtpSendResponsePayload>> {
        val otpSendResponseLiveData = MutableLiveData<ApiResult<EcomOtpSendResponsePayload>>()
        otpSendResponseLiveData.value = ApiResult.Loading()
        val otpSendRequestPayload =
            EcomOtpSendRequestPayload().apply {
                this.phoneNumber = phoneNumber
                this.app = "samsungShop"
                this.client = "android"
            }
        viewModelScope.launch {
            GenerateOtpForReferralAction(this@AccountsViewModel, otpSendRequestPayload, otpSendResponseLiveData).execute()
        }

        return otpSendResponseLiveData
    }

    fun setSyncFlag(r: Boolean) {
        syncFlag = r
    }

    /**
     * Loading is set synchronously, then Get20KCouponAction fills the same LiveData.
     */
    fun getCoupons(): MutableLiveData<ApiResult<EcomGetCouponsResponsePayload>> {
        val ecomGetCouponsResponseLiveData = MutableLiveData<ApiResult<EcomGetCouponsResponsePayload>>()
        ecomGetCouponsResponseLiveData.value = ApiResult.Loading()
        viewModelScope.launch {
            Get20KCouponAction(this@AccountsViewModel, ecomGetCouponsResponseLiveData).execute()
        }
        return ecomGetCouponsResponseLiveData
    }

    fun setUserSyncJob(t: Job?) {
        userSyncJob = t
    }

    fun getAccountsLiveData(): MutableLiveData<List<Accounts>> {
        return accountsLiveData
    }

    /**
     * Returns the launched job without storing it. The caller joins it, or passes it to
     * setStoreSyncJob so that a later sync can find it.
     */
    fun startSyncJob(
        notFetchClientConfig: Boolean,
        storeId: String?,
        userId: String?
    ): Job {
        val storeSyncJob =
            viewModelScope.launch {
                startSyncingStoreRelatedData(
                    notFetchClientConfig,
                    storeId,
                    userId,
                    null,
                    null
                )
            }
        return storeSyncJob
    }

    /**
     * Runs the personalised-content fetch for a given store and suspends until it finishes,
     * without the running-job guard of getPersonalizedContent.
     */
    private suspend fun fetchPersonalizedContentForStore(
        storeId: String,
        carrierName: String,
        deviceCategory: String
    ) {
        fetchPersonalizedContent(
            storeId,
            carrierName,
            deviceCategory
        )
        Log.i(LogTags.sync, "SyncJob -Store- fetchPersonalizedContent completed")
    }



    /**
     * Suspends until the repository call returns, then logs.
     */
    private suspend fun syncHolidayDeals() {
        userAccountSyncRepository.getHolidayDeals()
        Log.i(LogTags.sync, "SyncJob -Store- getHolidayDeals completed")
    }



    /**
     * Suspends until the color map fetch returns, then logs.
     */
    private suspend fun syncColorMap() {
        userAccountSyncRepository.getColorMap()
        Log.i(LogTags.accountsViewModel, "SyncJob -Store- Fetching colormap is completed")
    }

    /**
     * Also launched as one of the store sync's parallel steps in startSyncingStoreRelatedData.
     */
    private suspend fun syncTrendingSuggestions() {
        userAccountSyncRepository.getTrendingSuggestions()
        Log.i(LogTags.accountsViewModel, "SyncJob -Store- Fetching TrendingSuggestions is completed")
    }


    // Catalog and pricing are fetched concurrently; returns once both have finished.
    private suspend fun syncCatalogAndPricing() {
        coroutineScope {
            launch {
                userAccountSyncRepository.getCatalog()
                Log.i(LogTags.sync, "SyncJob -Store- getCatalog completed")
            }

            launch {
                userAccountSyncRepository.getPricing()
                Log.i(LogTags.sync, "SyncJob -Store- getPricing completed")
            }
        }
    }

    /**
     * The null check skips both steps when no account is active. The JWT update is awaited before
     * the account is set again.
     */
    private suspend fun updateAccountFromJwtDecode() {
        if (activeAccountLiveData.value != null) {
            accountRepository.updateAccountAfterJWTDecode(activeAccountLiveData.value!!)
            // Passing the same account makes currentAccount equal to it as well, so the change
            // checks return false afterwards. The holder and analytics get the updated account.
            setActiveAccount(activeAccountLiveData.value)
        }
        Log.i(LogTags.accountsViewModel, "SyncJob -User- update account based on jwt decode completed")
    }

    /** Sends the device's screen size and type ("Phone"/"Tablet") with the user profile, after a re-login. */
    fun updateDeviceInfo(screenSize: String, deviceType: String) {
        val userProfileRequestPayload = UserProfileRequestPayload().apply {
            deviceId = DeviceUtils2.getDeviceUuid()
            deviceModel = AndroidUtils.getDeviceModel()
            this.screenSize = screenSize
            this.deviceType = deviceType
        }
        viewModelScope.launch {
            // An exception from the profile update is logged here, not propagated out of the
            // launched coroutine.
            try {
                updateUserProfileRemote(userProfileRequestPayload)
            } catch (e: Exception) {
                Log.e(tag, "device info not sent", e)
            }
        }
    }

    /**
     * refreshProfileSummary only launches the fetch, so this returns, and logs, without waiting
     * for the summary.
     */
    private suspend fun refreshProfileSummaryForSync() {
        refreshProfileSummary()
        Log.i(LogTags.accountsViewModel, "SyncJob -User- Fetching Profile summary is completed")
    }
}
