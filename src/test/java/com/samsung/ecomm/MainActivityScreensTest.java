/*
 * Drives MainActivity under Robolectric, and each test publishes its data to the StubServerRule
 * server before starting the app. launch points the content-services URL and the start-client
 * endpoint at that server, saves a config, inserts accounts and starts the launcher activity.
 * overview and confirm build on launch to reach the profile tab and to run an account row's menu
 * action through its confirmation sheet. shown finds a screen in the nav host's child fragment
 * manager. waitFor polls a condition while idling the main looper, because navigation and server
 * replies arrive later. Launched controllers are kept so that tearDown can destroy them before
 * AppHost.close.
 */
package com.samsung.ecomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.ecomm.api.krypton.KryptonStartClientEndPoint;
import com.samsung.ecomm.deeplink.DeeplinkConfig;
import com.samsung.ecomm.fragment.AppHost;
import com.samsung.ecomm.fragment.CouponLandingFragment;
import com.samsung.ecomm.fragment.ECommWebViewFragment;
import com.samsung.ecomm.fragment.PreReserveLandingFragment;
import com.samsung.ecomm.global.in.R;
import com.samsung.redemption.RedemptionCheckEligibilityDialog;
import com.samsung.shop.ui.epds.EpdsReminderFragment;
import com.samsung.shop.ui.profile.ProfileFragment;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.db.helpers.AccountsHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts;
import com.sec.android.milksdk.core.util.ConfigStore;
import com.sec.android.milksdk.util.Prefs;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The screens MainActivity opens from its bottom navigation, its panel host and its start, against the stand-in
 * server: the profile (the overview's menu row, the log-out and remove confirmations), the EPDS deal reminder after
 * the user's sync, the coupon and pre-reserve landing pages, the offers of a promo card the offer check found eligible
 * and the chosen offer's product in the user's cart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ECommApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainActivityScreensTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * Holds every controller built by launch. tearDown walks this list to pause, stop and destroy
     * each one.
     */
    private final List<ActivityController<MainActivity>> launched = new ArrayList<>();

    /** Opens the launcher with this config merged in, signed in with these accounts (the first active) when any. */
    private MainActivity launch(JSONObject config, String... phones) throws Exception {
        // The endpoints are set before the activity is built, so requests made at start-up go to
        // the rule's server. isStartClientLoaded is a static flag, so a previous test in the same
        // JVM may have left it set.
        System.setProperty("contentservices.url", server.url("/api/"));
        KryptonStartClientEndPoint.setStartClientEndPoint(server.url("/"));
        DeeplinkConfig.isStartClientLoaded = false;
        Application app = RuntimeEnvironment.getApplication();
        ConfigStore.getInstance().saveConfig(config);
        // Each phone becomes an account whose id and name come from its index. Only index 0 gets
        // true in the active position, and the timestamp is lowered by the index. With two phones,
        // the first is id 0, Store 0, active, at now; the second is id 1, Store 1, at now minus 1
        // ms. The JWT is jwt- plus the phone, which the cart calls in the EPDS and redemption
        // tests reuse.
        for (int i = 0; i < phones.length; i++) {
            AccountsHelper.getInstance().insertOrUpdate(new Accounts(null, "B2C", String.valueOf(i), "Store " + i, i == 0,
                    null, phones[i], null, null, null, phones[i], true, "jwt-" + phones[i], null, null,
                    System.currentTimeMillis() - i, true, true, false, null));
        }
        // The intent is the package's launch intent, so MainActivity starts as a launcher would
        // start it. setup takes it through create, start, resume and visible.
        launched.add(Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup());
        MainActivity activity = launched.get(0).get();
        // The current destination can still be null right after setup, so launch waits until
        // navigation has picked one before any helper uses it.
        waitFor(() -> activity.navController.getCurrentDestination() != null);
        return activity;
    }

    /**
     * Searches only the child fragments of the R.id.fragments_host fragment, and skips those
     * without a view. It returns the first instance of the class, or null when none is shown yet,
     * which is the case the waitFor calls loop on.
     */
    private static <T extends Fragment> T shown(MainActivity activity, Class<T> screen) {
        FragmentManager host = activity.getSupportFragmentManager().findFragmentById(R.id.fragments_host).getChildFragmentManager();
        for (Fragment fragment : host.getFragments()) {
            if (screen.isInstance(fragment) && fragment.getView() != null) return screen.cast(fragment);
        }
        return null;
    }

    /** The overview (bottom navigation's profile tab) of the signed-in account, its rows bound. */
    private MainActivity overview(String... phones) throws Exception {
        // The menu config holds one row, my_profile_wishlist, whose action is an openweb deep link
        // carrying the server's /wishlist URL. theOverviewsMenuRowOpensItsProfileTab expects that
        // URL to arrive as the web view's argument.
        String page = server.url("/wishlist");
        MainActivity activity = launch(new JSONObject().put("profile_menu_config", new JSONArray().put(new JSONObject()
                .put("id", "my_profile_wishlist").put("display_name", "Wishlist").put("subtitle", "Saved products")
                .put("image_url", server.url("/assets/wishlist.png")).put("action", "samsungestore://openweb#url=" + page))), phones);
        // Selecting the profile item switches the bottom navigation. The wait requires
        // wishlist_click to be both present and shown, so the row is bound before anyone clicks
        // it.
        activity.bottomNavigationView.setSelectedItemId(R.id.profileOverViewFragment);
        waitFor(() -> activity.findViewById(R.id.wishlist_click) != null && activity.findViewById(R.id.wishlist_click).isShown());
        return activity;
    }

    /** Picks an action of the account row's menu (the row at this position) and confirms it in the sheet. */
    private void confirm(MainActivity activity, int row, int action, int sheet) throws Exception {
        // The wait requires exactly two items, matching the two phones the log-out and remove
        // tests pass. It also requires a view holder at the wanted row, which exists only once
        // that row is laid out.
        RecyclerView rows = activity.findViewById(R.id.accounts_recycler_view);
        waitFor(() -> rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(row) != null);
        rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.more_action_button).performClick();
        // The row's menu is a PopupWindow, outside the activity's view tree, so it is found
        // through the application's shadow as the latest popup window.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(action).performClick();
        // Navigation must first reach the given sheet destination, and a DialogFragment must have
        // a view before its confirm_button can be clicked. The final wait makes sure the sheet has
        // been left, so the caller's checks run after the confirmation.
        waitFor(() -> activity.navController.getCurrentDestination().getId() == sheet);
        waitFor(() -> shown(activity, androidx.fragment.app.DialogFragment.class) != null);
        shown(activity, androidx.fragment.app.DialogFragment.class).requireView().findViewById(R.id.confirm_button).performClick();
        waitFor(() -> activity.navController.getCurrentDestination().getId() != sheet);
    }

    @Test
    public void theOverviewsMenuRowOpensItsProfileTab() throws Exception {
        MainActivity activity = overview("9876543210");

        activity.findViewById(R.id.wishlist_click).performClick();
        waitFor(() -> shown(activity, ProfileFragment.class) != null);
        ProfileFragment profile = shown(activity, ProfileFragment.class);
        // The row opens ProfileFragment, which has its own nav controller. Its destination becomes
        // the web view overlay, whose back stack arguments carry the URL under
        // ECommWebViewFragment.URL_KEY.
        waitFor(() -> profile.navController.getCurrentDestination().getId() == R.id.webViewOverlayDialog);
        com.google.android.material.tabs.TabLayout tabs = profile.requireView().findViewById(R.id.tab_layout);
        // The selected tab's text must equal the menu row's display_name, Wishlist.
        assertEquals("Wishlist", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        assertEquals(server.url("/wishlist"), profile.navController.getCurrentBackStackEntry().getArguments()
                .getString(ECommWebViewFragment.URL_KEY));
    }

    @Test
    public void loggingOutTheActiveAccountAsksThenSwitchesToTheOther() throws Exception {
        MainActivity activity = overview("9876543210", "9123456780");

        // The test treats row 0 as the account launch made active, 9876543210.
        confirm(activity, 0, R.id.profile_action_logout, R.id.accountLogoutConfirmFragment);

        // The active-account live data must switch to the other phone. The logged-out account
        // stays in the database, with its logged-in flag false.
        waitFor(() -> "9123456780".equals(((Accounts) activity.accountsViewModel.getActiveAccountLiveData().getValue()).getMobile()));
        Accounts out = AccountsHelper.getInstance().getAllAccounts().stream()
                .filter(a -> "9876543210".equals(a.getMobile())).findFirst().get();
        assertFalse(out.getIsAccountLoggedIn());
    }

    @Test
    public void removingAnAccountAsksThenForgetsIt() throws Exception {
        MainActivity activity = overview("9876543210", "9123456780");

        // Row 1 is the second, inactive account. After the confirmation, only the first phone's
        // account may remain.
        confirm(activity, 1, R.id.profile_action_delete, R.id.accountDeleteConfirmFragment);

        waitFor(() -> AccountsHelper.getInstance().getAllAccounts().size() == 1);
        assertEquals("9876543210", AccountsHelper.getInstance().getAllAccounts().get(0).getMobile());
    }

    @Test
    public void aDealOnTheUsersCartIsRemindedAfterTheSyncAndRemindLaterClosesIt() throws Exception {
        // The cart is created on the server under the first account's JWT before launch. The EPDS
        // entry is then tied to that cart id, with coupon DEAL1 for 48 hours, so the reminder's
        // data exists when the app syncs at start.
        String cart = new JSONObject(server.call("POST", "/v4/carts",
                "{\"line_items\":[{\"sku_id\":\"SKU-BUDS\",\"quantity\":1}]}", "jwt-9876543210")).getString("cart_id");
        server.call("POST", "/stub/epds", "{\"cart_id\":\"" + cart + "\",\"coupon_code\":\"DEAL1\",\"hours\":48}", null);

        // The saved config sets is_epds_enabled. Nothing is clicked after launch, so the reminder
        // destination must be reached from start-up alone.
        MainActivity activity = launch(new JSONObject().put("is_epds_enabled", true), "9876543210");

        waitFor(() -> activity.navController.getCurrentDestination().getId() == R.id.epdsReminderFragment);
        waitFor(() -> shown(activity, EpdsReminderFragment.class) != null);
        EpdsReminderFragment reminder = shown(activity, EpdsReminderFragment.class);
        assertEquals(cart, reminder.getEpdsDataModel().getCart_id());
        // Earbuds is the name SKU-BUDS is shown with, as the redemption test also expects for that
        // SKU.
        assertTrue(reminder._binding.titleText.getText().toString().contains("Earbuds"));
        assertTrue(reminder._binding.expiryText.getText().toString().startsWith("Until"));

        reminder._binding.remindLaterButton.performClick();
        waitFor(() -> activity.navController.getCurrentDestination().getId() != R.id.epdsReminderFragment);
        // Remind later must close the reminder and store a positive time under
        // epds_coupon_reminder_dont_show_until. The -1 default is what the read returns when the
        // key is absent.
        assertTrue(Prefs.getLong("epds_coupon_reminder_dont_show_until", -1L) > 0);
    }

    /** A landing page opened by the panel host lists the entries published under its content type. */
    private void landingListsItsEntries(String contentType, java.util.function.Supplier<Fragment> screen, int destination) throws Exception {
        // One landing entry is published under the content type, with a redirect URL and
        // actionType 4. Its display text is Offer of plus the type, for example Offer of
        // PreReserve.
        server.call("POST", "/stub/landing", new JSONObject().put("content_type", contentType).put("display_text", "Offer of "
                + contentType).put("redirectUrl", server.url("/offer")).put("actionType", 4).toString(), null);
        // launch gets no phones here, so no account rows are inserted.
        MainActivity activity = launch(new JSONObject());

        Fragment page = screen.get();
        // The page is given to the activity's add, tagged with its simple class name. The test
        // then waits for navigation to reach the given destination id, not for the fragment
        // itself.
        activity.add(page, page.getClass().getSimpleName());
        waitFor(() -> activity.navController.getCurrentDestination().getId() == destination);
        waitFor(() -> activity.findViewById(R.id.landing_text) != null);
        TextView entry = activity.findViewById(R.id.landing_text);
        assertEquals("Offer of " + contentType, entry.getText().toString());
        ((View) entry.getParent()).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(server.url("/offer"), opened.getDataString());
    }

    @Test
    public void theCouponLandingListsTheProgrammesEntries() throws Exception {
        landingListsItsEntries("TwentyKAdvantage", CouponLandingFragment::new, R.id.nav_my_coupons);
    }

    @Test
    public void thePreReserveLandingListsItsEntries() throws Exception {
        landingListsItsEntries("PreReserve", PreReserveLandingFragment::new, R.id.nav_pre_reserve);
    }

    @Test
    public void aDeviceFoundEligibleByTheTextedCodeOpensItsPromoCardsOffers() throws Exception {
        // The promotion PROMO9 offers SKU-BUDS. The registered device lists PROMO9 and the
        // launched account's phone, so both the eligibility check and the texted code concern that
        // account.
        server.call("POST", "/stub/promotions", "{\"promoId\":\"PROMO9\",\"title\":\"Free earbuds\",\"offer_skus\":[\"SKU-BUDS\"]}", null);
        server.call("POST", "/stub/redemption-devices", "{\"imei\":\"356938035643809\",\"model\":\"SM-S918B\","
                + "\"product_sku\":\"SKU-S23\",\"promotion_ids\":[\"PROMO9\"],\"phone_number\":\"9876543210\"}", null);
        MainActivity activity = launch(new JSONObject(), "9876543210");
        // The arguments name the promo ids, ask for the mobile number check and give the promo
        // card id card-9.
        android.os.Bundle args = new android.os.Bundle();
        args.putString("PROMO_IDS", "PROMO9");
        args.putBoolean("isMobileNumberChkRequired", true);
        args.putString("promoCardId", "card-9");
        RedemptionCheckEligibilityDialog check = new RedemptionCheckEligibilityDialog();
        check.setArguments(args);
        check.show(activity.getSupportFragmentManager(), "eligibility");
        waitFor(() -> check.getView() != null);
        ((EditText) check.requireView().findViewById(R.id.imei_number)).setText("356938035643809");
        // The first positive click submits the IMEI typed above. The OTP layout must then turn
        // visible.
        check.getPositiveButton().performClick();
        waitFor(() -> check.requireView().findViewById(R.id.otp_layout).getVisibility() == View.VISIBLE);
        // The code is read from the server's SMS log for the phone and taken as its first run of
        // six digits. The assertion fails if there is none.
        java.util.regex.Matcher code = java.util.regex.Pattern.compile("\\d{6}").matcher(server.call("GET", "/stub/sms?to=9876543210", null, null));
        assertTrue(code.find());
        ((EditText) check.requireView().findViewById(R.id.otp_edit)).setText(code.group());
        // The second positive click submits the code, after which navigation must reach
        // redemptionOffer.
        check.getPositiveButton().performClick();

        waitFor(() -> activity.navController.getCurrentDestination().getId() == R.id.redemptionOffer);
        waitFor(() -> activity.findViewById(R.id.product_name) != null);
        // The option label shows the promotion's title, Free earbuds, and the product name shows
        // that of SKU-BUDS.
        assertEquals("Free earbuds", ((TextView) activity.findViewById(R.id.option_label)).getText().toString());
        assertEquals("Earbuds", ((TextView) activity.findViewById(R.id.product_name)).getText().toString());
        // a tap on the offer's header closes its open section, a second one opens it again
        View offer = ((android.view.ViewGroup) activity.findViewById(R.id.offer_container)).getChildAt(0);
        offer.findViewById(R.id.header_container).performClick();
        assertEquals(View.GONE, offer.findViewById(R.id.expand_view_layout).getVisibility());
        offer.findViewById(R.id.header_container).performClick();
        assertEquals(View.VISIBLE, offer.findViewById(R.id.expand_view_layout).getVisibility());

        // picking the product and continuing: the offer's coupon from the server, the product in the user's cart there
        ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        activity.findViewById(R.id.continue_cta).performClick();
        waitFor(() -> activity.navController.getCurrentDestination().getId() == R.id.cartWebview);
        // The carts are fetched with the same JWT the account holds. The first cart's line_items
        // is an object keyed by item id, so its first key is used to reach the item and its
        // sku_id.
        JSONObject cart = new JSONArray(server.call("GET", "/v4/carts", null, "jwt-9876543210")).getJSONObject(0);
        assertEquals("SKU-BUDS", cart.getJSONObject("line_items").getJSONObject(cart.getJSONObject("line_items").keys().next())
                .getString("sku_id"));
        // The expected coupon code is RDM, the promo id and the entered IMEI, joined by hyphens.
        assertEquals("RDM-PROMO9-356938035643809", cart.getJSONArray("promo_codes").getString(0));
    }

    /**
     * Polls the condition and fails with timed out once 20 seconds of wall time have passed. Each
     * round idles the main looper for 20 ms of simulated time, then sleeps 20 ms of real time
     * before checking again. A condition that is already true returns at once, with no idling.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20_000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS); // frames and delayed posts too
        }
    }

    @After
    public void tearDown() throws Exception {
        // Each launched activity goes through pause, stop and destroy before AppHost.close, so no
        // activity from this test stays alive.
        launched.forEach(controller -> controller.pause().stop().destroy());
        AppHost.close();
    }
}
