/*
 * Each test starts the app host on the stub server, hands one web-view screen to MainActivity
 * (AppHost.main for the first screen, activity.add for a later one), waits for its WebView to
 * appear, and then checks through Robolectric's WebView shadow which URL, HTML data or script that
 * view last received. Config and accounts are saved after AppHost.start and before the screen is
 * shown, so the screen reads them when it is created. AuthMediator is process-wide, so any token a
 * test sets has to be cleared afterwards.
 */
package com.samsung.ecomm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.webkit.WebView;

import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.MainActivity;
import com.samsung.ecomm.fragment.dialog.WebViewByApiResult;
import com.samsung.ecomm.fragment.dialog.WebViewOverlayDialog;
import com.samsung.ecomm.global.in.R;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.core.util.ConfigStore;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/** The web-view screens, handed to MainActivity as the app's screens hand them (FragmentHost.add onto its graph). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ECommApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WebViewScreensTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @After
    public void close() throws Exception {
        // The app host is closed first, so nothing still running can read the token that is
        // cleared next.
        AppHost.close();
        // One test signs in through AuthMediator; without this reset, later tests in the same
        // process would start with that token.
        AuthMediator.getInstance().setAuthToken(null);
    }

    /**
     * Screens are added to the activity asynchronously, so this keeps idling through
     * AppHost.waitFor until a view with the id exists, then returns it (the generic findViewById
     * casts to WebView).
     */
    private static WebView web(android.app.Activity activity, int id) throws Exception {
        AppHost.waitFor(() -> activity.findViewById(id) != null);
        return activity.findViewById(id);
    }

    @Test
    public void theCartOpensTheStoresCartPage() throws Exception {
        AppHost.start(server);
        // The cart URL is built from base_url, so /ann-store/ becomes /ann-store/cart, as the
        // assertion below expects.
        ConfigStore.getInstance().saveConfig(server.config().put("base_url", server.url("/ann-store/")));

        AppHost.main(CartWebViewFragment.newInstance());

        assertEquals(server.url("/ann-store/cart"), shadowOf(web(AppHost.launched(), R.id.webview1)).getLastLoadedUrl());
    }

    @Test
    public void aLinkedPageOpensInTheWebViewAndAVoucherPageInTheOverlay() throws Exception {
        AppHost.start(server);
        AppHost.main(DeepLinkECommWebViewFragment.createFragment(server.url("/offers/ann")));
        assertEquals(server.url("/offers/ann"), shadowOf(web(AppHost.launched(), R.id.webview1)).getLastLoadedUrl());

        MainActivity activity = AppHost.launched();
        // Added under TAG3, the voucher link goes to the overlay destination rather than the
        // inline web view; the test waits for the destination first and then for the dialog
        // fragment itself to be attached.
        activity.add(DeepLinkECommWebViewFragment.createFragment(server.url("/my-vouchers")), DeepLinkECommWebViewFragment.TAG3);
        AppHost.waitFor(() -> AppHost.nav(activity).getNavController().getCurrentDestination().getId() == R.id.webViewOverlayDialog);
        AppHost.waitFor(() -> AppHost.nav(activity).getChildFragmentManager().getFragments().stream()
                .anyMatch(shown -> shown instanceof WebViewOverlayDialog));
    }

    @Test
    public void theEmployeeStoreOpensItsPageForTheStore() throws Exception {
        AppHost.start(server);
        Bundle args = new Bundle();
        args.putString(EppWebViewFragment.ARG_EPP_URL, server.url("/epp/home"));
        args.putString(EppWebViewFragment.ARG_STORE_ID, "acme-7");
        EppWebViewFragment store = new EppWebViewFragment();
        store.setArguments(args);

        AppHost.main(store);

        // The store id is appended as a query parameter, and target_url and jwt stay empty because
        // no target was given and no user is signed in.
        assertEquals(server.url("/epp/home") + "?store_id=acme-7&target_url=&jwt=",
                shadowOf(web(AppHost.launched(), R.id.epp_webView)).getLastLoadedUrl());
    }

    @Test
    public void aSignedInUsersWebShopIsLoadedAheadInTheHiddenViewWithTheAppsBridge() throws Exception {
        AppHost.start(server);
        // The page URL joins the two keys, so /pwa/ plus ann.html gives /pwa/ann.html.
        ConfigStore.getInstance().saveConfig(new org.json.JSONObject().put("pwa_base_url", server.url("/pwa/")).put("pwa_home_path", "ann.html"));
        // A signed-in account is stored before launch, because the hidden view only loads the web
        // shop for a signed-in user.
        com.sec.android.milksdk.core.db.helpers.AccountsHelper.getInstance().insertOrUpdate(
                new com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts(null, "B2C", "0", "Samsung Shop", true, null,
                "9876543210", null, null, null, "9876543210", true, "jwt-9876543210", null, null,
                System.currentTimeMillis(), true, true, false, null));

        // AppHost.launch starts MainActivity without handing it a screen, so only the activity's
        // own hidden WebView loads anything.
        MainActivity activity = AppHost.launch();

        WebView hidden = activity.findViewById(R.id.hiddenWebView);
        AppHost.waitFor(() -> shadowOf(hidden).getLastLoadedUrl() != null);
        assertEquals(server.url("/pwa/ann.html"), shadowOf(hidden).getLastLoadedUrl());
        assertTrue(shadowOf(hidden).getJavascriptInterface("EcommAndroidClient") instanceof com.samsung.shop.utilities.JsBridge);
    }

    @Test
    public void theSignedInUsersDetailsGoToTheStoresPageButNotToAnOutsideSiteALinkLeadsTo() throws Exception {
        AppHost.start(server);
        // The stub server's /v4/auth answer holds the jwt that must later show up in the page's
        // script.
        String jwt = new org.json.JSONObject(server.call("POST", "/v4/auth", "{\"access_token\":\"at\",\"user_id\":\"ann\"}", null)).getString("jwt");
        AuthMediator.getInstance().setAuthToken(jwt);
        AppHost.main(DeepLinkECommWebViewFragment.createFragment("https://www.shop.example/account"));
        WebView page = web(AppHost.launched(), R.id.webview1);
        // The object registered as the JavaScript interface is the fragment itself, so its bridge
        // methods can be called directly.
        ECommWebViewFragment bridge = (ECommWebViewFragment) shadowOf(page).getJavascriptInterface("EcommAndroidClient");

        bridge.getUserDetails("storeDetails");
        AppHost.waitFor(() -> shadowOf(page).getLastEvaluatedJavascript() != null);
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().startsWith("storeDetails("));
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains(jwt));

        // After the page moves to an outside site, a single idle is enough: waiting for a script
        // that is never meant to come would only time out, so the test instead checks that the
        // last script is still the store callback.
        page.loadUrl("https://outside.example/");
        bridge.getUserDetails("outsideDetails");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().startsWith("storeDetails("));
    }

    /**
     * The "url" argument holds the kind of terms to fetch from the server, not a page address.
     */
    private static WebViewByApiResult terms(String kind) {
        Bundle args = new Bundle();
        args.putString("url", kind);
        WebViewByApiResult screen = new WebViewByApiResult();
        screen.setArguments(args);
        return screen;
    }

    @Test
    public void theTermsOfAKindAreTheServersAndAFailedCallIsToldAndCloses() throws Exception {
        AppHost.start(server);
        // The stub serves terms for the display kind ann-care, and the screen loads its content as
        // HTML data with loadDataWithBaseURL rather than as a URL.
        server.call("POST", "/stub/tnc", "{\"display\":\"ann-care\",\"id\":\"t1\",\"content\":\"<p>Ann's care terms</p>\"}", null);

        AppHost.main(terms("ann-care"));
        WebView page = web(AppHost.launched(), R.id.webview1);
        AppHost.waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>Ann's care terms</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);

        // Once the server is stopped, the second terms screen's call fails, and the test waits for
        // the toast and then for navigation away from that screen.
        server.stop();
        MainActivity activity = AppHost.launched();
        activity.add(terms("other"), WebViewByApiResult.TAG6);
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        AppHost.waitFor(() -> AppHost.nav(activity).getNavController().getCurrentDestination().getId() != R.id.webViewByApiResult);
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
