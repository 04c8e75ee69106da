/*
 * Opens the real product page in a Robolectric activity through the app's navigation graph, with
 * its data served by the server that StubServerRule runs. Each test first posts the product, and
 * any add-on or exchange device it needs, to the server's stub endpoints. setUp wires the app's
 * dependency component, config, database and preferences before any activity starts, and tearDown
 * undoes the process-wide pieces a test changed. open() builds the activity, swaps the home and
 * cart destinations for plain fragments, navigates to the page and waits for its content. Tests
 * then tap through the page with press(), wait for the next fragment with await(), and read the
 * navigation state, the screens' text or the server's replies.
 */
package com.samsung.shop.ui.productdetail

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.samsung.ecomm.DaggerAppComponent
import com.samsung.ecomm.EcomViewIds
import com.samsung.ecomm.fragment.EppWebViewFragmentTest
import com.samsung.ecomm.ECommApp
import com.samsung.ecomm.commons.ui.constants.ProductDescriptionConstants
import com.samsung.ecomm.components.SdkComponent
import com.samsung.ecomm.di.ApplicationModule
import com.samsung.ecomm.di.ComponentModule
import com.samsung.ecomm.fragment.ECommWebViewFragment
import com.samsung.ecomm.global.`in`.R
import com.samsung.sdkcontentservices.dagger.SDKComponentModule
import com.samsung.shop.utilities.AccountStateHelper.ActiveAccountHolder
import com.samsung.shop.views.BottomDialogView
import com.sec.android.milksdk.StubServerRule
import com.sec.android.milksdk.core.db.helpers.DatabaseHelper
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts
import com.sec.android.milksdk.core.platform.ApplicationHolder
import com.sec.android.milksdk.core.util.ConfigStore
import com.sec.android.milksdk.util.Prefs
import com.squareup.picasso.Picasso
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The shop's product page, opened in the app's frame through its navigation graph as the main activity opens a
 * product, against the stand-in product server.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailFragmentTest {

    /** The app's frame (EppWebViewFragmentTest's) in the theme the main activity sets. */
    class Host : EppWebViewFragmentTest.Host() {
        /**
         * Whatever theme resource is asked for, the drawer layout theme is applied.
         */
        override fun setTheme(resid: Int) = super.setTheme(R.style.AppTheme_NoActionBar_DrawerLayout)
    }

    /**
     * setUp writes the server's host and port into the API config, and tests post stub data to it
     * with call().
     */
    @get:Rule
    val server = StubServerRule("stubs/server/ProductDetailServer.java")

    private lateinit var nav: NavController
    private lateinit var activityHost: NavHostFragment
    /**
     * Only the gallery test sets this; for every other test, tearDown leaves the image loader
     * alone.
     */
    private var picasso: Picasso? = null
    private var earlierPicasso: Any? = null
    /**
     * Picasso keeps its shared instance in a private static field, reached by reflection so a test
     * can install its own loader and tearDown can restore the one before it.
     */
    private val picassoSingleton = Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationHolder.initialize(app)
        // ECommApp holds its dependency component in a static field, which is set by reflection to
        // a component built for this application so the page's injection finds it.
        val component = ECommApp::class.java.getDeclaredField("appComponent").apply { isAccessible = true }
        component.set(null, DaggerAppComponent.builder().addSdkModule(SDKComponentModule(app, SdkComponent::class.java))
            .applicationModule(ApplicationModule(app, null)).componentModule(ComponentModule()).build())
        ConfigStore.init(app)
        // API calls go to the test server, and base_url is the prefix every cart URL asserted
        // below begins with.
        ConfigStore.getInstance().saveConfig(JSONObject().put("ecom_api_server", server.host()).put("ecom_api_port", server.port())
            .put("base_url", "https://store.test/"))
        DatabaseHelper(app, "pdp-page-test.db", null)
        Prefs.init(app)
        // With the delivery pincode preset, the page checks delivery at 560001, and that pincode
        // appears as postal_code in the cart URL.
        Prefs.putString("pdp_delivery_pincode", "560001")
    }

    @After
    fun tearDown() {
        picasso?.let { loader ->
            picassoSingleton.set(null, earlierPicasso)
            loader.shutdown()
        }
        // Clears the account the stock alert tests set, since the holder outlives the test.
        ActiveAccountHolder.setActiveAccount(null)
        Prefs.remove("pdp_delivery_pincode") // Prefs is process-wide: later tests start with no pincode
    }

    private fun open(stock: String, more: String = ""): ProductDetailFragment {
        // The product is deliverable at 560001, the pincode set in Prefs; more is raw JSON
        // inserted inside the object, so it must begin with a comma.
        server.call("POST", "/stub/products", """{"sku":"SM-S1","name":"Galaxy S1","price":50000,"msrp":55000,
            "stock":"$stock","pincodes":["560001"]$more}""", null)
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        // The Host layout keeps its NavHostFragment in fragments_host.
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragments_host) as NavHostFragment
        activityHost = host
        nav = host.navController
        val graph = nav.navInflater.inflate(R.xml.nav_graph)
        // a plain start page for the home screen, and for the cart's web page (its screen comes in with the launcher)
        val fragments = nav.navigatorProvider.getNavigator(FragmentNavigator::class.java)
        // Destination 1 becomes the start, so the page is pushed on top of a plain fragment and
        // going back has somewhere to land.
        graph.addDestination(fragments.createDestination().apply { id = 1; className = Fragment::class.java.name })
        (graph.findNode(R.id.cartWebview) as FragmentNavigator.Destination).className = Fragment::class.java.name
        graph.setStartDestination(1)
        nav.graph = graph
        // The product id argument names the SKU just posted to the server.
        nav.navigate(R.id.product_detail_nav_graph, Bundle().apply { putString(ProductDescriptionConstants.ARGS_KEY_PRODUCT_ID, "SM-S1") })
        idle()
        // The newest child of the nav host is the page just navigated to.
        val page = host.childFragmentManager.fragments.last() as ProductDetailFragment
        // The test takes visible content as the sign that the page finished loading the product
        // from the server.
        await { page.requireView().findViewById<View>(R.id.product_detail_content).visibility == View.VISIBLE }
        return page
    }

    @Test
    fun buyNowTakesTheProductShownToTheCart() {
        val page = open("InStock")
        assertEquals("Galaxy S1", page.requireView().findViewById<TextView>(R.id.product_name_text).text.toString())

        page.requireView().findViewById<View>(R.id.buy_now_action).performClick()
        idle()
        assertEquals(R.id.cartWebview, nav.currentDestination!!.id)
        // Buy now on an in-stock product opens the cart with SKU SM-S1, quantity 1 and the preset
        // pincode; %5B%5D and %2C are the encoded brackets and comma.
        assertEquals("https://store.test/cart?addItem%5B%5D=SM-S1%2C1&postal_code=560001",
            nav.currentBackStackEntry!!.arguments!!.getString(ECommWebViewFragment.URL_KEY))
    }

    @Test
    fun anOutOfStockProductTakesTheSignedInUsersStockAlertOnce() {
        val page = open("OutOfStock")
        val account = Accounts().apply {
            type = "B2C"; storeId = "0"; email = "shopper@example.com"; mobile = "9876543210"; setIsAccountLoggedIn(true)
        }
        ActiveAccountHolder.setActiveAccount(account)
        // The account is set both in the process-wide holder and in the page's view model, so the
        // page sees a signed-in user without going through sign-in.
        page.mAccountsViewModel.getActiveAccountLiveData().value = account

        page.requireView().findViewById<View>(R.id.buy_now_action).performClick()
        // On an out-of-stock product, buy now opens the bottom dialog instead of the cart.
        await { nav.currentDestination!!.id == R.id.bottomDialogView }
        idle()
        val dialog = page.parentFragmentManager.fragments.last() as BottomDialogView
        assertEquals("We will let you know when Galaxy S1 is back in stock.", dialog.messageText.text.toString())
        dialog.actionButton.performClick()
        idle()
        // The dialog's action returns to the product page.
        assertEquals(R.id.ProductDetailFragment, nav.currentDestination!!.id)
        // the alert the server keeps is the account's: the same contact is refused a second one
        assertTrue(server.call("POST", "/v1/notify-me?type=in_stock",
            """{"email":"shopper@example.com","product":"SM-S1"}""", null).contains("already"))
    }

    @Test
    fun aGuestGivesANumberForTheStockAlert() {
        val page = open("OutOfStock")
        // A guest account carries no contact details, so the dialog asks for a mobile number.
        val guest = Accounts().apply { type = "Guest"; storeId = "0" }
        ActiveAccountHolder.setActiveAccount(guest)
        page.mAccountsViewModel.getActiveAccountLiveData().value = guest

        page.requireView().findViewById<View>(R.id.buy_now_action).performClick()
        await { nav.currentDestination!!.id == R.id.bottomDialogView }
        idle()
        val form = page.parentFragmentManager.fragments.last() as BottomDialogView
        form.inputEditText.setText("98765")
        // Five digits leave the action disabled; the ten-digit number below enables it.
        assertFalse(form.actionButton.isEnabled)
        form.inputEditText.setText("9876543210")
        form.actionButton.performClick()
        // Submitting replaces the form with a new dialog, so the wait is for a different instance
        // that is also resumed, because the old one stays last until the swap.
        await { (page.parentFragmentManager.fragments.last() as? BottomDialogView)?.let { it !== form && it.isResumed } == true }
        val done = page.parentFragmentManager.fragments.last() as BottomDialogView
        assertEquals("We will let you know when Galaxy S1 is back in stock.", done.messageText.text.toString())
        assertTrue(server.call("POST", "/v1/notify-me?type=in_stock", """{"mobile":"9876543210","product":"SM-S1"}""", null)
            .contains("already"))
    }

    @Test
    fun theExchangeButtonLeadsThroughTheDevicesVariantToItsQuote() {
        // The quote is for the 4GB/64GB variant posted in exchangePage, whose value of 15500 is
        // shown with a thousands separator.
        val section = quote(exchangePage()).exchangeDetailBinding.section
        val instant = section.instantDiscountOption
        assertTrue(instant.text.toString(), instant.text.contains("15,500"))
        assertEquals(View.VISIBLE, section.instantDiscountSection.visibility)
        // by the partner published with the device
        assertEquals("Cashify", section.instantDiscountInfo.text.toString())
    }

    @Test
    fun theQuotesOfferTheAppChoseShowsChosenAndATapUnchoosesIt() {
        val detail = quote(exchangePage())
        val section = detail.exchangeDetailBinding.section
        // The quote opens with the instant discount already chosen, so submit is enabled without a
        // tap.
        assertTrue(section.instantDiscountOption.isSelected)
        assertEquals(View.VISIBLE, section.instantDiscountInfo.visibility)
        assertTrue(detail.exchangeDetailBinding.submitButton.isEnabled)

        // A tap on the chosen option unchooses it: its info is hidden and submit is disabled,
        // since no offer remains chosen.
        section.instantDiscountOption.performClick()
        assertFalse(section.instantDiscountOption.isSelected)
        assertEquals(View.GONE, section.instantDiscountInfo.visibility)
        assertFalse(detail.exchangeDetailBinding.submitButton.isEnabled)
    }

    @Test
    fun theChosenExchangeGoesToTheCartFromThePage() {
        val page = exchangePage()
        val detail = quote(page)
        detail.exchangeDetailBinding.submitButton.performClick()
        // Submitting the quote returns to the page; the wait is until the page is again the top
        // fragment and resumed.
        await { current() === page && page.isResumed }

        // the page took the exchange's pincode (the same) and checked its delivery there; buy now once it has
        val buy = page.requireView().findViewById<View>(R.id.buy_now_action)
        // Each round taps buy now again and runs the looper, until a tap lands on the cart.
        await { buy.performClick(); nav.currentDestination!!.id == R.id.cartWebview }
        val url = nav.currentBackStackEntry!!.arguments!!.getString(ECommWebViewFragment.URL_KEY)!!
        // Only the prefix is checked, because the server issues the exchange id that follows EX.
        assertTrue(url, url.startsWith("https://store.test/cart?addItem%5B%5D=SM-S1%2C1&postal_code=560001&exchange_id=EX"))
    }

    @Test
    fun aPublishedCarePlanOpensTheCareScreenFromThePage() {
        // An add-on of type Insurance gives the page the care section whose know more button is
        // pressed below.
        server.call("POST", "/stub/add-ons", """{"sku":"SM-S1","add_on_sku":"CARE-1","name":"Care+ 1 year","price":2999,
            "type":"Insurance","rank":1,"inclusions":["Screen damage"]}""", null)
        val page = open("InStock")

        press(page, R.id.know_more_button)
        await { current() is ProductDetailSamsungCareFragment }
        val list = current().requireView().findViewById<RecyclerView>(EcomViewIds.product_detail_bottom_recyclerview)
        // The care screen's list fills in after its data loads, so the wait is for a non-empty
        // adapter before its texts are read.
        await { list.adapter != null && list.adapter!!.itemCount > 0 }
        assertTrue(texts(list).contains("Care+ 1 year"))
    }

    @Test
    fun aPublishedBuyBackOpensItsSheetFromThePage() {
        // An add-on of type BuyBack gives the page the section holding add_cta.
        server.call("POST", "/stub/add-ons", """{"sku":"SM-S1","add_on_sku":"ABB-1","name":"Assured buy-back","price":999,
            "type":"BuyBack"}""", null)
        val page = open("InStock")

        press(page, R.id.add_cta)
        await { current() is GalaxyAssuredBuyBackFragment }
        assertTrue(texts(current().requireView()).contains("Assured buy-back"))
    }

    @Test
    fun theProductsImagesOpenTheGalleryFromThePage() {
        // the image loader the app's start sets (LibraryInitializer); this one is stopped after the test, and the one an
        // earlier test's app start left is put back
        earlierPicasso = picassoSingleton.get(null)
        // A fresh loader is installed as the shared instance, and the earlier one is kept so
        // tearDown can restore it.
        picasso = Picasso.Builder(RuntimeEnvironment.getApplication()).build().also { picassoSingleton.set(null, it) }
        // Both image URLs are served by the test server, and the gallery pager gets one page per
        // image.
        val page = open("InStock", ""","images":["${server.url("/img/front.png")}","${server.url("/img/back.png")}"]""")

        press(page, R.id.gallery_image)
        await { current() is GalleryDialogFragment }
        val pager = current().requireView().findViewById<ViewPager>(R.id.galley_dialog_pager)
        assertEquals(2, pager.adapter!!.count)
    }

    @Test
    fun aTradeInPromotionOpensTheTradeInScreenFromThePage() {
        server.call("POST", "/stub/trade-in-devices", """{"id":"TV-1","category":"Television","brand":"Vision","name":"Vision 43",
            "series":"V","variant":"43 inch","partner":"Trade partner","values":{"excellent":9000,"good":7000,"average":5000}}""", null)
        // With trade_in_type CE, the exchange button opens the trade-in screen rather than the
        // IMEI exchange flow that exchangePage leads to.
        val page = open("InStock", ""","exchange":true,"exchange_pincodes":["560001"],"trade_in_type":"CE"""")

        press(page, R.id.btn_exchange_device)
        await { current() is TradeInFragment }
        val tradeIn = current()
        // the published device's category is the first choice offered
        await { texts(tradeIn.requireView()).contains("Television") }
    }

    /** A product with an exchange at the pincode, and a device its partner takes. */
    private fun exchangePage(): ProductDetailFragment {
        // The tac is the first eight digits of the IMEI that quote() types in; the two variants
        // and their values fill the spinner.
        server.call("POST", "/stub/exchange-devices", """{"tac":"35123456","id":"D-A1","category":"Mobile","brand":"Galaxy",
            "name":"Galaxy A1","series":"A","partner":"Cashify","variants":{"4GB/64GB":15500,"6GB/128GB":18000}}""", null)
        return open("InStock", ""","exchange":true,"exchange_pincodes":["560001"]""")
    }

    /** Leads from the page's exchange button through the device's IMEI and variant to the quote. */
    private fun quote(page: ProductDetailFragment): ExchangeDetailFragment {
        press(page, R.id.btn_exchange_device)
        await { current() is ExchangeFragment }
        val exchange = current() as ExchangeFragment
        exchange.exchangeFragmentBinding.imeiInput.requestFocus()
        exchange.exchangeFragmentBinding.imeiInput.setText("351234560000001")
        val spinner = exchange.exchangeFragmentBinding.variantSpinner
        // Three entries, one before the two variants, so index 1 is the first variant, 4GB/64GB.
        await { spinner.count == 3 }
        assertEquals("4GB/64GB", spinner.getItemAtPosition(1))
        spinner.setSelection(1)
        // Waits until the exchange screen enables submit now that both the IMEI and the variant
        // are given.
        await { exchange.exchangeFragmentBinding.submitButton.isEnabled }

        exchange.exchangeFragmentBinding.submitButton.performClick()
        await { current() is ExchangeDetailFragment }
        val detail = current() as ExchangeDetailFragment
        // An empty option text means the quote is still loading, so the wait ends once it is
        // filled.
        await { detail.exchangeDetailBinding.section.instantDiscountOption.text.isNotEmpty() }
        return detail
    }

    /** Scrolls the page's sections until the view is shown, and clicks it. */
    private fun press(page: ProductDetailFragment, id: Int) {
        val sections = page.requireView().findViewById<RecyclerView>(R.id.product_detail_recyclerView)
        var view: View? = null
        // Only bound rows have views, so each position is scrolled into view and the looper run
        // before searching; a view that exists but is hidden keeps the search going.
        for (position in 0 until sections.adapter!!.itemCount) {
            sections.scrollToPosition(position)
            idle()
            view = sections.findViewById<View>(id)
            if (view != null && view.isShown) break
        }
        // If no position ever showed the view, the test fails here rather than on a null click.
        assertTrue("no button on the page", view != null && view.isShown)
        view!!.performClick()
        idle()
    }

    /**
     * The last child of the nav host is the fragment currently on top.
     */
    private fun current(): Fragment = activityHost.childFragmentManager.fragments.last()

    /**
     * Collects the text of every TextView in the tree, depth first, so a screen can be checked for
     * a label without knowing its id.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Runs everything already queued on the main looper, without moving its clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun await(done: () -> Boolean) {
        // The limit is 15 seconds of wall time; the assertion inside the loop fails the test once
        // it is reached.
        val end = System.currentTimeMillis() + 15000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            // the page's state changes wait a moment (on the looper's clock) before they show
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            // The server answers on other threads, so the loop also sleeps in real time to let
            // those replies arrive.
            Thread.sleep(20)
        }
    }
}
