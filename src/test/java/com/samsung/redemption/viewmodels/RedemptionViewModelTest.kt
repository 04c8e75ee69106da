/*
 * Tests RedemptionViewModel, made by the Dagger view-model factory with the config store pointed
 * at the stub server and one device registered there. Each call posts its outcome to a LiveData of
 * ApiRequestState. await polls that LiveData until it settles and then clears it, so a later call
 * on the same LiveData is read afresh. The cases cover eligibility for a known and an unknown
 * IMEI, sending and verifying a texted code, and a cart request that cannot connect.
 */
package com.samsung.redemption.viewmodels

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.samsung.ecom.net.ecom.api.model.EcomCheckPromoEligibilityResponsePayload
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartServicePayloadV4
import com.samsung.ecomm.di.ApplicationModule
import com.samsung.shop.di.DaggerShopComponent
import com.samsung.shop.utilities.AccountType
import com.samsung.shop.utilities.ApiResult
import com.samsung.shop.utilities.ApiRequestState
import com.samsung.shop.utilities.UIState
import com.sec.android.milksdk.StubServerRule
import com.sec.android.milksdk.core.db.helpers.DatabaseHelper
import com.sec.android.milksdk.core.platform.ApplicationHolder
import com.sec.android.milksdk.core.util.ConfigStore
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

/** Offer redemption as the offer screen and its eligibility dialog drive it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class RedemptionViewModelTest {

    @get:Rule
    val server = StubServerRule()

    private lateinit var viewModel: RedemptionViewModel

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationHolder.initialize(app)
        ConfigStore.init(app)
        // The config is saved before the view model is created and before any request is made.
        ConfigStore.getInstance().saveConfig(JSONObject().put("ecom_api_server", server.host()).put("ecom_api_port", server.port()))
        DatabaseHelper(app, "redemption-test.db", null)
        val component = DaggerShopComponent.builder().applicationModule(ApplicationModule(app)).build()
        viewModel = component.viewModelFactory().create(RedemptionViewModel::class.java)
        server.call("POST", "/stub/redemption-devices",
            """{"imei":"356938035643809","model":"SM-S918B","product_sku":"SKU-S23","promotion_ids":["PROMO1"]}""", null)
    }

    @Test
    fun aRegisteredDeviceIsEligibleForItsOfferOnlyAndAnUnknownOneIsRefused() {
        // Two promo ids are checked for a device registered only for the first. The overall status
        // comes back eligible, and the details hold one status per id in the order given.
        viewModel.checkPromoEligibility("356938035643809", null, mutableListOf("PROMO1", "PROMO2"), "card-1",
            AccountType.ACCOUNT_TYPE_PUBLIC_USER, "B2C", "token")
        val answer = await(viewModel.eligibilityLiveData).data as EcomCheckPromoEligibilityResponsePayload
        assertEquals("eligible", answer.redemptionStatus)
        assertEquals(listOf("eligible", "ineligible"), answer.details.map { it.redemptionStatus })

        // An IMEI the server never registered gives a FAILED state with errorId DeviceNotFound,
        // not an ineligible answer.
        viewModel.checkPromoEligibility("000000000000000", null, mutableListOf("PROMO1"), "card-2",
            AccountType.ACCOUNT_TYPE_PUBLIC_USER, "B2C", "token")
        val refused = await(viewModel.eligibilityLiveData)
        assertEquals(UIState.FAILED, refused.state)
        assertEquals("DeviceNotFound", refused.errorId)
    }

    @Test
    fun theTextedCodeConfirmsThePhoneAndAWrongOneIsRefused() {
        val phone = "9876543210"
        viewModel.initOtp("356938035643809", phone, mutableListOf("PROMO1"))
        assertEquals(UIState.SUCCESS, await(viewModel.otpInitLiveData).state)
        val code = Regex("\\d{6}").find(server.call("GET", "/stub/sms?to=$phone", null, null))!!.value

        // The wrong code can never equal the real one: it is 000000, unless the real code is
        // 000000, in which case it is 111111.
        viewModel.verifyOtp(phone, "356938035643809", mutableListOf("PROMO1"), if (code == "000000") "111111" else "000000", "card-1")
        // await clears otpVerifyLiveData here, so the next verifyOtp result cannot be mistaken for
        // this refusal.
        assertEquals("InvalidOtp", await(viewModel.otpVerifyLiveData).errorId)

        viewModel.verifyOtp(phone, "356938035643809", mutableListOf("PROMO1"), code, "card-1")
        val verified = await(viewModel.otpVerifyLiveData)
        assertEquals(UIState.SUCCESS, verified.state)
        assertEquals("eligible", (verified.data as EcomCheckPromoEligibilityResponsePayload).redemptionStatus)
    }

    @Test
    fun aCartRequestThatCannotReachTheServerEndsInAnError() {
        // Port 1 is saved after the view model exists, and the cart call is expected to fail to
        // connect and end in ApiResult.Error.
        ConfigStore.getInstance().saveConfig(JSONObject().put("ecom_api_port", 1))
        // addToCart returns its own LiveData, so the loop below polls that object rather than a
        // field of the view model.
        val cart = viewModel.addToCart(EcomShoppingCartServicePayloadV4())
        val deadline = System.currentTimeMillis() + 15000
        // The loop stops at the first value that is not Loading, or after 15 seconds; a timeout is
        // not thrown here but shows up in the assertion that follows.
        while (cart.value is ApiResult.Loading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(cart.value is ApiResult.Error)
    }

    /** Waits for the next settled state (neither empty nor loading) and clears it for the next call. */
    private fun await(liveData: MutableLiveData<ApiRequestState>): ApiRequestState {
        val deadline = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = liveData.value
            // A null or LOADING value means the call has not finished; any other state, FAILED
            // included, counts as the answer.
            if (value != null && value.state != UIState.LOADING) {
                // Clearing the value lets the next call on the same LiveData be awaited without
                // returning the previous answer.
                liveData.value = null
                return value
            }
            Thread.sleep(20)
        }
        throw AssertionError("no answer")
    }
}
