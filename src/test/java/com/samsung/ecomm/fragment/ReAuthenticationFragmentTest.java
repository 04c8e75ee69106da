/*
 * Tests ReAuthenticationFragment in two ways. The first runs the whole app: a stored, active,
 * signed-in account makes a wish-list call after the server has been told to expire its JWT, and
 * MainActivity must move to the sign-in-again destination and mark the account expired. The second
 * builds a small navigation graph in a plain FragmentActivity, opens the sheet as a dialog
 * destination, and checks that its login button goes to the login page with the source, e-mail and
 * store id as arguments.
 */
package com.samsung.ecomm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.DialogFragmentNavigator;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import com.samsung.ecom.net.ecom.api.model.EcomWishlistUpstream;
import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.MainActivity;
import com.samsung.ecomm.global.in.R;
import com.samsung.shop.ui.login.ReAuthenticationFragment;
import com.samsung.shop.utilities.AccountStateHelper;
import com.samsung.shop.utilities.LoginSource;
import com.samsung.shop.viewmodels.AccountsViewModel;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.db.helpers.AccountsHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;

/**
 * The sign-in-again sheet: MainActivity opens it when the commerce server refuses the session; it opens the sign-in
 * sheet for the active account's e-mail and store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ECommApp.class)
public class ReAuthenticationFragmentTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @After
    public void tearDown() throws Exception {
        AppHost.close();
        // The active-account holder is static, so it is reset after AppHost is closed, keeping one
        // test's account out of the next.
        AccountStateHelper.ActiveAccountHolder.setActiveAccount(null);
    }

    @Test
    public void aSessionTheServerRefusesOpensTheSheetInMainActivity() throws Exception {
        AppHost.start(server);
        // The account is both stored through AccountsHelper and set as the active account, so the
        // database and the in-memory holder name the same user.
        Accounts me = new Accounts();
        me.setEmail("me@example.com");
        me.setType("B2C");
        me.setStoreId("0");
        me.setJwtToken("jwt-me");
        me.setIsActive(true);
        me.setIsAccountLoggedIn(true);
        AccountsHelper.getInstance().insertOrUpdate(me);
        AccountStateHelper.ActiveAccountHolder.setActiveAccount(me);
        MainActivity activity = AppHost.launch();
        // The controller is taken right after launch and polled later for the sheet's destination.
        NavController nav = AppHost.nav(activity).getNavController();
        // The session is expired on the server only after the app is running, so the wish-list
        // call below is the one that meets the refusal.
        server.call("POST", "/stub/expire", "{\"jwt\":\"jwt-me\"}", null);

        // the user adds a product to the wish list with the session the server no longer takes
        EcomWishlistUpstream item = new EcomWishlistUpstream();
        item.skuId = "SM-S921";
        new ViewModelProvider(activity).get(AccountsViewModel.class).addItemsToWishlist(Collections.singletonList(item));

        // Both effects are required: the navigation to the sheet and the expired flag on the
        // active account read back from the database.
        AppHost.waitFor(() -> nav.getCurrentDestination().getId() == R.id.reAuthenticationFramgent);
        assertTrue(AccountsHelper.getInstance().getActiveAccount().getIsAccountExpired());
    }

    @Test
    public void signInOpensTheSheetForTheActiveAccount() throws Exception {
        AppHost.start(server);
        // This account is not marked signed in and carries type EPP with store id epp, the id the
        // login arguments must carry at the end.
        Accounts me = new Accounts();
        me.setEmail("me@example.com");
        me.setType("EPP");
        me.setStoreId("epp");
        me.setStoreName("Employee store");
        me.setJwtToken("jwt-expired");
        me.setIsActive(true);
        AccountsHelper.getInstance().insertOrUpdate(me);

        // A bare FragmentActivity keeps MainActivity's start-up out; only the navigation pieces
        // the sheet needs are built by hand.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NavHostFragment host = new NavHostFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        NavController nav = host.getNavController();
        NavigatorProvider provider = nav.getNavigatorProvider();
        NavGraph graph = new NavGraph(provider.getNavigator(NavGraphNavigator.class));
        // The start and login destinations are plain Fragment pages, since the test checks only
        // where navigation ends, not what the login page shows.
        for (int id : new int[] {AppHost.START, R.id.loginFrag}) {
            FragmentNavigator.Destination page = new FragmentNavigator.Destination(provider.getNavigator(FragmentNavigator.class));
            page.setId(id);
            page.setClassName(Fragment.class.getName());
            graph.addDestination(page);
        }
        // The sheet is registered through DialogFragmentNavigator, so it is shown as a dialog
        // above the start page.
        DialogFragmentNavigator.Destination sheet = new DialogFragmentNavigator.Destination(provider.getNavigator(DialogFragmentNavigator.class));
        sheet.setId(R.id.reAuthenticationFramgent);
        sheet.setClassName(ReAuthenticationFragment.class.getName());
        graph.addDestination(sheet);
        graph.setStartDestination(AppHost.START);
        nav.setGraph(graph);
        nav.navigate(R.id.reAuthenticationFramgent);
        // Idles so that the navigation's fragment work has run before the host's child fragments
        // are listed.
        ShadowLooper.idleMainLooper();
        List<Fragment> shown = host.getChildFragmentManager().getFragments();

        // The sheet is the last fragment added to the host, so the last element of the list is the
        // one whose login button is clicked.
        AppHost.view(shown.get(shown.size() - 1), R.id.login_button).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(R.id.loginFrag, nav.getCurrentDestination().getId());
        // The arguments are read from the back stack entry that the login button's navigation
        // created.
        Bundle args = nav.getCurrentBackStackEntry().getArguments();
        assertEquals(LoginSource.REAUTHENTICATION, args.getSerializable("login_source"));
        assertEquals("me@example.com", args.getString("login_email"));
        assertEquals("epp", args.getSerializable("login_store_id"));
    }
}
