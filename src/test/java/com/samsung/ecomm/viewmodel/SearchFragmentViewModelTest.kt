/*
 * Builds a SearchFragmentViewModel through the Dagger component's view-model factory, after
 * initialising the holder, the config store and a test database, then checks its two searches. The
 * server search posts products to the stub server, asks it for a query and reads searchResult once
 * it holds a value. The local search reads products from the database into products. Each test
 * changes the config before the view model is made, either breaking the search port or setting the
 * sort flag.
 */
package com.samsung.ecomm.viewmodel

import android.os.Looper
import com.samsung.ecomm.api.krypton.event.KryptonCatalogSearchResponse
import com.samsung.ecomm.di.ApplicationModule
import com.samsung.shop.di.DaggerShopComponent
import com.samsung.shop.utilities.UIState
import com.sec.android.milksdk.StubServerRule
import com.sec.android.milksdk.core.db.helpers.DatabaseHelper
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product
import com.sec.android.milksdk.core.platform.ApplicationHolder
import com.sec.android.milksdk.core.util.ConfigStore
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The search screens' view model, made by the app's view-model factory, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SearchFragmentViewModelTest {

    @get:Rule
    val server = StubServerRule()

    /**
     * The config is saved before the view model is created. The new DatabaseHelper is not kept;
     * the local-search test later reaches its DAO through the static getProductDao.
     */
    private fun viewModel(config: JSONObject): SearchFragmentViewModel {
        val app = RuntimeEnvironment.getApplication()
        ApplicationHolder.initialize(app)
        ConfigStore.init(app)
        ConfigStore.getInstance().saveConfig(config)
        DatabaseHelper(app, "search-test.db", null)
        return DaggerShopComponent.builder().applicationModule(ApplicationModule(app)).build()
            .viewModelFactory().create(SearchFragmentViewModel::class.java)
    }

    /**
     * Polls for up to ten seconds, running queued main-looper work and sleeping 20 ms per pass so
     * the background request can deliver. It returns the state of the first non-null result and
     * fails with "no answer" if none arrives.
     */
    private fun awaitState(viewModel: SearchFragmentViewModel): UIState {
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.searchResult.value == null) {
            assertTrue("no answer", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return viewModel.searchResult.value!!.state
    }

    @Test
    fun theServerSearchGivesTheModelCodesOfTheMatchingProducts() {
        server.call("POST", "/stub/products", """{"sku_id":"SM-S921","name":"Galaxy S24","price":79999}""", null)
        server.call("POST", "/stub/products", """{"sku_id":"QA55","name":"Crystal TV","price":49999}""", null)
        val viewModel = viewModel(server.config())

        viewModel.getSearchResults("galaxy")

        assertEquals(UIState.SUCCESS, awaitState(viewModel))
        // Of the two posted products only the first one's sku is expected, as a one-element model
        // code list.
        assertEquals(listOf("SM-S921"), (viewModel.searchResult.value!!.data as KryptonCatalogSearchResponse).modelcodeList)
    }

    @Test
    fun anUnreachableServerGivesAFailedSearch() {
        // With search_global_port set to 1 the request cannot be answered, and the result must
        // settle as FAILED rather than let awaitState time out.
        val viewModel = viewModel(server.config().put("search_global_port", 1))

        viewModel.getSearchResults("galaxy")

        assertEquals(UIState.FAILED, awaitState(viewModel))
    }

    @Test
    fun theLocalSearchKeepsOneProductOfEachNameInCatalogueOrder() {
        val viewModel = viewModel(server.config().put("search_sort_flag", "N"))
        // The products are inserted out of ordinal order, and the third name differs from the
        // second only in letter case and a doubled space. The expected ids "a" then "b" therefore
        // mean the results follow the ordinal and keep only the first of names that match after
        // that normalisation.
        for ((id, name, ordinal) in listOf(Triple("b", "Galaxy Buds", 2), Triple("a", "Galaxy Watch", 1), Triple("c", "Galaxy  watch", 3))) {
            DatabaseHelper.getProductDao().insert(Product().apply { productId = id; productName = name; productOrdinal = ordinal })
        }

        viewModel.searchProductsList("galaxy")

        assertEquals(listOf("a", "b"), viewModel.products.value!!.map { it.productId })
    }
}
