/*
 * Tests the store picker in two settings. In the first, MainActivity runs through AppHost, the
 * server registers an e-mail as a member, and the login sheet's code button leads on to the
 * picker. In the second, a bare FragmentActivity hosts a navigation graph built by hand, and the
 * picker's arguments are set directly. Both tests take the newest fragment in the
 * NavHostFragment's child manager as the picker, lay out its list so the rows exist, tap the
 * second row and confirm, then check what the login destination received. tearDown closes AppHost
 * and clears the active account, which is held through a static call and would otherwise carry
 * into the next test.
 */
package com.samsung.ecomm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.DialogFragmentNavigator;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.global.in.R;
import com.samsung.shop.data.model.common.Store;
import com.samsung.shop.ui.login.LoginFrag;
import com.samsung.shop.ui.login.StoreFragment;
import com.samsung.shop.utilities.AccountStateHelper;
import com.samsung.shop.utilities.AccountType;
import com.samsung.shop.utilities.LoginSource;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.util.Prefs;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The store picker, opened by navigation with the stores the login sheet found for an e-mail: confirm does
 * nothing until a store is tapped, then it goes back to the login sheet with the tapped store; in MainActivity, the
 * sign-in sheet opens it (a destination of the app's graph) for a user of two stores.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ECommApp.class)
public class StoreFragmentTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own rule object
     * and server.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();

    @After
    public void tearDown() throws Exception {
        AppHost.close();
        // The active account is set through a static holder, so it is cleared here to keep one
        // test's sign-in out of the next.
        AccountStateHelper.ActiveAccountHolder.setActiveAccount(null);
    }

    /**
     * Only the id and the display name are filled in, which is all the picker's rows and the
     * arguments it returns are checked for.
     */
    private static Store store(String id, String name) {
        Store store = new Store();
        store.setStoreId(id);
        store.setDisplayName(name);
        return store;
    }

    @Test
    public void anEmployeeSigningInInMainActivityPicksTheStoreAndGetsTheCodeForIt() throws Exception {
        // AppHost.start(server) comes first in both tests, before any screen or preference is
        // touched.
        AppHost.start(server);
        String email = "eve@corp.example";
        // This registers the e-mail as a member on the server; the test then expects the login
        // flow to offer two stores and the picked one to have the id "epp".
        server.call("POST", "/stub/epp-members", "{\"app\":\"shop\",\"uid\":\"" + email + "\"}", null);
        Prefs.putBoolean("com.samsung.ecomm.content.Pref.KEY_IS_APP_OPENED_FIRST_TIME_FOR_EPP", true);
        NavHostFragment host = AppHost.nav(AppHost.launch());
        NavController nav = host.getNavController();
        // Navigation builds the fragment itself, so only the arguments bundle from
        // LoginFrag.Factory.newInstance is passed to navigate.
        nav.navigate(R.id.loginFrag, LoginFrag.Factory.newInstance(LoginSource.GLOBAL_MENU, "my_account").getArguments());
        ShadowLooper.idleMainLooper();
        // After the looper is idled, the login sheet is the last fragment in the host's child
        // manager.
        LoginFrag login = (LoginFrag) host.getChildFragmentManager().getFragments().get(host.getChildFragmentManager().getFragments().size() - 1);
        ((EditText) AppHost.view(login, R.id.login_email_input)).setText(email);
        AppHost.view(login, R.id.generate_otp_cta).performClick();

        // Tapping the code button starts a server round trip, so the test waits until the
        // destination becomes the store dialog.
        AppHost.waitFor(() -> nav.getCurrentDestination().getId() == R.id.storeDialogFragment);
        List<Fragment> shown = host.getChildFragmentManager().getFragments();
        StoreFragment picker = (StoreFragment) shown.get(shown.size() - 1);
        RecyclerView list = (RecyclerView) AppHost.view(picker, R.id.store_recycler);
        // The width is EXACTLY 1080 and the height AT_MOST 1920, so the RecyclerView measures its
        // rows and creates both of them on layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getChildCount());
        list.getChildAt(1).performClick();
        AppHost.view(picker, R.id.confirm_button).performClick();

        AppHost.waitFor(() -> nav.getCurrentDestination().getId() == R.id.loginFrag);
        // The login entry's arguments must now carry the tapped store's id under "login_store_id".
        assertEquals("epp", nav.getCurrentBackStackEntry().getArguments().getString("login_store_id"));
        // AppHost.sms reads the message the server holds for the e-mail, and the test expects it
        // to contain six consecutive digits.
        assertTrue(AppHost.sms(server, email).matches(".*\\d{6}.*"));
    }

    @Test
    public void confirmSendsTheTappedStoreToTheLoginSheet() throws Exception {
        AppHost.start(server);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NavHostFragment host = new NavHostFragment();
        // commitNow attaches the NavHostFragment at once, so that its NavController exists when it
        // is asked for on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        NavController nav = host.getNavController();
        NavigatorProvider provider = nav.getNavigatorProvider();
        // This is a minimal graph: a plain start destination, a login destination backed by a
        // plain Fragment so its arguments can be read without the real login screen, and the
        // picker as a dialog destination.
        NavGraph graph = new NavGraph(provider.getNavigator(NavGraphNavigator.class));
        FragmentNavigator.Destination start = new FragmentNavigator.Destination(provider.getNavigator(FragmentNavigator.class));
        start.setId(AppHost.START);
        start.setClassName(Fragment.class.getName());
        graph.addDestination(start);
        FragmentNavigator.Destination login = new FragmentNavigator.Destination(provider.getNavigator(FragmentNavigator.class));
        login.setId(R.id.loginFrag);
        login.setClassName(Fragment.class.getName());
        graph.addDestination(login);
        DialogFragmentNavigator.Destination picker = new DialogFragmentNavigator.Destination(provider.getNavigator(DialogFragmentNavigator.class));
        picker.setId(AppHost.SCREEN);
        picker.setClassName(StoreFragment.class.getName());
        graph.addDestination(picker);
        // The start destination is set before setGraph, because the graph needs one to open with.
        graph.setStartDestination(AppHost.START);
        nav.setGraph(graph);

        ArrayList<Store> stores = new ArrayList<>();
        stores.add(store("0", "Public Store"));
        stores.add(store("7001", "Employee Store"));
        Bundle args = new Bundle();
        // These are the argument keys the picker reads: the store list, where the login came from,
        // and the e-mail to send back.
        args.putParcelableArrayList("login_store_response", stores);
        args.putSerializable("login_source", LoginSource.GLOBAL_MENU);
        args.putString("login_email", "user@example.com");
        nav.navigate(AppHost.SCREEN, args);
        ShadowLooper.idleMainLooper();
        List<Fragment> shown = host.getChildFragmentManager().getFragments();
        StoreFragment screen = (StoreFragment) shown.get(shown.size() - 1);

        View confirm = AppHost.view(screen, R.id.confirm_button);
        confirm.performClick();
        ShadowLooper.idleMainLooper();
        // Confirm with nothing tapped must leave the picker as the current destination.
        assertEquals(AppHost.SCREEN, nav.getCurrentDestination().getId());

        RecyclerView list = (RecyclerView) AppHost.view(screen, R.id.store_recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getChildCount());
        list.getChildAt(1).performClick();
        // The confirm view found before the rows were laid out is still the picker's button, so it
        // is clicked again.
        confirm.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(R.id.loginFrag, nav.getCurrentDestination().getId());
        // The arguments are read from the login back-stack entry, which is where the picker put
        // the tapped store, the EPP account type and the e-mail it was given.
        Bundle sent = nav.getBackStackEntry(R.id.loginFrag).getArguments();
        assertEquals("7001", sent.getString("login_store_id"));
        assertEquals("Employee Store", sent.getString("login_store_name"));
        assertEquals(AccountType.ACCOUNT_TYPE_EPP_USER, sent.getSerializable("account_type"));
        assertEquals("user@example.com", sent.getString("login_email"));
    }
}
