/*
 * Checks that AccountsViewModel.getTermsAndConditions("care") returns the content the server holds
 * for that kind. One care entry is posted through /stub/tnc after ConfigStore points at the server
 * and before the view model is built. The main looper is then idled until the result leaves
 * Loading. The cast to ApiResult.Success fails the test if the call ends in an error or is still
 * loading after 15 seconds, and the content is read from the first entry's data.
 */
package com.samsung.shop.viewmodels

import android.os.Looper
import com.samsung.ecomm.di.ApplicationModule
import com.samsung.shop.di.DaggerShopComponent
import com.samsung.shop.utilities.ApiResult
import com.sec.android.milksdk.StubServerRule
import com.sec.android.milksdk.core.db.helpers.DatabaseHelper
import com.sec.android.milksdk.core.platform.ApplicationHolder
import com.sec.android.milksdk.core.util.ConfigStore
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The terms a web page shows (WebViewByApiResult's content) reach the screen from the background call. */
@RunWith(RobolectricTestRunner::class)
class TermsAndConditionsTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun theTermsOfTheAskedKindArrive() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationHolder.initialize(app)
        ConfigStore.init(app)
        ConfigStore.getInstance().saveConfig(JSONObject().put("ecom_api_server", server.host()).put("ecom_api_port", server.port()))
        DatabaseHelper(app, "tnc-test.db", null)
        server.call("POST", "/stub/tnc", """{"display":"care","id":"t1","content":"<p>Care plan terms</p>","required":true}""", null)
        val viewModel = DaggerShopComponent.builder().applicationModule(ApplicationModule(app)).build()
            .viewModelFactory().create(AccountsViewModel::class.java)

        val terms = viewModel.getTermsAndConditions("care")
        val deadline = System.currentTimeMillis() + 15000
        // A null value also ends the loop, because null is not Loading, and the cast below then
        // fails.
        while (terms.value is ApiResult.Loading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val result = terms.value as ApiResult.Success
        assertEquals("<p>Care plan terms</p>", result.data!![0].data.content)
    }
}
