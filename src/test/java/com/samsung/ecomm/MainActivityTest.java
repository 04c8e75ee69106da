/*
 * Tests MainActivity's start and routing under Robolectric. Each test creates ECommApp lazily
 * through startApp, after pointing it at the StubServerRule server and clearing the start-client
 * flag. launch builds an activity from an intent, records its controller and waits for a nav
 * destination. Tests then seed accounts, config and server data, drive the bottom navigation, side
 * menu, help page, chat and web dialogs, and poll with waitFor. The chat tests run a second server
 * from a script, swap the default SSLContext to trust it, and drop the process-wide
 * content-services modules before and after.
 */
package com.samsung.ecomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.samsung.ecomm.api.krypton.KryptonStartClientEndPoint;
import com.samsung.ecomm.commons.ui.panel.PanelExtraKeys;
import com.samsung.ecomm.deeplink.DeeplinkConfig;
import com.samsung.ecomm.fragment.AppHost;
import com.samsung.ecomm.fragment.dialog.TradeInWebViewDialog;
import com.samsung.ecomm.global.in.R;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.db.helpers.AccountsHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts;
import com.sec.android.milksdk.core.util.ConfigStore;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * The launcher as the app opens it: ECommApp starts against the stand-in server and MainActivity opens at once,
 * before the app's deferred start ends and with no configuration stored; it asks for the start-client
 * configuration and shows its home screen; a samsungestore:// link opens the screen it names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ECommApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainActivityTest {
    /**
     * Provides the server's addresses, and its call method seeds the decks used below.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();

    private Application startApp() {
        // Must come before getApplication, which with lazy loading creates ECommApp and reads this
        // property. Clearing the flag makes every test load the start-client configuration afresh,
        // which aFreshInstallShowsTheHomeScreen then checks.
        System.setProperty("contentservices.url", server.url("/api/"));
        KryptonStartClientEndPoint.setStartClientEndPoint(server.url("/"));
        DeeplinkConfig.isStartClientLoaded = false;
        return RuntimeEnvironment.getApplication();
    }

    /** The launched activities, closed after each test (an open one keeps the app's screens on the bus). */
    private final java.util.List<org.robolectric.android.controller.ActivityController<MainActivity>> launched = new java.util.ArrayList<>();

    private MainActivity launch(Intent intent) {
        // The controller is recorded before anything can fail, so the @After hook always destroys
        // the activity.
        launched.add(Robolectric.buildActivity(MainActivity.class, intent).setup());
        // Takes the last controller, which is the one just added.
        MainActivity activity = launched.get(launched.size() - 1).get();
        // setup returns before the nav graph has a destination; that appears only after the looper
        // runs.
        waitFor(() -> activity.navController.getCurrentDestination() != null);
        return activity;
    }

    @Test
    public void aFreshInstallShowsTheHomeScreen() {
        Application app = startApp();

        // The launcher intent with no account and no stored config, as on a new install.
        MainActivity activity = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

        assertEquals(R.id.newHomeFragment, activity.navController.getCurrentDestination().getId());
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fragments_host);
        assertEquals("com.samsung.revamp.ui.home.NewHomeFragment",
                host.getChildFragmentManager().getPrimaryNavigationFragment().getClass().getName());
        assertEquals(View.VISIBLE, activity.bottomNavigationView.getVisibility());
        // The start-client configuration was fetched from the server during the launch.
        assertTrue(DeeplinkConfig.isStartClientLoaded);
        // the selected tab (Home) reads on the white bar, in another colour than the others
        int home = ((android.widget.TextView) activity.findViewById(R.id.newHomeFragment)
                .findViewById(com.google.android.material.R.id.navigation_bar_item_large_label_view)).getCurrentTextColor();
        int offers = ((android.widget.TextView) activity.findViewById(R.id.newOfferFragment)
                .findViewById(com.google.android.material.R.id.navigation_bar_item_small_label_view)).getCurrentTextColor();
        assertTrue(home != android.graphics.Color.WHITE && home != offers);
    }

    @Test
    public void aCategoryLinkOpensTheCategoryOnceTheSignedInUsersStoreIsSynced() {
        Application app = startApp();
        // One active account for store "0" with a token, so the launch has a signed-in user whose
        // store is synced.
        AccountsHelper.getInstance().insertOrUpdate(new Accounts(null, "B2C", "0", "Samsung Shop", true, null,
                "9876543210", null, null, null, "9876543210", true, "jwt-9876543210", null, null,
                System.currentTimeMillis(), true, true, false, null));

        // An app link addressed to the app's own package; its fragment names category tv.
        MainActivity activity = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("samsungestore://opencategory#category=tv"))
                .setPackage(app.getPackageName()));

        // The category opens only after the store sync, so this wait may take many looper passes.
        waitFor(() -> activity.navController.getCurrentDestination().getId() == R.id.categories);
        assertEquals("tv", activity.navController.getCurrentBackStackEntry().getArguments()
                .getString(PanelExtraKeys.EXTRA_CATEGORY_ID));
        // the user's part of the sync (coupons, profile summary, referral status) ends without a failure
        waitFor(() -> activity.accountsViewModel.getUserSyncJob() != null
                && activity.accountsViewModel.getUserSyncJob().isCompleted());
        assertFalse(activity.accountsViewModel.getUserSyncJob().isCancelled());
    }

    /** Signs in the user of store "0", as an earlier session would have. */
    private static void signIn() {
        signIn(null);
    }

    private static void signIn(String firstName) {
        // The same account as in the category test, plus a first name, which the chat test expects
        // to see in the bot's greeting.
        AccountsHelper.getInstance().insertOrUpdate(new Accounts(null, "B2C", "0", "Samsung Shop", true, null,
                "9876543210", null, firstName, null, "9876543210", true, "jwt-9876543210", null, null,
                System.currentTimeMillis(), true, true, false, null));
    }

    private static java.util.List<String> deckTitles(MainActivity activity) {
        // Reads titles only from rows currently laid out as children, in order. Rows without a
        // deck_title view are skipped, and a missing list gives an empty list.
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.recyclerView);
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            android.widget.TextView title = list.getChildAt(i).findViewById(R.id.deck_title);
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    @Test
    public void theHomeAndOffersPagesShowTheDecksPublishedForThem() throws Exception {
        Application app = startApp();
        signIn();
        // One day (86,400,000 ms) before now, in the pattern the decks' maxDate uses, so the deck
        // carrying it has already ended.
        String ended = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(System.currentTimeMillis() - 86_400_000L);
        // A Home deck, a Home deck whose maxDate has passed, and an Offer deck. Each JSON string
        // is left open and is closed by the shared suffix below.
        for (String deck : new String[] {"{\"template\":\"Home\",\"appDisplayTitle\":\"Phones\"",
                "{\"template\":\"Home\",\"appDisplayTitle\":\"Gone\",\"maxDate\":{\"time\":\"" + ended + "\"}",
                "{\"template\":\"Offer\",\"appDisplayTitle\":\"Bank offer\""}) {
            // All three decks get the same Banner template type and subtype, so only their
            // template and dates tell them apart.
            server.call("POST", "/stub/decks", deck + ",\"uiTemplateType\":\"Banner\",\"templateSubType\":\"Banner\"}", null);
        }

        MainActivity activity = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

        // Home must show exactly Phones: the ended deck is dropped, and the Offer deck belongs to
        // the other page.
        waitFor(() -> deckTitles(activity).equals(java.util.List.of("Phones")));
        activity.bottomNavigationView.setSelectedItemId(R.id.newOfferFragment);
        // After switching tabs, the offers page must show exactly the Offer deck.
        waitFor(() -> deckTitles(activity).equals(java.util.List.of("Bank offer")));
    }

    @Test
    public void aLinkHandledWhenTheConfigurationComesEndsOnItsScreen() {
        Application app = startApp();
        signIn();

        // The link is given before the configuration has been loaded. Once the configuration
        // arrives, an action the app does not know must still end on the not-found screen.
        MainActivity activity = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("samsungestore://openmoon#phase=full"))
                .setPackage(app.getPackageName()));

        waitFor(() -> activity.navController.getCurrentDestination().getId() == R.id.nav_deeplink_not_found);
    }

    /** Opens the side menu (its tab) once the signed-in user's store is synced; the menu has one entry. */
    private MainActivity sideMenu(org.json.JSONObject entry) throws Exception {
        Application app = startApp();
        signIn();
        // The side menu's entries come from gnb_menu_config, saved before the activity is built so
        // the menu reads it when created.
        ConfigStore.getInstance().saveConfig(new org.json.JSONObject().put("gnb_menu_config",
                new org.json.JSONObject().put("menu_items", new org.json.JSONArray().put(entry))));
        MainActivity activity = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The menu is opened only after the user's sync job completes, so a link chosen from it is
        // handled with the store already synced.
        waitFor(() -> activity.accountsViewModel.getUserSyncJob() != null && activity.accountsViewModel.getUserSyncJob().isCompleted());
        activity.bottomNavigationView.setSelectedItemId(R.id.hum_menu_fragment);
        // The menu is ready once the expandable list exists and has its adapter.
        waitFor(() -> activity.findViewById(R.id.ev_menu) != null
                && ((android.widget.ExpandableListView) activity.findViewById(R.id.ev_menu)).getExpandableListAdapter() != null);
        return activity;
    }

    @Test
    public void aSideMenuCategoryLinkAfterTheSyncOpensTheCategory() throws Exception {
        MainActivity activity = sideMenu(new org.json.JSONObject().put("id", "tvs").put("display_name", "TVs")
                .put("action", "samsungestore://opencategory#category=tv"));

        android.widget.ExpandableListView menu = activity.findViewById(R.id.ev_menu);
        // Robolectric does not lay the list out by itself; measuring and laying it out at 1080 by
        // 1920 creates the child row clicked next.
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 1920);
        // Group position 0 with id 0 is the single configured entry.
        menu.performItemClick(menu.getChildAt(0), 0, 0);

        waitFor(() -> activity.navController.getCurrentDestination().getId() == R.id.categories);
        assertEquals("tv", activity.navController.getCurrentBackStackEntry().getArguments()
                .getString(PanelExtraKeys.EXTRA_CATEGORY_ID));
    }

    @Test
    public void theSideMenuShowsAnEntrysIcon() throws Exception {
        // A separate MockWebServer serves the icon, and try-with-resources shuts it down when the
        // test ends.
        try (okhttp3.mockwebserver.MockWebServer icons = new okhttp3.mockwebserver.MockWebServer()) { // the icons' image host
            okio.Buffer png = new okio.Buffer();
            // A 24 by 24 bitmap, compressed to PNG, is the response body, so the image loader
            // receives an image it can decode.
            android.graphics.Bitmap.createBitmap(24, 24, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png.outputStream());
            icons.enqueue(new okhttp3.mockwebserver.MockResponse().setHeader("Content-Type", "image/png").setBody(png));
            MainActivity activity = sideMenu(new org.json.JSONObject().put("id", "tvs").put("display_name", "TVs")
                    .put("image_url", icons.url("/tvs.png").toString()));

            android.widget.ExpandableListView menu = activity.findViewById(R.id.ev_menu);
            android.widget.ExpandableListAdapter entries = menu.getExpandableListAdapter();
            // The icon is loaded asynchronously onto the entry object. Once it is set, a freshly
            // made group view must show it as a BitmapDrawable.
            waitFor(() -> ((core.common.navigation.menu.MenuItem2) entries.getGroup(0)).getIcon() != null);
            // A null convertView forces a new row, bound from the entry as it is now.
            View row = entries.getGroupView(0, false, null, menu);
            assertTrue(((android.widget.ImageView) row.findViewById(R.id.header_icon)).getDrawable()
                    instanceof android.graphics.drawable.BitmapDrawable);
        }
    }

    @Test
    public void theHelpScreensChatRowOpensTheChat() throws Exception {
        Application app = startApp();
        MainActivity activity = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // a chat server is set (the help screen shows its chat row only then), and no chat web page
        ConfigStore.getInstance().saveConfig(new org.json.JSONObject().put("chatbot_api_server", server.host()));

        // Navigates straight to the help page's destination. The config was saved after the
        // launch, so the help screen reads it when it is created.
        activity.navController.navigate(R.id.nav_support);
        waitFor(() -> activity.findViewById(R.id.support_with_chat_button) != null);
        activity.findViewById(R.id.support_with_chat_button).performClick();
        waitFor(() -> activity.navController.getCurrentDestination().getId() == R.id.chatFragment);
    }

    /**
     * Starts the app with a signed-in account and opens its chat from the help page, against this stand-in chat server
     * (which serves only the users whose token the content services' sign-in issued).
     */
    private MainActivity openChat(StubServerRule chat) throws Exception {
        closeContentServices(); // the content services of this app process, not an earlier test's
        Application app = startApp();
        signIn("Ann");
        // Also stores a content-services account with tokens and a guid, so the chat's sign-in
        // request has a user to sign in.
        com.sec.android.milksdk.core.util.AccountManager.saveAccount("ann@example.com", "sa-token", "sa-refresh", "guid-ann",
                "IN", null, null, true, true);
        // signed in with this version: no session of an older version to move
        com.sec.android.milksdk.util.Prefs.putBoolean("com.samsung.ecomm.content.Pref.SESSION_MIGRATED", true);
        MainActivity activity = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Host and port are saved after the launch and before the chat opens, so the chat screen
        // connects to this server.
        ConfigStore.getInstance().saveConfig(new org.json.JSONObject().put("chatbot_api_server", chat.host())
                .put("chatbot_api_port", String.valueOf(chat.port())));
        openChat(activity);
        return activity;
    }

    /** The content services' modules are process-wide: dropped, as when the process ends. */
    private static void closeContentServices() throws Exception {
        // Reflection sets the private static INSTANCE to null, so no modules built for an earlier
        // application are left.
        java.lang.reflect.Field modules = com.samsung.sdkcontentservices.module.CSModuleFactory.class.getDeclaredField("INSTANCE");
        modules.setAccessible(true);
        modules.set(null, null);
    }

    /** Opens the chat from the help page, its service bound (Robolectric makes no bound service by itself). */
    private void openChat(MainActivity activity) {
        // Robolectric creates the service, and its binder is registered for this intent, so a
        // bindService call with a matching intent receives it.
        com.samsung.oep.services.TCService service = Robolectric.setupService(com.samsung.oep.services.TCService.class);
        Intent bind = new Intent(activity, com.samsung.oep.services.TCService.class);
        org.robolectric.Shadows.shadowOf(activity.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new android.content.ComponentName(activity, com.samsung.oep.services.TCService.class), service.onBind(bind));
        activity.navController.navigate(R.id.nav_support);
        waitFor(() -> activity.findViewById(R.id.support_with_chat_button) != null);
        activity.findViewById(R.id.support_with_chat_button).performClick();
        // Waits for both the destination and the chat's message field, which type writes into.
        waitFor(() -> activity.navController.getCurrentDestination().getId() == R.id.chatFragment
                && activity.findViewById(com.samsung.chatbot.R.id.message) != null);
    }

    /**
     * Fills the message field and taps send; the bot's reply arrives asynchronously and is found
     * with shown.
     */
    private static void type(MainActivity activity, String text) {
        ((android.widget.EditText) activity.findViewById(com.samsung.chatbot.R.id.message)).setText(text);
        activity.findViewById(com.samsung.chatbot.R.id.send).performClick();
    }

    /** The shown text view that holds this text, or null. */
    private static android.widget.TextView shown(View view, String text) {
        // A depth-first search that checks a view before its children and returns the first
        // visible TextView containing the text. Views hidden by an ancestor fail isShown and are
        // skipped.
        if (view instanceof android.widget.TextView && view.isShown() && ((android.widget.TextView) view).getText().toString().contains(text)) {
            return (android.widget.TextView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.widget.TextView found = shown(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static javax.net.ssl.SSLContext trust(StubServerRule chat) throws Exception {
        // Returns the old default so callers can restore it in finally. The new default trusts the
        // chat server's certificate, which the chat's secure connections need.
        javax.net.ssl.SSLContext previous = javax.net.ssl.SSLContext.getDefault();
        javax.net.ssl.SSLContext.setDefault(com.samsung.chatbot.ui.fragment.TCFragmentTest.trusting(
                com.samsung.chatbot.ui.fragment.TCFragmentTest.serverCertificate(chat)));
        return previous;
    }

    /**
     * The bot asks the app to sign its user in at the first visit: the app's chat mediator signs the account's user in
     * to the content services and tells the bot, which answers the signed-in user by the shop account's name.
     */
    @Test
    public void theChatsSignInRequestSignsTheAccountsUserIn() throws Exception {
        // A second server runs the chat script. It is given the main server so it can check tokens
        // issued by the content services' sign-in.
        StubServerRule chat = new StubServerRule("stubs/server/ChatServer.java", server);
        chat.start();
        javax.net.ssl.SSLContext previous = trust(chat);
        try {
            MainActivity activity = openChat(chat);

            // The greeting must use the first name passed to signIn.
            waitFor(() -> shown(activity.getWindow().getDecorView(), "Thanks Ann, you are signed in.") != null);
        } finally {
            javax.net.ssl.SSLContext.setDefault(previous);
            closeContentServices();
            chat.stop();
        }
    }

    /** The chat's redirects: its orders page opens the profile screen's track-order tab, as the side menu does; support opens the help page. */
    @Test
    public void theChatsRedirectsOpenTheTrackOrderTabAndTheHelpPage() throws Exception {
        StubServerRule chat = new StubServerRule("stubs/server/ChatServer.java", server);
        chat.start();
        javax.net.ssl.SSLContext previous = trust(chat);
        try {
            MainActivity activity = openChat(chat);
            // Replaces the profile menu config after the chat opens, so the profile screen the
            // redirect opens has a track-orders row.
            ConfigStore.getInstance().saveConfig(new org.json.JSONObject().put("profile_menu_config", new org.json.JSONArray()
                    .put(new org.json.JSONObject().put("id", "my_profile_track_orders").put("display_name", "Track order")
                            .put("subtitle", "Your orders").put("image_url", server.url("/assets/orders.png"))
                            .put("action", "samsungestore://openweb#url=" + server.url("/orders")))));
            // An OAuth token in the content services means the chat's sign-in has finished, so
            // messages are sent only after that.
            waitFor(() -> com.samsung.sdkcontentservices.module.CSModuleFactory.get().authentication.getOAuthToken() != null);

            type(activity, "where is my order");
            waitFor(() -> shown(activity.getWindow().getDecorView(), "Track my order") != null);
            // Clicks the reply's "Track my order" text, which shown has found on screen.
            shown(activity.getWindow().getDecorView(), "Track my order").performClick();
            waitFor(() -> activity.navController.getCurrentDestination().getId() == R.id.profileFragment);
            // The redirect must also select the profile tab in the bottom bar.
            assertEquals(R.id.profileOverViewFragment, activity.bottomNavigationView.getSelectedItemId());
            waitFor(() -> shown(activity.getWindow().getDecorView(), "Track order") != null);

            // Opens the chat again, with a newly bound service, before sending the second message.
            openChat(activity);
            type(activity, "support please");
            waitFor(() -> activity.navController.getCurrentDestination().getId() == R.id.nav_support);
        } finally {
            javax.net.ssl.SSLContext.setDefault(previous);
            closeContentServices();
            chat.stop();
        }
    }

    @Test
    public void aWebPagesSignInRequestOpensTheSignInScreenForThePage() throws Exception {
        Application app = startApp();
        MainActivity activity = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The dialog loads a trade-in page from the server.
        TradeInWebViewDialog page = TradeInWebViewDialog.newInstance(server.url("/trade-in/select?sku=SM-S921"));
        page.show(activity.getSupportFragmentManager(), TradeInWebViewDialog.TAG5);

        // signIn is called on a separate thread, as a page's script would call it, and joined. The
        // navigation waited for next must still reach the activity's nav controller.
        Thread bridge = new Thread(() -> page.signIn("ReferralWebview")); // the page's script, on the bridge's thread
        bridge.start();
        bridge.join();
        waitFor(() -> activity.navController.getCurrentDestination().getId() == R.id.loginFrag);
        // The origin the page passed must arrive as the login destination's argument.
        assertEquals("ReferralWebview", activity.navController.getCurrentBackStackEntry().getArguments().getString("origin"));
    }

    @Test
    public void theHelpScreensEmailRowOpensTheEmailForm() throws Exception {
        Application app = startApp();
        MainActivity activity = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Email support is switched on after the launch; the help screen reads it when it is
        // opened.
        ConfigStore.getInstance().saveConfig(new org.json.JSONObject().put("email_support_enabled", true));

        activity.navController.navigate(R.id.nav_support);
        waitFor(() -> activity.findViewById(R.id.help_page_email_support) != null);
        activity.findViewById(R.id.help_page_email_support).performClick();
        waitFor(() -> activity.navController.getCurrentDestination().getId() == R.id.helpEmailFormFragment);
    }

    @Test
    public void theApiVersionCheckAboveThisBuildShowsTheUpgradePrompt() {
        Application app = startApp();
        MainActivity activity = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

        // the backend's API-version answer names a minimum above this build's version code
        com.sec.android.milksdk.auth.EcomAuthComponent.getInstance(app);
        com.sec.android.milksdk.core.Mediators.AuthManager.getInstance().notifyApiVersions(null, Integer.MAX_VALUE, null);

        // The prompt is a fragment tagged force_upgrade, and its V3_UPGRADE argument must be true.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("force_upgrade") != null);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("force_upgrade").requireArguments()
                .getBoolean("V3_UPGRADE"));
    }

    /**
     * Polls for up to 15 seconds, idling the main looper for 20 ms and then sleeping 20 ms on each
     * pass. An interrupt becomes an AssertionError, so callers need not declare
     * InterruptedException.
     */
    private static void waitFor(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 15_000; !done.getAsBoolean(); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS); // the chat's animated messages too
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Takes the app's managers off the process-wide bus, so that later tests hear only their own, and drops the
     * process-wide active account and last chat request (a later chat compares its user with that request's).
     */
    @After
    public void takeTheAppsManagersOffTheBus() throws Exception {
        // Activities are destroyed first, so AppHost.close runs with no screen still open.
        launched.forEach(controller -> controller.pause().stop().destroy());
        AppHost.close();
        // Cleared so that a later test does not start with this test's active account.
        com.samsung.shop.utilities.AccountStateHelper.ActiveAccountHolder.setActiveAccount(null);
        com.samsung.oep.textchat.TCRequestBuilder.lastRequest = null;
    }
}
