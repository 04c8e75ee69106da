/*
 * Builds the overlay dialog from a Bundle holding a terms URL, a redeemable flag and a promo id.
 * It adds the dialog to a host activity and checks the URL its web view loaded. The test class
 * declares no application, so it first initialises ApplicationHolder and writes a freshly built
 * Dagger AppComponent into ECommApp's static appComponent field by reflection. The dialog then
 * finds that component already in place.
 */
package com.samsung.ecomm.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.samsung.ecomm.DaggerAppComponent;
import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.components.SdkComponent;
import com.samsung.ecomm.di.ApplicationModule;
import com.samsung.ecomm.di.ComponentModule;
import com.samsung.ecomm.fragment.EppWebViewFragmentTest;
import com.samsung.sdkcontentservices.dagger.SDKComponentModule;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.platform.ApplicationHolder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** A promo's terms page shown over the current screen: a redeemable promo's page is told the promo. */
@RunWith(RobolectricTestRunner.class)
public class WebViewOverlayDialogTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void aRedeemablePromosTermsPageIsToldThePromo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationHolder.initialize(app);
        // setAccessible lifts the access check on the field; passing null as the target to set()
        // below works only because appComponent is static.
        Field component = ECommApp.class.getDeclaredField("appComponent");
        component.setAccessible(true);
        component.set(null, DaggerAppComponent.builder().addSdkModule(new SDKComponentModule(app, SdkComponent.class))
                .applicationModule(new ApplicationModule(app, null)).componentModule(new ComponentModule()).build());
        // Any FragmentActivity would host the fragment; the Host activity from
        // EppWebViewFragmentTest is reused here.
        EppWebViewFragmentTest.Host host = Robolectric.buildActivity(EppWebViewFragmentTest.Host.class).setup().get();

        Bundle args = new Bundle();
        args.putString(WebViewOverlayDialog.termsUrlKey, server.url("/promo/terms"));
        args.putBoolean(WebViewOverlayDialog.isRedeemableKey, true);
        args.putString(WebViewOverlayDialog.promoIdKey, "P-77");
        WebViewOverlayDialog overlay = new WebViewOverlayDialog();
        overlay.setArguments(args);
        // commitNow runs the transaction at once, so the dialog's view and web view exist without
        // idling the looper.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, overlay).commitNow();

        // The terms URL gains a query of isRedeemable, promoId and couponCode; promoId and
        // couponCode both carry the promo id "P-77", giving
        // "?isRedeemable=true&promoId=P-77&couponCode=P-77".
        assertEquals(server.url("/promo/terms") + "?isRedeemable=true&promoId=P-77&couponCode=P-77",
                shadowOf(overlay.webView2).getLastLoadedUrl());
    }
}
