/*
 * Drives AccountsViewModel, built by the Dagger ShopComponent, against a StubServerRule whose host
 * and port are saved in ConfigStore as the ecom API server. setUp initializes ApplicationHolder,
 * ConfigStore and a DatabaseHelper in the order listed, builds the component, then sets the view
 * model's analytics helper. Requests return MutableLiveData of ApiResult: await idles the main
 * looper until the value is neither null nor Loading, and awaitValue polls any condition. Sign-in
 * uses the one-time-code flow, reading the code back from the stub's SMS endpoint. Two tests
 * repoint ConfigStore at a MockWebServer that answers 502 with an HTML page.
 */
package com.samsung.shop.viewmodels

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.samsung.ecom.net.ecom.api.model.EcomCurrencyUpStream
import com.samsung.ecom.net.ecom.api.model.EcomWishlistDelete
import com.samsung.ecom.net.ecom.api.model.EcomWishlistUpstream
import com.samsung.ecomm.di.ApplicationModule
import com.samsung.shop.di.DaggerShopComponent
import com.samsung.shop.utilities.AccountStateHelper
import com.samsung.shop.utilities.AccountSwitchState
import com.samsung.shop.utilities.AccountType
import com.samsung.shop.utilities.ApiResult
import com.samsung.shop.utilities.AppStartTasksSyncState
import com.sec.android.milksdk.StubServerRule
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper
import com.sec.android.milksdk.core.db.helpers.AccountsHelper
import com.sec.android.milksdk.core.db.helpers.DatabaseHelper
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts
import com.sec.android.milksdk.core.platform.ApplicationHolder
import com.sec.android.milksdk.core.util.ConfigStore
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The account engine as the login sheet and the profile drive it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccountsViewModelTest {

    /**
     * In Kotlin the rule annotation must target the getter, since JUnit looks for a public field
     * or method.
     */
    @get:Rule
    val server = StubServerRule()

    private lateinit var viewModel: AccountsViewModel

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationHolder.initialize(app)
        ConfigStore.init(app)
        // Points the ecom API at the stub; the gateway tests overwrite the same two keys later.
        ConfigStore.getInstance().saveConfig(JSONObject().put("ecom_api_server", server.host()).put("ecom_api_port", server.port()))
        DatabaseHelper(app, "shop-test.db", null)
        val component = DaggerShopComponent.builder().applicationModule(ApplicationModule(app)).build()
        viewModel = component.viewModelFactory().create(AccountsViewModel::class.java)
        // Set by hand after creation, since the test reads and changes this helper's cart id.
        viewModel.analytics = BaseAnalyticsHelper.getInstance()
    }

    @Test
    fun phoneSignInRefusesAWrongCodeThenSignsInWithTheTextedOne() {
        val phone = "9876543210"
        val sent = await(viewModel.generateOtp(AccountType.ACCOUNT_TYPE_PUBLIC_USER, phone, "0", false))
        assertTrue(sent is ApiResult.Success)
        // The first run of six digits in the stub's SMS text is the code; !! fails at once if the
        // stub sent none.
        val code = Regex("\\d{6}").find(server.call("GET", "/stub/sms?to=$phone", null, null))!!.value

        val refused = await(viewModel.validateOtp(AccountType.ACCOUNT_TYPE_PUBLIC_USER, phone, "000000", "0", null))
        assertTrue(refused is ApiResult.Error)
        // The wrong code ends in an Error carrying the server's message.
        assertEquals("the code does not match", (refused as ApiResult.Error).message)

        val verified = await(viewModel.validateOtp(AccountType.ACCOUNT_TYPE_PUBLIC_USER, phone, code, "0", null))
        assertTrue(verified is ApiResult.Success)
        val account = AccountsHelper.getInstance().activeAccount
        assertNotNull(account)
        assertEquals(phone, account.mobile)
        assertEquals("B2C", account.type)
        assertTrue(account.jwtToken.isNotEmpty())
        // Signing in creates a B2C account with a non-empty token, makes it active and marks the
        // session as signed in by code.
        assertTrue(AccountStateHelper.ActiveAccountHolder.isOtpLoggedIn())
    }

    @Test
    fun accountsOfTwoStoresSwitchAndRemoveKeepOneActiveAccount() {
        val first = signIn(AccountType.ACCOUNT_TYPE_PUBLIC_USER, "9876500001", "0")
        // Store 0 for the public user, store epp for the EPP user; the later sign-in becomes the
        // active account.
        val second = signIn(AccountType.ACCOUNT_TYPE_EPP_USER, "employee@corp.example", "epp")
        assertEquals(second.id, AccountsHelper.getInstance().activeAccount.id)

        // Here second.storeId is the active account's store and first.storeId the target's.
        val switched = viewModel.switchAccount(first.id, second.storeId, first.storeId)
        // switched is a MutableLiveData read without an observer; its value is polled while the
        // looper is idled.
        awaitValue { switched.value == AccountSwitchState.COMPLETED }
        assertEquals(first.id, AccountsHelper.getInstance().activeAccount.id)
        assertEquals(first.id, viewModel.getActiveAccountLiveData().value?.id)

        // Deleting the active account must leave the other one active and only one account stored.
        viewModel.deleteAccount(AccountsHelper.getInstance().activeAccount)
        awaitValue { AccountsHelper.getInstance().getAccountById(first.id) == null }
        assertEquals(second.id, AccountsHelper.getInstance().activeAccount.id)
        assertEquals(1, AccountsHelper.getInstance().accountsList.size)
    }

    @Test
    fun theAppStartSyncReportsEachStepToTheScreenThatStartsItEvenWithNoCartYet() {
        // An empty cart id, so the sync has no cart to start from.
        BaseAnalyticsHelper.getInstance().setCurrentCartId("")
        val seen = mutableListOf<AppStartTasksSyncState>()

        // observeForever keeps every value delivered as the looper is idled, so the order of the
        // steps can be checked.
        viewModel.startAppSyncTasks(null, "Phone").observeForever { seen.add(it) }

        awaitValue { seen.lastOrNull() == AppStartTasksSyncState.USER_SYNC_TASKS_COMPLETED }
        // The full list is the failure message, showing which steps were reported.
        assertTrue(seen.toString(), seen.contains(AppStartTasksSyncState.PRICING_AND_CATALOG_COMPLETED))
    }

    @Test
    fun aWishlistItemReachesTheServerAndIsRemovedAgain() {
        val account = signIn(AccountType.ACCOUNT_TYPE_PUBLIC_USER, "9876500003", "0")
        // Reads the list as the server holds it, using the signed-in account's token.
        val wishlist = { JSONArray(server.call("GET", "/v1/identity/wishlists", null, account.jwtToken)) }

        viewModel.addItemsToWishlist(listOf(EcomWishlistUpstream().apply {
            skuId = "SM-S921"
            // Price 79999.0 in INR.
            price = EcomCurrencyUpStream(79999.0, EcomCurrencyUpStream.Value.INR)
        }))
        awaitValue { wishlist().optJSONObject(0)?.getString("sku_id") == "SM-S921" }

        viewModel.removeWishlistItems(listOf(EcomWishlistDelete().apply { skuId = "SM-S921" }))
        awaitValue { wishlist().length() == 0 }
    }

    @Test
    fun aGatewayErrorPageEndsTheCodeRequestInAnError() {
        // use closes the MockWebServer even when an assertion fails.
        MockWebServer().use { gateway ->
            gateway.enqueue(MockResponse().setResponseCode(502).setBody("<html><body>Bad Gateway</body></html>"))
            ConfigStore.getInstance().saveConfig(JSONObject().put("ecom_api_server", gateway.hostName).put("ecom_api_port", gateway.port))
            val result = await(viewModel.generateOtp(AccountType.ACCOUNT_TYPE_PUBLIC_USER, "9876500009", "0", false))
            assertTrue(result is ApiResult.Error)
        }
    }

    @Test
    fun aGatewayErrorPageEndsTheNotifyMeRequestInAnError() {
        MockWebServer().use { gateway ->
            gateway.enqueue(MockResponse().setResponseCode(502).setBody("<html><body>Bad Gateway</body></html>"))
            ConfigStore.getInstance().saveConfig(JSONObject().put("ecom_api_server", gateway.hostName).put("ecom_api_port", gateway.port))
            val result = await(viewModel.notifyMe("SM-S921", "pre_reserve"))
            assertTrue(result is ApiResult.Error)
            // The Error keeps the HTTP status 502 from the HTML error page.
            assertEquals(502, (result as ApiResult.Error).code)
        }
    }

    private fun signIn(type: AccountType, userId: String, storeId: String): Accounts {
        await(viewModel.generateOtp(type, userId, storeId, false))
        // Same six-digit lookup as the phone test; the account that signIn returns is the one
        // active after validation.
        val code = Regex("\\d{6}").find(server.call("GET", "/stub/sms?to=$userId", null, null))!!.value
        assertTrue(await(viewModel.validateOtp(type, userId, code, storeId, null)) is ApiResult.Success)
        return AccountsHelper.getInstance().activeAccount
    }

    private fun awaitValue(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15000
        // Stops at the deadline without failing; the final assert checks the condition once more,
        // so a condition that became true on the last round still passes.
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    private fun <T> await(liveData: MutableLiveData<ApiResult<T>>): ApiResult<T>? {
        val deadline = System.currentTimeMillis() + 15000
        // Returns the first settled value within 15 seconds; after that the current value is
        // returned as is, possibly null or Loading, so callers fail on their type checks.
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = liveData.value
            if (value != null && value !is ApiResult.Loading) return value
            Thread.sleep(20)
        }
        return liveData.value
    }
}
