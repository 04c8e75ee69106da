/*
 * Runs EppWebViewFragment in a small Host activity under Robolectric, against the StubServerRule
 * server. setUp builds the Dagger component into ECommApp's static appComponent field by
 * reflection, starts Host, and points both the Ecom and Radon server configs at the server. open
 * adds the fragment with a store id, a URL and a fixed target URL. Tests read the URL and the
 * JavaScript that the shadow web view last received, and drive back through the fragment's key
 * listener. tearDown clears the auth token, closes AppHost and sets CSModuleFactory's INSTANCE
 * back to null.
 */
package com.samsung.ecomm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.samsung.ecom.net.ecom.EcomServerConfig;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.ecom.api.request.CartGetAllRequest;
import com.samsung.ecom.net.radon.api.RadonServerConfig;
import com.samsung.ecom.net.ecom.api.model.EcomCartBillingRecord;
import com.samsung.ecomm.DaggerAppComponent;
import com.samsung.ecomm.DecoratorsActivity;
import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.components.SdkComponent;
import com.samsung.ecomm.di.ApplicationModule;
import com.samsung.ecomm.di.ComponentModule;
import com.samsung.ecomm.fragment.checkout.CheckoutStepFragment;
import com.samsung.ecomm.global.in.R;
import com.samsung.sdkcontentservices.dagger.SDKComponentModule;
import com.samsung.sdkcontentservices.module.CSModuleFactory;
import com.samsung.ecomm.fragment.dialog.ConfirmOverlay;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.core.net.ecom.EcomTokenRequest;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.util.Prefs;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.List;

/** The employee store's web page: opened with the store's JWT, a sign-in on the page is kept and used. */
@RunWith(RobolectricTestRunner.class)
public class EppWebViewFragmentTest {

    /** The app's frame around a screen (its layout, toolbar and overlays), as the main activity has it. */
    public static class Host extends DecoratorsActivity implements FragmentHost {
        /**
         * Overlays requested by the fragment are only recorded here, never shown.
         * backAsksFirstWhenThePageSaysSoAndClosesOnConfirm takes the ConfirmOverlay from this list
         * and shows it itself.
         */
        final List<Fragment> overlays = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The AppCompat theme is set before super.onCreate, because AppCompat views and the
            // support action bar need such a theme when the layout is inflated.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        protected int getOrientationForInit() {
            return android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        }

        @Override
        protected int getLayout() {
            return R.layout.activity_main;
        }

        @Override
        protected int getTopLevelContentResource() {
            return R.id.fragments_host;
        }

        @Override
        public void overlay(Fragment fragment, String tag) {
            overlays.add(fragment);
        }

        /**
         * The other FragmentHost members do nothing, or return null or false.
         */
        @Override public void add(Page page, Bundle args) { }
        @Override public void add(Fragment fragment, String tag) { }
        @Override public void add(Fragment fragment, String tag, boolean backPanel, boolean atFront) { }
        @Override public boolean remove(String tag) { return false; }
        @Override public boolean hide(String tag, Bundle... args) { return false; }
        @Override public String getRequestedHomeTab() { return null; }
        @Override public void resetRequestedHomeTab() { }
        @Override public void showActionBar(boolean status) { }
        @Override public void restoreToolbarNavigationListener() { }
        @Override public List<EcomCartBillingRecord> getPaymentMethods() { return null; }
        @Override public void setPaymentMethods(List<EcomCartBillingRecord> payWith) { }
        @Override public boolean isPopupAllowed() { return false; }
        @Override public void handleDeepLinkURI(Uri data) { }
        @Override public void launchFragment(Fragment fragment, String tag) { }
        @Override public void onAddNextCheckoutStep(CheckoutStepFragment currentStep, CheckoutStepFragment nextStep) { }
        @Override public void onCloneCartResult(boolean result) { }
    }

    @Rule
    public final StubServerRule server = new StubServerRule();
    private Host host;

    @Before
    public void setUp() throws Exception {
        // the component ECommApp.onCreate makes, which the frame's views are injected from
        Application app = RuntimeEnvironment.getApplication();
        ApplicationHolder.initialize(app);
        // The field is static, so it is set on null. It must be in place before Host is built
        // below.
        Field component = ECommApp.class.getDeclaredField("appComponent");
        component.setAccessible(true);
        component.set(null, DaggerAppComponent.builder().addSdkModule(new SDKComponentModule(app, SdkComponent.class))
                .applicationModule(new ApplicationModule(app, null)).componentModule(new ComponentModule()).build());
        host = Robolectric.buildActivity(Host.class).setup().get();
        // Prefs is initialised with the activity before any test reads launch_epp_store.
        Prefs.init(host);
        // Both configs take the server's host and port, so requests made through either one reach
        // the rule's server.
        EcomServerConfig.setServer(server.host(), server.port());
        RadonServerConfig.setServer(server.host(), server.port());
    }

    @After
    public void tearDown() throws Exception {
        AuthMediator.getInstance().setAuthToken(null);
        AppHost.close();
        // CSModuleFactory's static INSTANCE is set back to null through reflection.
        Field modules = CSModuleFactory.class.getDeclaredField("INSTANCE");
        modules.setAccessible(true);
        modules.set(null, null);
    }

    private EppWebViewFragment open(String store) {
        return open(server.url("/epp/home"), store);
    }

    /**
     * Every open passes the target URL /deals?tab=tv, which the loaded URL carries
     * percent-encoded.
     */
    private EppWebViewFragment open(String url, String store) {
        Bundle args = new Bundle();
        args.putString(EppWebViewFragment.ARG_EPP_URL, url);
        args.putString(EppWebViewFragment.ARG_STORE_ID, store);
        args.putString(EppWebViewFragment.ARG_TARGET_URL, "/deals?tab=tv");
        EppWebViewFragment fragment = new EppWebViewFragment();
        fragment.setArguments(args);
        // commitNow adds the fragment to android.R.id.content at once, so its view and webView
        // exist when open returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static String loaded(EppWebViewFragment fragment) {
        // The URL that the shadow web view last received through a load.
        return shadowOf(fragment.webView).getLastLoadedUrl();
    }

    /** The back key as the platform hands it to the web view's key listener. */
    private static void back(EppWebViewFragment fragment) {
        // Only an ACTION_UP event is sent, handed straight to the key listener with the web view
        // as its source view.
        fragment.keyListener.onKey(fragment.webView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void theStorePageCarriesTheJwtOfAnEarlierSignInOnThePage() throws Exception {
        EppWebViewFragment first = open("store-7");
        // The target URL is encoded, so /deals?tab=tv becomes %2Fdeals%3Ftab%3Dtv. The action bar
        // must be hidden. Because the flag is read with default true, assertFalse needs
        // launch_epp_store stored as false.
        assertEquals(server.url("/epp/home") + "?store_id=store-7&target_url=%2Fdeals%3Ftab%3Dtv&jwt=", loaded(first));
        assertFalse(host.getSupportActionBar().isShowing());
        assertFalse(Prefs.getBoolean("launch_epp_store", true));

        // the page signs the employee in with a JWT of the commerce server
        server.call("POST", "/v1/carts", "{\"line_items\":[{\"sku_id\":\"SKU-EPP\"}]}", "emp-7");
        String jwt = new JSONObject(server.call("POST", "/v4/auth", "{\"access_token\":\"at\",\"user_id\":\"emp-7\"}", null)).getString("jwt");
        first.onEppLoginSuccess("store-7", jwt);

        // Read with default false, the flag must now be stored as true. The cart request is given
        // no token, so finding SKU-EPP shows that the request used the kept sign-in.
        assertTrue(Prefs.getBoolean("launch_epp_store", false));
        EcomTokenRequest<List<EcomShoppingCart>> carts =
                new EcomTokenRequest<>(new CartGetAllRequest("v1", "app", "agent", null, "ua"));
        carts.send();
        assertEquals("SKU-EPP", carts.getResult().get(0).lineItems.get(0).skuId);
        // Opening the store again, the loaded URL must end with the kept JWT.
        assertTrue(loaded(open("store-7")).endsWith("&jwt=" + jwt));
    }

    @Test
    @Config(application = ECommApp.class)
    public void theStoresJwtGoesToTheStoresPageButNotToAnOutsideSiteALinkLeadsTo() throws Exception {
        // The store page is given as an https URL on another host. After the sign-in, the JWT must
        // reach the page through the storeDetails callback.
        EppWebViewFragment fragment = open("https://www.shop.example/multistore/epp", "store-6");
        String jwt = new JSONObject(server.call("POST", "/v4/auth", "{\"access_token\":\"at\",\"user_id\":\"emp-6\"}", null)).getString("jwt");
        fragment.onEppLoginSuccess("store-6", jwt);

        fragment.getUserDetails("storeDetails");
        // The main looper is idled so that queued work runs before the last evaluated JavaScript
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(fragment.webView).getLastEvaluatedJavascript().startsWith("storeDetails("));
        assertTrue(shadowOf(fragment.webView).getLastEvaluatedJavascript().contains(jwt));

        // After the web view loads an outside site, asking for outsideDetails must evaluate
        // nothing new, so the last script still begins with storeDetails(.
        fragment.webView.loadUrl("https://outside.example/");
        fragment.getUserDetails("outsideDetails");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(fragment.webView).getLastEvaluatedJavascript().startsWith("storeDetails("));
    }

    @Test
    public void backAsksFirstWhenThePageSaysSoAndClosesOnConfirm() {
        EppWebViewFragment fragment = open("store-8");
        // With configureBack called as (false, true), back must put a ConfirmOverlay in Host's
        // overlays instead of closing. Confirming that overlay must remove the fragment.
        fragment.configureBack(false, true);
        back(fragment);

        ConfirmOverlay confirm = (ConfirmOverlay) host.overlays.get(0);
        confirm.show(host.getSupportFragmentManager(), "confirm");
        shadowOf(Looper.getMainLooper()).idle();
        confirm.getPositiveButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment.isAdded());
    }

    @Test
    public void backWithNoHistoryLeavesTheStore() {
        EppWebViewFragment fragment = open("store-9");
        // onEppTokenValid is called before back. Back with no history must then remove the
        // fragment and leave launch_epp_store stored as false, which is why the flag is read with
        // default true.
        fragment.onEppTokenValid();
        back(fragment);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(fragment.isAdded());
        assertFalse(Prefs.getBoolean("launch_epp_store", true));
    }
}
