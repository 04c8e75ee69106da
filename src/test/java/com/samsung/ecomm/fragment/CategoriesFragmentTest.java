/*
 * Starts the full app under Robolectric, writes three catalogue products straight into the local
 * database, then opens the categories screens in MainActivity and counts the rows in their lists.
 * The deferred start must finish before the database and config store are used. MainActivity's
 * graph must also have a current destination before either screen is opened. shownList then polls
 * until the requested screen is the primary navigation fragment and its list holds rows.
 */
package com.samsung.ecomm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.MainActivity;
import com.samsung.ecomm.api.krypton.KryptonStartClientEndPoint;
import com.samsung.ecomm.global.in.R;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.db.helpers.DatabaseHelper;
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

/** The shop's categories in MainActivity, from the stored catalogue: the root categories, then a category's children. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ECommApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CategoriesFragmentTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void theCategoriesAndACategorysChildrenAreListed() throws Exception {
        Application app = startApp();
        // The data is one root, TV, with two non-root children, so the roots list should show one
        // row and TV's children list two rows plus its trailing item.
        store("tv", "TV", null, true);
        store("qled", "QLED", "tv", false);
        store("oled", "OLED", "tv", false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        waitFor(() -> nav(activity).getCurrentDestination() != null);

        CategoriesFragment.openCategories(activity, null);
        RecyclerView roots = shownList(activity, CategoriesFragment.class, R.id.category_recycler_view);
        // Only the product flagged as root appears among the root categories.
        assertEquals(1, roots.getAdapter().getItemCount());

        SubCategoriesFragment.openSubCategories(activity, "tv");
        RecyclerView children = shownList(activity, SubCategoriesFragment.class, R.id.sub_category_recycler_view);
        // The two children, and the trailing item the adapter adds after more than one row.
        assertEquals(3, children.getAdapter().getItemCount());
    }

    /** The app's deferred start, done, with the stand-in server's settings. */
    private Application startApp() throws Exception {
        System.setProperty("contentservices.url", server.url("/api/"));
        Application app = RuntimeEnvironment.getApplication();
        // Unlike AppHost.start, this neither resets the content services modules nor posts a
        // start-client request; it only waits for the deferred start.
        KryptonStartClientEndPoint.setStartClientEndPoint(server.url("/"));
        java.lang.reflect.Field done = ECommApp.class.getDeclaredField("initialized");
        done.setAccessible(true);
        waitFor(() -> {
            try {
                return done.getBoolean(app);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // The server's config is saved after the wait, through the ConfigStore instance in place
        // once the deferred start is done.
        ConfigStore.getInstance().saveConfig(server.config());
        return app;
    }

    private static void store(String id, String name, String parent, boolean root) {
        Product product = new Product();
        product.setProductId(id);
        product.setProductName(name);
        // parentSku links a child to its parent's productId, and every row gets the same ordinal.
        product.setParentSku(parent);
        product.setProductIsRoot(root);
        product.setProductOrdinal(1);
        DatabaseHelper.getProductDao().insert(product);
    }

    /** The list of the screen shown, once it holds rows. */
    private static RecyclerView shownList(MainActivity activity, Class<? extends Fragment> screen, int list) {
        // The host is looked up once; its primary navigation fragment is read again each round,
        // because navigation replaces it.
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fragments_host);
        BooleanSupplier shown = () -> {
            Fragment top = host.getChildFragmentManager().getPrimaryNavigationFragment();
            // The round fails until a screen of the wanted class is on top and has a view; a
            // screen of another class, or one whose view is not yet made, keeps the wait going.
            if (!screen.isInstance(top) || top.getView() == null) return false;
            RecyclerView rows = top.getView().findViewById(list);
            return rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0;
        };
        waitFor(shown);
        // The list is read again after the wait, because the lambda returns only a boolean.
        return host.getChildFragmentManager().getPrimaryNavigationFragment().getView().findViewById(list);
    }

    private static androidx.navigation.NavController nav(MainActivity activity) {
        return ((androidx.navigation.fragment.NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragments_host)).getNavController();
    }

    private static void waitFor(BooleanSupplier done) {
        // Polls for up to 15 seconds with 20 ms sleeps. An interrupt becomes an AssertionError, so
        // this helper declares no checked exception and shownList can call it.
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
