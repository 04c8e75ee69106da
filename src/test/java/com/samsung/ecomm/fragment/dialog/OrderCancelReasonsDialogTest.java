/*
 * Tests OrderCancelReasonsDialog on a bare FragmentActivity once the app has started against the
 * rule's server. startApp points the app's endpoints at the server, waits for initialization and
 * posts a start-client request. The first test builds a real order on the server (cart, submit,
 * order list), signs in with a token from the server, picks a reason and confirms, then polls the
 * server until the order is "Cancelled". The second test only checks the financed flow: a warning
 * text comes first, and the reasons appear after the first tap.
 */
package com.samsung.ecomm.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.api.krypton.KryptonStartClientEndPoint;
import com.samsung.ecomm.global.in.R;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.core.net.startclient.event.StartClientRequestEvent;
import com.sec.android.milksdk.core.platform.EventBus2;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.Collections;

/** The order cancel dialog: a reason is chosen and the cancel reaches the commerce server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ECommApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OrderCancelReasonsDialogTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @After
    public void takeTheAppsManagersOffTheBus() throws Exception {
        // The auth token sits on the shared AuthMediator instance, so it is cleared to keep one
        // test's sign-in out of the next.
        AuthMediator.getInstance().setAuthToken(null);
        com.samsung.ecomm.fragment.AppHost.close();
    }

    private void startApp() throws Exception {
        System.setProperty("contentservices.url", server.url("/api/"));
        KryptonStartClientEndPoint.setStartClientEndPoint(server.url("/"));
        // the app's deferred start registers its commerce components; then the app's start-client step
        java.lang.reflect.Field done = ECommApp.class.getDeclaredField("initialized");
        done.setAccessible(true);
        // The sleep sits in the loop's update step; this loop never idles the main looper, and it
        // fails after 10 seconds.
        for (long end = System.currentTimeMillis() + 10_000; !done.getBoolean(RuntimeEnvironment.getApplication()); Thread.sleep(50)) {
            assertTrue("the app's start did not end", System.currentTimeMillis() < end);
        }
        // The bus is reached through a new EventBus2 instance, and the request is posted only
        // after initialization has been seen.
        new EventBus2().post(new StartClientRequestEvent());
    }

    private OrderCancelReasonsDialog show(Bundle args) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderCancelReasonsDialog dialog = new OrderCancelReasonsDialog();
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "cancel");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * Every value is stored with putSerializable, including the booleans and the ints; one item is
     * cancelled and none remain, so the dialog gets a full line cancellation.
     */
    private static Bundle order(String orderId, String lineItemId) {
        Bundle args = new Bundle();
        args.putSerializable("ORDER_ID", orderId);
        args.putSerializable("ORDER_EXT_ID", "EXT-" + orderId);
        args.putSerializable("LINEITEM_ID", lineItemId);
        args.putSerializable("SKUS", new ArrayList<>(Collections.singletonList("SKU-TV-55")));
        args.putSerializable("ORIGIN", "orders");
        args.putSerializable("CANCELLEDQUANTITY", 1);
        args.putSerializable("REMAININGQUANTITY", 0);
        args.putSerializable("HAS_SUBSCRIPTION", false);
        return args;
    }

    @Test
    public void aReasonChosenCancelsTheOrderAtTheServer() throws Exception {
        startApp();
        // An order is built on the server for "buyer-1": a cart holding one SKU is created, its id
        // is read from the cart list, and the cart is submitted.
        server.call("POST", "/v1/carts", "{\"line_items\":[{\"sku_id\":\"SKU-TV-55\"}]}", "buyer-1");
        String cart = new JSONArray(server.call("GET", "/v1/carts", null, "buyer-1")).getJSONObject(0).getString("cart_id");
        server.call("POST", "/v1/carts/" + cart + "/submit", "{}", "buyer-1");
        JSONObject placed = new JSONArray(server.call("GET", "/v1/orders", null, "buyer-1")).getJSONObject(0);
        String orderId = placed.getString("id");
        // The JWT returned by /v4/auth becomes the app's token, so the cancel request goes out as
        // the same buyer.
        AuthMediator.getInstance().setAuthToken(new JSONObject(server.call("POST", "/v4/auth",
                "{\"access_token\":\"at\",\"user_id\":\"buyer-1\"}", null)).getString("jwt"));

        OrderCancelReasonsDialog dialog = show(order(orderId, "line-1"));
        View root = dialog.requireView();
        assertEquals(root.getContext().getString(R.string.order_cancellation_title),
                ((TextView) root.findViewById(R.id.dialog_title)).getText().toString());
        ((RadioButton) root.findViewById(R.id.radio_button_5)).setChecked(true);
        root.findViewById(R.id.right_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog closes once the cancel has been sent, before the server has finished with it.
        assertFalse(dialog.isAdded());
        String status = "";
        // The status is polled every 100 ms for up to 10 seconds; the loop stops early when it
        // reads "Cancelled", and the assertion below reports the last status read.
        for (long end = System.currentTimeMillis() + 10_000; !status.equals("Cancelled") && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            status = new JSONObject(server.call("GET", "/v1/orders/" + orderId, null, "buyer-1")).getString("status");
        }
        assertEquals("Cancelled", status);
    }

    @Test
    public void aFinancedOrderExplainsFirstAndCancelsTheWholeOrder() throws Exception {
        startApp();
        Bundle args = order("order-x", "line-1");
        // Both flags are set so that the dialog opens on the financed warning instead of on the
        // reasons.
        args.putSerializable("SHOW_WARNING_DIALOG", true);
        args.putSerializable("IS_FINANCED", true);

        OrderCancelReasonsDialog dialog = show(args);
        View root = dialog.requireView();

        assertEquals(root.getContext().getString(R.string.order_cancellation_financed_desc),
                ((TextView) root.findViewById(R.id.order_text)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.order_cancellation_reasons).getVisibility());
        // The first tap only moves from the warning to the reasons and relabels the button to
        // cancel the whole order; it sends no request, so no server order is needed.
        root.findViewById(R.id.right_button).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.order_cancellation_reasons).getVisibility());
        assertEquals(root.getContext().getString(R.string.order_cancellation_button_order),
                ((TextView) root.findViewById(R.id.right_button)).getText().toString());
    }
}
