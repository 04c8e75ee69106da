/*
 * Drives ProductDetailViewModel through the product page's flows against the product-detail server
 * file. It loads a product and checks delivery by pincode, prices an exchange by IMEI, picks a
 * trade-in by category, series, name and condition, and registers a stock alert. setUp seeds SM-S1
 * at 50000 with delivery and exchange on pincode 560001. Exchange and trade-in steps work on a
 * deepCopy of the page's exchange section, set with setProductSectionExchange and read back as
 * productSectionExchangeEdit. await polls a LiveData until it settles, and awaitState also resets
 * it to null, so the next call waits for a new answer.
 */
package com.samsung.shop.viewmodels

import android.os.Looper
import androidx.lifecycle.LiveData
import com.samsung.ecomm.di.ApplicationModule
import com.samsung.shop.data.model.pdp.ProductSectionDelivery
import com.samsung.shop.data.model.pdp.ProductSectionExchange
import com.samsung.shop.data.model.pdp.SelectedTradeInProduct
import com.samsung.shop.data.model.pdp.deepCopy
import com.samsung.shop.di.DaggerShopComponent
import com.samsung.shop.utilities.ApiRequestState
import com.samsung.shop.utilities.ProductApplicableOffersOrPlansType
import com.samsung.shop.utilities.ProductDetailSectionsType
import com.samsung.shop.utilities.UIState
import com.sec.android.milksdk.StubServerRule
import com.sec.android.milksdk.core.db.helpers.DatabaseHelper
import com.sec.android.milksdk.core.platform.ApplicationHolder
import com.sec.android.milksdk.core.util.ConfigStore
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The product page's view model as the page and its exchange, trade-in and stock-alert screens drive it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailViewModelTest {

    /**
     * Started from ProductDetailServer.java instead of the default file, so the /stub routes
     * posted below are that file's.
     */
    @get:Rule
    val server = StubServerRule("stubs/server/ProductDetailServer.java")

    private lateinit var viewModel: ProductDetailViewModel

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationHolder.initialize(app)
        ConfigStore.init(app)
        ConfigStore.getInstance().saveConfig(JSONObject().put("ecom_api_server", server.host()).put("ecom_api_port", server.port()))
        DatabaseHelper(app, "pdp-test.db", null)
        val component = DaggerShopComponent.builder().applicationModule(ApplicationModule(app)).build()
        viewModel = component.viewModelFactory().create(ProductDetailViewModel::class.java)
        viewModel.setUserAgentAndAgent("agent-1", "test-agent")
        // The sku, the price of 50000 and the pincode 560001 are the values the tests below check
        // against.
        server.call("POST", "/stub/products", """{"sku":"SM-S1","name":"Galaxy S1","price":50000,"msrp":55000,
            "pincodes":["560001"],"exchange_pincodes":["560001"],"exchange":true}""", null)
    }

    @Test
    fun theProductLoadsAndItsDeliveryFollowsThePincode() {
        viewModel.loadProductDetail("SM-S1", null, false)
        // loadProductDetail reports through uiStateLiveData; SUCCESS after LOADING means
        // productDetail has been set.
        assertEquals(UIState.SUCCESS, await(viewModel.uiStateLiveData) { it != UIState.LOADING })
        val detail = viewModel.productDetail!!
        assertEquals("SM-S1", detail.sku)
        // With no offer taken, the last applicable offer's value is the plain price, 50000.
        assertEquals(50000f, viewModel.applicableOffersLiveData.value!!.last().value)

        // The pincode is recorded first and then asked for; 560001 is in the product's pincodes,
        // so delivery is available.
        viewModel.updatePincode("560001", com.samsung.shop.utilities.PincodeSource.PINCODE_SOURCE_MANUAL)
        viewModel.fetchDeliveryDetails("560001")
        assertEquals(UIState.SUCCESS, awaitState(viewModel.deliveryDetailsState).state)
        val delivery = detail.getProductSectionByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_DELIVERY_DETAILS) as ProductSectionDelivery
        assertTrue(delivery.isDeliveryAvailable)

        // 110001 is not in the pincodes, so the same delivery section object turns unavailable and
        // shows an error. The earlier awaitState reset deliveryDetailsState, so this wait sees the
        // new answer.
        viewModel.fetchDeliveryDetails("110001")
        awaitState(viewModel.deliveryDetailsState)
        assertFalse(delivery.isDeliveryAvailable)
        assertTrue(delivery.isShowError)
    }

    @Test
    fun anExchangeByImeiIsPricedAndComesOffTheTotal() {
        // Registers a device under TAC 35693803 with two variants valued 8000 and 9500.
        server.call("POST", "/stub/exchange-devices", """{"tac":"35693803","id":"DEV-A52","category":"Phone","brand":"Samsung",
            "name":"Galaxy A52","series":"A","variants":{"128GB":8000,"256GB":9500}}""", null)
        load()
        val section = viewModel.productDetail!!.getProductSectionByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_EXCHANGE) as ProductSectionExchange
        // The steps below edit a deepCopy, so they change the copy and not the section held in
        // productDetail.
        viewModel.setProductSectionExchange(section.deepCopy())
        val edit = viewModel.productSectionExchangeEdit

        viewModel.fetchExchangeServiceabilityDetails("SM-S1", "560001")
        assertEquals(UIState.SUCCESS, await(viewModel.detailsUiState) { it != UIState.LOADING })
        // 12345 is too short to be an IMEI and comes back as a message. 356938035643809 begins
        // with the seeded TAC 35693803, so it resolves to Galaxy A52 with both variants.
        viewModel.fetchDeviceOffers("SM-S1", "12345", edit)
        assertEquals("Enter a valid IMEI number", awaitState(viewModel.accessoriesData).message)
        viewModel.fetchDeviceOffers("SM-S1", "356938035643809", edit)
        assertEquals(UIState.SUCCESS, awaitState(viewModel.accessoriesData).state)
        assertEquals("Galaxy A52", edit.exchangeDeviceInfo.name)
        assertEquals(listOf("128GB", "256GB"), edit.exchangeDeviceInfo.availableVaraints)

        // Choosing 256GB prices the exchange at that variant's value, 9500.
        edit.exchangeDeviceInfo.selectedVariant = "256GB"
        viewModel.fetchExchangeOffersInfo("SM-S1", edit, "50000")
        assertEquals(UIState.SUCCESS, await(viewModel.exchangeUiState) { it != UIState.LOADING })
        assertEquals(9500f, edit.selectedExchangeInfo!!.totalExchangeValue)

        // After the refresh, the offers include an instant exchange and the last value is 50000 −
        // 9500 = 40500; the view model's exchangeId must match the selected exchange's id.
        viewModel.refreshExchangeSectionIndex()
        val offers = viewModel.applicableOffersLiveData.value!!
        assertTrue(offers.any { it.offerOrPlanType == ProductApplicableOffersOrPlansType.PRODUCT_APPLICABLE_OFFER_OR_PLAN_TYPE_INSTANT_EXCHANGE })
        assertEquals(40500f, offers.last().value)
        assertEquals(edit.selectedExchangeInfo!!.exchangeId, viewModel.exchangeId)
    }

    @Test
    fun aTradeInIsChosenStepByStepAndValuedByItsCondition() {
        // Re-posts SM-S1 with trade_in_type CE added. The two devices seeded next are both
        // televisions with a value for each condition.
        server.call("POST", "/stub/products", """{"sku":"SM-S1","name":"Galaxy S1","price":50000,"msrp":55000,
            "pincodes":["560001"],"exchange_pincodes":["560001"],"exchange":true,"trade_in_type":"CE"}""", null)
        server.call("POST", "/stub/trade-in-devices", """{"id":"TV-1","category":"Television","brand":"Sony","name":"Bravia 55",
            "series":"X","variant":"55in","partner":"Cashify","values":{"excellent":12000,"good":9000,"average":5000}}""", null)
        server.call("POST", "/stub/trade-in-devices", """{"id":"TV-2","category":"Television","brand":"LG","name":"OLED 65",
            "series":"C","variant":"65in","partner":"Cashify","values":{"excellent":30000,"good":22000,"average":15000}}""", null)
        load()
        val section = viewModel.productDetail!!.getProductSectionByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_EXCHANGE) as ProductSectionExchange
        viewModel.setProductSectionExchange(section.deepCopy())
        val edit = viewModel.productSectionExchangeEdit
        viewModel.fetchTradeInOffers("SM-S1", null, edit, "560001")
        assertEquals(UIState.SUCCESS, awaitState(viewModel.accessoriesData).state)

        // groupTradeInOffers lists the next choice after the fields already set. With no category
        // it gives the categories (Television), with a category its series (X, C), and with series
        // C the names in it (OLED 65).
        viewModel.setSelectedTradeInProduct(SelectedTradeInProduct("", "", "", "", "excellent"))
        assertEquals(listOf("Television"), viewModel.groupTradeInOffers().map { it.title })
        viewModel.setSelectedTradeInProduct(SelectedTradeInProduct("Television", "", "", "", "excellent"))
        assertEquals(listOf("X", "C"), viewModel.groupTradeInOffers().map { it.title })
        viewModel.selectedTradeInProduct.series = "C"
        assertTrue(viewModel.isTelevisionCategory())
        assertEquals(listOf("OLED 65"), viewModel.groupTradeInOffers().map { it.title })
        viewModel.selectedTradeInProduct.name = "OLED 65"
        viewModel.selectedTradeInProduct.brand = "LG"
        // With name, brand and condition good filled in, tradeInOffer resolves to TV-2, the OLED
        // 65 device.
        viewModel.selectedTradeInProduct.condition = "good"
        assertEquals("TV-2", viewModel.tradeInOffer.deviceId)

        // Adding the trade-in copies that device's good value, 22000, and its partner into the
        // edited exchange info.
        viewModel.addTradeInToOrder(edit)
        assertEquals(UIState.SUCCESS, await(viewModel.deliveryState) { it != UIState.LOADING })
        assertEquals(22000f, edit.exchangeDeviceInfo.productExchangePrice)
        assertEquals("Cashify", edit.exchangeDeviceInfo.productPartner)
    }

    @Test
    fun aStockAlertIsRegisteredOncePerContact() {
        // The contact is a Pair of email and phone number; the first registration succeeds.
        val first = viewModel.subscribeInStockNotification("SM-S1", Pair("shopper@example.com", "9876543210"), null)
        assertEquals(UIState.SUCCESS, await(first) { it.state != UIState.LOADING }!!.state)
        // The same product and contact a second time must fail with the already-registered
        // message, so each contact is registered only once.
        val again = viewModel.subscribeInStockNotification("SM-S1", Pair("shopper@example.com", "9876543210"), null)
        val refused = await(again) { it.state != UIState.LOADING }!!
        assertEquals(UIState.FAILED, refused.state)
        assertEquals("Your interest has already been registered", refused.message)
    }

    /**
     * Shared by the exchange and trade-in tests, which need productDetail and its exchange section
     * in place.
     */
    private fun load() {
        viewModel.loadProductDetail("SM-S1", null, false)
        assertEquals(UIState.SUCCESS, await(viewModel.uiStateLiveData) { it != UIState.LOADING })
    }

    /**
     * Resetting to null after reading matters because await skips null values. Without it, a later
     * awaitState on the same LiveData would return this old state at once.
     */
    private fun awaitState(liveData: androidx.lifecycle.MutableLiveData<ApiRequestState>): ApiRequestState {
        val state = await(liveData) { it.state != UIState.LOADING }!!
        liveData.value = null
        return state
    }

    /** Waits until the value settles (is set and passes the test). */
    private fun <T> await(liveData: LiveData<T>, settled: (T) -> Boolean): T? {
        val deadline = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = liveData.value
            if (value != null && settled(value)) {
                return value
            }
            Thread.sleep(20)
        }
        throw AssertionError("no answer")
    }
}
