/*
 * Each test shows TradeInWebViewDialog in a plain FragmentActivity built by Robolectric, idles the
 * main looper so the dialog's WebView is created and loading, and then calls the dialog's bridge
 * methods or its chrome client directly, as the page would. The redemption test instead reads
 * stored promo rows through a dialog that is never shown. Afterwards the app host is closed, the
 * process-wide auth token is cleared, and CSModuleFactory's static INSTANCE is set back to null so
 * the next test builds a fresh one.
 */
package com.samsung.ecomm.fragment.dialog;

import com.samsung.ecomm.fragment.AppHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.webkit.PermissionRequest;

import androidx.fragment.app.FragmentActivity;

import com.samsung.ecomm.ECommApp;
import com.samsung.sdkcontentservices.module.CSModuleFactory;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.core.db.helpers.DatabaseHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PromoCardDetail;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PromoOfferInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The trade-in picker the product page opens: it loads the picker page and hands the page's pick back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ECommApp.class)
public class TradeInWebViewDialogTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @After
    public void takeTheAppsManagersOffTheBus() throws Exception {
        AppHost.close();
        AuthMediator.getInstance().setAuthToken(null);
        // The static field is reset by reflection because no public reset is used here; setting it
        // with a null target works because the field is static.
        java.lang.reflect.Field modules = CSModuleFactory.class.getDeclaredField("INSTANCE");
        modules.setAccessible(true);
        modules.set(null, null);
    }

    @Test
    public void thePagesPickReachesTheProductPageAndThePickerCloses() {
        String url = server.url("/trade-in/select?sku=SM-S921");
        TradeInWebViewDialog dialog = TradeInWebViewDialog.newInstance(url);
        // This is a one-element array because the lambda cannot assign to a local variable; the
        // listener stores the selection in it.
        String[] picked = new String[1];
        dialog.setListener(selection -> picked[0] = selection);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        dialog.show(activity.getSupportFragmentManager(), TradeInWebViewDialog.TAG5);
        // Showing the dialog only commits once the looper runs, and dialog.webView has no loaded
        // URL before then.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url, shadowOf(dialog.webView).getLastLoadedUrl());

        // The page's pick is passed to the listener unchanged, as the exact-match assertion shows,
        // and the dialog then dismisses itself.
        dialog.onTradeInSelected("{\"device\":\"SM-G991\",\"value\":120}");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("{\"device\":\"SM-G991\",\"value\":120}", picked[0]);
        assertFalse(dialog.isAdded());
    }

    /** The web dialogs' bridge: a redemption page asks for its promo and gets the offer and the card it was checked for. */
    @Test
    public void aRedemptionPageGetsThePromoOfferAndItsCard() throws Exception {
        // This card row and the offer row below share the card id card-5, and only the offer row
        // carries the promo id PROMO-9.
        DatabaseHelper.getPromoCardDetailDao().insert(new PromoCardDetail(null, "card-5", "eligible", "SM-R910",
                "Watch", "356938035643809", "9876543210", "2", null));
        DatabaseHelper.getPromoOfferInfoDao().insert(new PromoOfferInfo(null, "card-5", 200, "PROMO-9", "Free strap",
                "OFFER-3", "STRAP50", null, null));

        // The result mixes fields from both rows: imei and cardVersion come from the card, offerId
        // and couponCode from the offer, and cardId is the key they share.
        JSONObject details = new JSONObject(TradeInWebViewDialog.newInstance(server.url("/redeem"))
                .getRedemptionPromoDetails("PROMO-9"));

        assertEquals("356938035643809", details.getString("imei"));
        assertEquals("2", details.getString("cardVersion"));
        assertEquals("OFFER-3", details.getString("offerId"));
        assertEquals("STRAP50", details.getString("couponCode"));
        assertEquals("card-5", details.getString("cardId"));
    }

    @Test
    public void theSignedInUsersDetailsGoToTheStoresPageButNotToAnOutsideSiteALinkLeadsTo() throws Exception {
        // There is no AppHost.start here; the stub server answers /v4/auth directly, and only the
        // token is set.
        String jwt = new JSONObject(server.call("POST", "/v4/auth", "{\"access_token\":\"at\",\"user_id\":\"ann\"}", null)).getString("jwt");
        AuthMediator.getInstance().setAuthToken(jwt);
        TradeInWebViewDialog dialog = TradeInWebViewDialog.newInstance("https://www.shop.example/trade-in/select?sku=SM-S921");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        dialog.show(activity.getSupportFragmentManager(), TradeInWebViewDialog.TAG5);
        shadowOf(Looper.getMainLooper()).idle();

        dialog.getUserDetails("storeDetails");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(dialog.webView).getLastEvaluatedJavascript().startsWith("storeDetails("));
        assertTrue(shadowOf(dialog.webView).getLastEvaluatedJavascript().contains(jwt));

        // Once the page has moved off the store's site, the second request produces no script, so
        // the last evaluated script is still the storeDetails callback.
        dialog.webView.loadUrl("https://outside.example/");
        dialog.getUserDetails("outsideDetails");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(dialog.webView).getLastEvaluatedJavascript().startsWith("storeDetails("));
    }

    @Test
    public void aPagesCameraRequestIsOnlyGrantedByTheUser() {
        TradeInWebViewDialog dialog = TradeInWebViewDialog.newInstance(server.url("/trade-in/select?sku=SM-S921"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        dialog.show(activity.getSupportFragmentManager(), TradeInWebViewDialog.TAG5);
        shadowOf(Looper.getMainLooper()).idle();
        boolean[] granted = new boolean[1];
        // The request records a grant in the array and ignores deny, so the flag turns true only
        // if grant is actually called.
        PermissionRequest camera = new PermissionRequest() {
            @Override public Uri getOrigin() { return Uri.parse("https://trade-in.example/"); }
            @Override public String[] getResources() { return new String[] {RESOURCE_VIDEO_CAPTURE}; }
            @Override public void grant(String[] resources) { granted[0] = true; }
            @Override public void deny() { }
        };

        // The request comes straight to the chrome client; it is not granted right away but opens
        // an alert dialog that asks the user.
        dialog.chromeClient.onPermissionRequest(camera);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(granted[0]);

        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's title is the requesting origin and its message is the requested resource
        // string.
        assertEquals("https://trade-in.example/", shadowOf(ask).getTitle().toString());
        assertEquals(PermissionRequest.RESOURCE_VIDEO_CAPTURE, shadowOf(ask).getMessage().toString());
        // Only the positive button grants the request, and the grant runs after the looper idles.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(granted[0]);
    }
}
