/*
 * Builds AppStartViewModel from the Dagger graph after pointing ConfigStore at the test server and
 * opening a database, then idles the main looper until its accounts LiveData is set. Nothing else
 * is called, so creating the view model is what starts the work. The checks need the config call
 * to have answered 200 and its settings to be written into ConfigStore. radon_api_port then equals
 * the server's port, since every setting in the server's config names this server.
 */
package com.samsung.shop.viewmodels

import android.os.Looper
import com.samsung.ecomm.di.ApplicationModule
import com.samsung.shop.di.DaggerShopComponent
import com.sec.android.milksdk.StubServerRule
import com.sec.android.milksdk.core.db.helpers.DatabaseHelper
import com.sec.android.milksdk.core.platform.ApplicationHolder
import com.sec.android.milksdk.core.util.ConfigStore
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app-start step: the client config of the account's store is fetched and stored. */
@RunWith(RobolectricTestRunner::class)
class AppStartViewModelTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun appStartStoresTheClientConfigOfTheStore() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationHolder.initialize(app)
        ConfigStore.init(app)
        ConfigStore.getInstance().saveConfig(JSONObject().put("ecom_api_server", server.host()).put("ecom_api_port", server.port()))
        DatabaseHelper(app, "shop-start-test.db", null)
        val component = DaggerShopComponent.builder().applicationModule(ApplicationModule(app)).build()

        val viewModel = component.viewModelFactory().create(AppStartViewModel::class.java)
        val deadline = System.currentTimeMillis() + 15000
        // accounts being set marks the end of start-up. The loop gives up after 15 seconds, and
        // assertNotNull then reports the timeout.
        while (viewModel.accounts.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertNotNull(viewModel.accounts.value)
        assertEquals(200, viewModel.configResponse.value?.code())
        assertEquals(server.port(), ConfigStore.getInstance().getInt("radon_api_port", -1))
    }
}
