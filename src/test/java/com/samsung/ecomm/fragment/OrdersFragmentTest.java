/*
 * Checks, under Robolectric with ECommApp as the application, that OrdersFragment lists an order
 * placed on the server by the user whose token AuthMediator holds. The order is built first
 * through server calls (add to cart, read the cart back, submit, read the order id). The token is
 * then set, and only then is the screen opened. tearDown clears the shared token so later tests
 * start signed out.
 */
package com.samsung.ecomm.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.global.in.R;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.Mediators.AuthMediator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/** The app's own order list (shown where no web orders page is set): the signed-in user's orders from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ECommApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OrdersFragmentTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @After
    public void tearDown() throws Exception {
        // AuthMediator is a process-wide singleton, so clearing its token here keeps this test's
        // signed-in user out of the next test.
        AuthMediator.getInstance().setAuthToken(null);
        AppHost.close();
    }

    @Test
    public void listsTheOrdersTheUserPlaced() throws Exception {
        AppHost.start(server);
        server.call("POST", "/v1/carts", "{\"line_items\":[{\"sku_id\":\"SKU-WATCH-4\"}]}", "buyer-2");
        // Reads the cart back instead of taking it from the POST reply, and uses the first cart
        // listed for this user.
        String cart = new JSONArray(server.call("GET", "/v1/carts", null, "buyer-2")).getJSONObject(0).getString("cart_id");
        server.call("POST", "/v1/carts/" + cart + "/submit", "{}", "buyer-2");
        // The order id is kept so that the list check matches a row to this exact order rather
        // than to any row.
        String orderId = new JSONArray(server.call("GET", "/v1/orders", null, "buyer-2")).getJSONObject(0).getString("id");
        // The token is set after the order exists and before the screen opens, so the fragment's
        // first load already carries it.
        AuthMediator.getInstance().setAuthToken(new JSONObject(server.call("POST", "/v4/auth",
                "{\"access_token\":\"at\",\"user_id\":\"buyer-2\"}", null)).getString("jwt"));

        OrdersFragment screen = AppHost.open(OrdersFragment.class, null);
        ListView list = (ListView) AppHost.view(screen, R.id.orders_list);
        // Waits for the first row's text to contain the order id, not merely for a non-empty
        // adapter; the count check below then rules out any other order being listed.
        AppHost.waitFor(() -> list.getAdapter().getCount() > 0
                && String.valueOf(list.getAdapter().getItem(0)).contains(orderId));
        assertEquals(1, list.getAdapter().getCount());
    }
}
