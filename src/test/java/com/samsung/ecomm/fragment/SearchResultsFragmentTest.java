/*
 * Drives the search-results screen inside a real MainActivity under Robolectric, against the
 * rule's HTTP server. Each test seeds products on the server through its /stub/products endpoint
 * and starts the app with launch(), which points the app's endpoints at that server and waits for
 * the application to finish initializing. It then writes matching Product rows into the local
 * database and opens the screen with search(). Everything the app does lands on the main looper or
 * on background threads, so waitFor polls a condition while idling that looper. The assertions
 * read the fragment's adapter, or its views once they are laid out.
 */
package com.samsung.ecomm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.MainActivity;
import com.samsung.ecomm.api.krypton.KryptonStartClientEndPoint;
import com.samsung.ecomm.global.in.R;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.db.helpers.DatabaseHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Details;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;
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
 * The search results as the app opens them (MainActivity adds the screen with the search term): the
 * stand-in server's search names the model codes, and the list shows the stored products of those codes; the
 * filters chosen on the filter screen (opened from the list's filter bar) narrow it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ECommApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SearchResultsFragmentTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own rule
     * object; the tests reach its server through url(), config() and call().
     */
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void aSearchListsTheStoredProductsTheServerFinds() throws Exception {
        // Both products are posted, but only the one whose name holds the term is expected back,
        // which is why the wait below looks for exactly one item.
        server.call("POST", "/stub/products", "{\"sku_id\":\"SM-S921\",\"name\":\"Galaxy S24\",\"price\":79999}", null);
        server.call("POST", "/stub/products", "{\"sku_id\":\"QA55\",\"name\":\"Crystal TV\",\"price\":49999}", null);
        // The local rows are written after launch, so the DAO calls happen only once the app's
        // initialized flag has been seen as true.
        MainActivity activity = launch();
        store("SM-S921", "Galaxy S24");
        store("QA55", "Crystal TV");

        SearchResultsFragment screen = search(activity, "galaxy");

        // The adapter fills only after the server has answered, so the count is polled rather than
        // asserted at once.
        waitFor(() -> screen.adapter.getItemCount() == 1);
        // A RecyclerView binds no rows until it is measured and laid out; measure(0, 0) passes
        // UNSPECIFIED specs, and laying it out at 1000 by 2000 makes getChildAt(0) return the
        // first bound row.
        RecyclerView list = screen.getView().findViewById(R.id.product_list_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Galaxy S24", ((TextView) list.getChildAt(0).findViewById(R.id.product_list_item_name)).getText().toString());
    }

    @Test
    public void theAvailabilityFilterLeavesOnlyTheProductsInStock() throws Exception {
        // Both names contain "galaxy", so the unfiltered search lists two items and the filter has
        // something to remove.
        server.call("POST", "/stub/products", "{\"sku_id\":\"SM-S921\",\"name\":\"Galaxy S24\",\"price\":79999}", null);
        server.call("POST", "/stub/products", "{\"sku_id\":\"SM-S711\",\"name\":\"Galaxy S23 FE\",\"price\":39999}", null);
        MainActivity activity = launch();
        store("SM-S921", "Galaxy S24");
        // The Details row is inserted first so that greenDAO assigns its id; that id is then set
        // on the second product and saved with update, which marks that product as out of stock
        // with flag "N".
        Details outOfStock = new Details();
        outOfStock.setDetailsStockFlag("N");
        DatabaseHelper.getDaoSession().getDetailsDao().insert(outOfStock);
        Product fe = store("SM-S711", "Galaxy S23 FE");
        fe.setProductDetailsId(outOfStock.getId());
        DatabaseHelper.getProductDao().update(fe);
        SearchResultsFragment screen = search(activity, "galaxy");
        waitFor(() -> screen.adapter.getItemCount() == 2);

        // the list's filter bar opens the filter screen; its availability row's options dialog chooses "in stock"
        screen.getView().findViewById(R.id.product_list_filter).performClick();
        // The click only starts the navigation, so the test waits for the destination to change
        // before it looks for the new fragment.
        waitFor(() -> nav(activity).getCurrentDestination().getId() == R.id.productFilterFragment);
        // The filter screen lives in the child manager of the fragment in fragments_host, and it
        // becomes the primary navigation fragment only after that manager has run its transaction.
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fragments_host);
        waitFor(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof ProductFilterFragment);
        View filters = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
        RecyclerView rows = filters.findViewById(R.id.dialog_list);
        // This is the same forced layout as above, so that the filter rows exist as children.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        int availability = 0;
        while (!screen.availableFilters.get(availability).id.equals("A")) availability++;
        rows.getChildAt(availability).performClick();
        // The options dialog is added by a transaction, so the looper is idled before the dialog
        // is looked up by its tag.
        ShadowLooper.idleMainLooper();
        Fragment options = host.getChildFragmentManager().findFragmentByTag("FilterOptionsDialog");
        RecyclerView choices = options.requireView().findViewById(R.id.dialog_list);
        choices.measure(0, 0);
        choices.layout(0, 0, 1000, 2000);
        // This checks the first option of the availability dialog; the test expects that option to
        // be "in stock".
        choices.getChildAt(0).findViewById(R.id.filter_option_check).performClick();
        // The filter screen's positive button applies the choice; the waits below expect
        // navigation back to the results and a single remaining item.
        filters.findViewById(R.id.dialog_positive_button).performClick();

        waitFor(() -> nav(activity).getCurrentDestination().getId() == R.id.searchResultsFragment);
        waitFor(() -> screen.adapter.getItemCount() == 1);
    }

    @Test
    public void aSearchThatFindsNothingShowsTheCategoriesInstead() throws Exception {
        // Nothing is posted to the server here, so the search for "fridge" can return no products.
        MainActivity activity = launch();

        SearchResultsFragment screen = search(activity, "fridge");

        View empty = screen.getView().findViewById(R.id.empty_container);
        // The empty container appears only after the empty answer arrives, so its visibility is
        // polled; the list itself must then be GONE, not merely empty.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.getView().findViewById(R.id.product_list_recycler).getVisibility());
    }

    /**
     * Order matters here: the content-services property and the start-client endpoint are set
     * before the test waits on initialization and builds the activity, and the server's config is
     * saved into ConfigStore before MainActivity is created.
     */
    private MainActivity launch() throws Exception {
        System.setProperty("contentservices.url", server.url("/api/"));
        Application app = RuntimeEnvironment.getApplication();
        KryptonStartClientEndPoint.setStartClientEndPoint(server.url("/"));
        // The private boolean field "initialized" of ECommApp is read by reflection; setAccessible
        // is needed because the field is not public.
        java.lang.reflect.Field done = ECommApp.class.getDeclaredField("initialized");
        done.setAccessible(true);
        waitFor(() -> {
            try {
                return done.getBoolean(app);
            } catch (IllegalAccessException e) {
                // IllegalAccessException cannot escape a BooleanSupplier, so it is rethrown as an
                // AssertionError, which fails the test.
                throw new AssertionError(e);
            }
        });
        ConfigStore.getInstance().saveConfig(server.config());
        // The activity is built from the package's launch intent so it starts as it would from the
        // launcher; setup() moves it through create, start and resume.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // The navigation graph is set during startup, and until then getCurrentDestination returns
        // null.
        waitFor(() -> nav(activity).getCurrentDestination() != null);
        return activity;
    }

    /**
     * Only the id and the name are set; the saved entity is returned so a caller can link it to
     * Details and update it, as the availability test does.
     */
    private static Product store(String id, String name) {
        Product product = new Product();
        product.setProductId(id);
        product.setProductName(name);
        DatabaseHelper.getProductDao().insert(product);
        return product;
    }

    /** Opens the results of the term as the search screen does. */
    private static SearchResultsFragment search(MainActivity activity, String term) {
        Bundle args = new Bundle();
        // The search term travels in the fragment's arguments under SEARCH_ID_ARG.
        args.putString(SearchResultsFragment.SEARCH_ID_ARG, term);
        SearchResultsFragment opened = new SearchResultsFragment();
        opened.setArguments(args);
        // activity.add hands the screen to the app's own navigation rather than committing it
        // here, so the new instance is not the one shown.
        activity.add(opened, SearchResultsFragment.TAG);
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fragments_host);
        // Both checks are needed: the primary navigation fragment changes before its view exists,
        // and getView() stays null until onCreateView has run.
        waitFor(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof SearchResultsFragment
                && host.getChildFragmentManager().getPrimaryNavigationFragment().getView() != null);
        // The fragment returned is the one the navigation made, not the instance passed to add.
        return (SearchResultsFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static androidx.navigation.NavController nav(MainActivity activity) {
        // The cast assumes fragments_host holds a NavHostFragment; if it holds anything else, this
        // throws ClassCastException.
        return ((androidx.navigation.fragment.NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragments_host)).getNavController();
    }

    private static void waitFor(BooleanSupplier done) {
        // The condition is tested before the deadline, so a condition that is already true returns
        // without idling; otherwise each pass checks the 15-second limit, idles the main looper
        // and sleeps 20 ms so background threads can post their results.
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
        AppHost.close();
    }
}
