package com.samsung.ecomm.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.samsung.ecomm.ECommApp;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.Mediators.AuthManager;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.platform.BaseManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The trade-in picker the product page opens: it loads the picker page and hands the page's pick back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ECommApp.class)
public class TradeInWebViewDialogTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @After
    public void takeTheAppsManagersOffTheBus() {
        for (Object registered : ApplicationHolder.getRegistry().getRegistered()) {
            if (registered instanceof BaseManager) {
                ((BaseManager) registered).unInitialize();
            }
            if (registered instanceof AuthManager.EcomMediatorListener) {
                AuthManager.getInstance().removeListener((AuthManager.EcomMediatorListener) registered);
            }
            if (EventBus.getDefault().isRegistered(registered)) {
                EventBus.getDefault().unregister(registered);
            }
        }
    }

    @Test
    public void thePagesPickReachesTheProductPageAndThePickerCloses() {
        String url = server.url("/trade-in/select?sku=SM-S921");
        TradeInWebViewDialog dialog = TradeInWebViewDialog.newInstance(url);
        String[] picked = new String[1];
        dialog.setListener(selection -> picked[0] = selection);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        dialog.show(activity.getSupportFragmentManager(), TradeInWebViewDialog.TAG5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url, shadowOf(dialog.webView).getLastLoadedUrl());

        dialog.onTradeInSelected("{\"device\":\"SM-G991\",\"value\":120}");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("{\"device\":\"SM-G991\",\"value\":120}", picked[0]);
        assertFalse(dialog.isAdded());
    }
}
