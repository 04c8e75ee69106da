/*
 * Exercises the search screen inside the full MainActivity under Robolectric, with the app's
 * endpoints pointed at a StubServerRule. Each test first seeds the stub through server.call;
 * launch then waits on ECommApp's private initialized flag, saves the stub's config, optionally
 * makes a signed-in account active, and starts MainActivity from the package's launch intent.
 * openSearch clicks the search bar and waits until the nav host's primary fragment is a
 * SearchFragment with a view. Results are read from the NavController, the local database helpers
 * and the shown views, and the @After method clears the active account and closes AppHost.
 */
package com.samsung.shop.ui.search;

import com.samsung.ecomm.fragment.AppHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.MainActivity;
import com.samsung.ecomm.api.krypton.KryptonStartClientEndPoint;
import com.samsung.ecomm.fragment.SearchResultsFragment;
import com.samsung.ecomm.global.in.R;
import com.sec.android.milksdk.StubServerRule;
import com.samsung.shop.adapters.search.SearchSuggestionsAdapter;
import com.samsung.shop.utilities.AccountStateHelper;
import com.sec.android.milksdk.core.db.helpers.AccountsHelper;
import com.sec.android.milksdk.core.db.helpers.ProductDbHelper;
import com.sec.android.milksdk.core.db.helpers.SearchHistoryDbHelper;
import com.sec.android.milksdk.core.db.helpers.TrendingSuggestionsDbHelper;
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
 * The search screen, opened from MainActivity's search bar: a typed search is kept in the history and opens its results;
 * typed text suggests the synced catalogue's products by category; the empty box lists the store's trending keywords.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ECommApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SearchFragmentTest {
    /**
     * A fresh stub server for each test; its URLs feed both the system property and the start
     * endpoint in launch.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();

    private MainActivity activity;

    /** Starts the app and opens MainActivity (a signed-in user's, whose store data it syncs), ready for openSearch. */
    private void launch(boolean signedIn) throws Exception {
        // Set before the next line, where, with LazyApplication on, Robolectric first creates
        // ECommApp, so its startup can read this URL.
        System.setProperty("contentservices.url", server.url("/api/"));
        Application app = RuntimeEnvironment.getApplication();
        KryptonStartClientEndPoint.setStartClientEndPoint(server.url("/"));
        // initialized is private, so it is read by reflection; waitFor polls it because the app's
        // start work finishes on other threads.
        java.lang.reflect.Field done = ECommApp.class.getDeclaredField("initialized");
        done.setAccessible(true);
        waitFor(() -> {
            try {
                return done.getBoolean(app);
            } catch (IllegalAccessException e) {
                // The lambda cannot throw checked exceptions, so an access failure becomes an
                // AssertionError that fails the test.
                throw new AssertionError(e);
            }
        });
        // Saved only after initialization has finished, so the stub's config is in the store
        // before MainActivity starts.
        ConfigStore.getInstance().saveConfig(server.config());
        if (signedIn) {
            Accounts ann = new Accounts();
            ann.setEmail("ann@example.com");
            ann.setType("B2C");
            // Store id 0 matches the store_id of the trending entries that the trending test
            // expects to see.
            ann.setStoreId("0");
            ann.setJwtToken("jwt-ann");
            ann.setIsActive(true);
            ann.setIsAccountLoggedIn(true);
            AccountsHelper.getInstance().insertOrUpdate(ann);
            // Stored in the accounts table and also set as the holder's active account before
            // MainActivity starts, so the activity starts signed in and syncs this store's data.
            AccountStateHelper.ActiveAccountHolder.setActiveAccount(ann);
        }
        // Started with the launcher intent, as if opened from the home screen.
        activity = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // Waits until the navigation graph has set its start destination, so openSearch's click
        // can navigate.
        waitFor(() -> nav(activity).getCurrentDestination() != null);
    }

    /** Opens the search screen from MainActivity's search bar. */
    private View openSearch() throws Exception {
        activity.findViewById(R.id.rlSearchBar).performClick();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fragments_host);
        // The SearchFragment becomes primary before its view exists, so both checks are needed
        // before the view is returned.
        waitFor(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof SearchFragment
                && host.getChildFragmentManager().getPrimaryNavigationFragment().getView() != null);
        return host.getChildFragmentManager().getPrimaryNavigationFragment().getView();
    }

    @Test
    public void aTypedSearchIsKeptAndOpensItsResults() throws Exception {
        launch(false);
        EditText box = openSearch().findViewById(R.id.etSearchContacts);

        box.setText("galaxy");
        // IME_ACTION_SEARCH stands for the keyboard's search key being pressed in the box.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        waitFor(() -> nav(activity).getCurrentDestination().getId() == R.id.searchResultsFragment);
        assertEquals("galaxy", nav(activity).getCurrentBackStackEntry().getArguments()
                .getString(SearchResultsFragment.SEARCH_ID_ARG));
        // History is read newest first, so index 0 is the term just searched.
        assertEquals("galaxy", SearchHistoryDbHelper.getInstance().getSearchHistoryByNewest().get(0).getSearchHistoryTerm());
    }

    @Test
    public void typedTextSuggestsTheCatalogueProductsByTheirCategory() throws Exception {
        // Template with an id and a name; both products share the primary taxonomy path
        // Mobile#Smartphones.
        String zeta = "{\"id\":\"%s\",\"name\":\"%s\",\"type\":\"product\",\"taxonomy\":[{\"id\":\"t-1\","
                + "\"taxonomyPath\":\"Mobile#Smartphones\",\"isPrimary\":\"Y\"}]}";
        // Seeded before launch, so the signed-in sync pulls both products into the local
        // catalogue.
        server.call("POST", "/stub/catalog", "{\"productCategories\":[{\"id\":\"phones\",\"name\":\"Phones\",\"type\":\"category\","
                + "\"children\":[" + String.format(zeta, "Z1", "Zeta One") + "," + String.format(zeta, "Z2", "Zeta Two") + "]}]}", null);
        launch(true);
        // Suggestions come from the local database, so the test waits until both products are
        // stored.
        waitFor(() -> ProductDbHelper.getInstance().searchProducts("zeta").size() == 2);
        View search = openSearch();

        ((EditText) search.findViewById(R.id.etSearchContacts)).setText("zeta");

        RecyclerView suggestions = search.findViewById(R.id.rvSubject);
        waitFor(() -> suggestions.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.no_result_container).getVisibility());
        SearchSuggestionsAdapter categories = (SearchSuggestionsAdapter) suggestions.getAdapter();
        // Both products share one primary path, so exactly one category key appears, holding the 2
        // products.
        assertEquals(java.util.List.of("Mobile#Smartphones"), categories.getKeys());
        assertEquals(2, categories.getSubjects().get("Mobile#Smartphones").size());
    }

    @Test
    public void aTermOfTheSearchDictionarySuggestsTheProductsOfItsMappedTerm() throws Exception {
        String zeta = "{\"id\":\"%s\",\"name\":\"%s\",\"type\":\"product\",\"taxonomy\":[{\"id\":\"t-1\","
                + "\"taxonomyPath\":\"Mobile#Smartphones\",\"isPrimary\":\"Y\"}]}";
        server.call("POST", "/stub/catalog", "{\"productCategories\":[{\"id\":\"phones\",\"name\":\"Phones\",\"type\":\"category\","
                + "\"children\":[" + String.format(zeta, "Z1", "Zeta One") + "," + String.format(zeta, "Z2", "Zeta Two") + "]}]}", null);
        launch(true);
        // Maps the typed term handset to zeta; typing handset must then suggest the two zeta
        // products.
        ConfigStore.getInstance().saveConfig(new org.json.JSONObject().put("search_json_dictionary", "{\"handset\":\"zeta\"}"));
        waitFor(() -> ProductDbHelper.getInstance().searchProducts("zeta").size() == 2);
        View search = openSearch();

        ((EditText) search.findViewById(R.id.etSearchContacts)).setText("handset");

        RecyclerView suggestions = search.findViewById(R.id.rvSubject);
        waitFor(() -> suggestions.getVisibility() == View.VISIBLE);
        SearchSuggestionsAdapter categories = (SearchSuggestionsAdapter) suggestions.getAdapter();
        assertEquals(2, categories.getSubjects().get("Mobile#Smartphones").size());
    }

    @Test
    public void theEmptySearchBoxListsTheStoresTrendingKeywords() throws Exception {
        // Three trending keys: two for store 0 with frequencies 7 and 3, and one with frequency 9
        // for store epp.
        server.call("POST", "/stub/trending", "{\"store_id\":\"0\",\"key\":\"galaxy watch\",\"frequency\":7}", null);
        server.call("POST", "/stub/trending", "{\"store_id\":\"0\",\"key\":\"buds\",\"frequency\":3}", null);
        server.call("POST", "/stub/trending", "{\"store_id\":\"epp\",\"key\":\"monitor\",\"frequency\":9}", null);
        server.call("GET", "/v1/mobile/search?q=tv", null, null);
        launch(true);
        // Waits until the trending keys have been synced into the local table before opening the
        // screen.
        waitFor(() -> !TrendingSuggestionsDbHelper.getInstance().getAllSuggestions("", 10).isEmpty());
        View search = openSearch();

        ViewGroup keywords = search.findViewById(R.id.trending_items_container);
        // Keyword views are added as the data arrives, so the test waits for all three.
        waitFor(() -> keywords.getChildCount() == 3);
        java.util.List<String> shown = new java.util.ArrayList<>();
        for (int i = 0; i < keywords.getChildCount(); i++) {
            shown.add(((TextView) keywords.getChildAt(i).findViewById(R.id.suggest_textview)).getText().toString());
        }
        // Expected: the store-0 keys with frequency 7 then 3, then tv; monitor is absent, as it
        // was stored for store epp while the active account's store id is 0.
        assertEquals(java.util.List.of("galaxy watch", "buds", "tv"), shown);
    }

    @Test
    public void aHistoryEntryHoldingAStoreLinkOpensThatLink() throws Exception {
        launch(false);
        // A history entry whose second value is a store link, which a click must open in place of
        // a search.
        SearchHistoryDbHelper.getInstance().saveSearchHistory("deals", "samsungestore://opendeallist");
        RecyclerView history = openSearch().findViewById(R.id.rv_history);
        waitFor(() -> history.getChildCount() == 1);
        // Drains the intents recorded during launch, so the next one read comes from the click.
        while (org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity() != null) {
        }

        history.getChildAt(0).findViewById(R.id.tv_history_item_name).performClick();

        android.content.Intent started = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        // The null check turns a missing start into an assertion failure instead of a null pointer
        // error.
        assertEquals("samsungestore://opendeallist", started == null ? null : started.getDataString());
    }

    @Test
    public void aSpokenSearchInTrendingOnlyGroupAOpensItsResultsAsVoiceSearch() throws Exception {
        launch(false);
        // Saved after launch, before the search screen is opened.
        ConfigStore.getInstance().saveConfig(new org.json.JSONObject().put("search_experiment_group", "A"));
        openSearch();
        Fragment search = activity.getSupportFragmentManager().findFragmentById(R.id.fragments_host)
                .getChildFragmentManager().getPrimaryNavigationFragment();

        // Hands the fragment a speech result list holding galaxy, as a recognizer activity would
        // return it.
        search.onActivityResult(1051, android.app.Activity.RESULT_OK, new android.content.Intent().putStringArrayListExtra(
                android.speech.RecognizerIntent.EXTRA_RESULTS, new java.util.ArrayList<>(java.util.List.of("galaxy"))));

        waitFor(() -> nav(activity).getCurrentDestination().getId() == R.id.searchResultsFragment);
        // Results opened from speech carry the search mode Voice Search in their arguments.
        assertEquals("Voice Search", nav(activity).getCurrentBackStackEntry().getArguments().getString("SEARCH_MODE"));
    }

    /**
     * The fragments_host container holds a NavHostFragment, so its NavController reports
     * destinations and back-stack arguments.
     */
    private static androidx.navigation.NavController nav(MainActivity activity) {
        return ((androidx.navigation.fragment.NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragments_host)).getNavController();
    }

    private static void waitFor(BooleanSupplier done) {
        // Polls for up to 15 seconds, idling the main looper each round; an interrupt during the
        // sleep fails the test as an AssertionError.
        for (long end = System.currentTimeMillis() + 15_000; !done.getAsBoolean(); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Takes the app's managers off the process-wide bus, so that later tests hear only their own. */
    @After
    public void takeTheAppsManagersOffTheBus() throws Exception {
        // Clears the active account set in launch, so the next test does not start signed in.
        AccountStateHelper.ActiveAccountHolder.setActiveAccount(null);
        AppHost.close();
    }
}
