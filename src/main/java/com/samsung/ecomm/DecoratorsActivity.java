/*
 * Frames every screen of the main activity: onCreate builds the layout and toolbar, looks up the
 * views and gets the controller and graph from the host fragment. A subclass must then call
 * setNavigationController before the bottom bar and toolbar follow navigation. Screens call back
 * through the panel-host methods to change the title, the loading cover and overlays. The store
 * line under the title is drawn by changeStatusBarVisibility, whether the caller is
 * updateToolbarHeight or the active-account observer, and all of them honour isShowShopTitle.
 * Search is reached from both the search bar and the menu action, and isSearchActive reads the
 * same destination id.
 */
package com.samsung.ecomm;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.samsung.ecomm.commons.ui.BaseActivity;
import com.samsung.ecomm.commons.ui.BasePanelHost;
import com.samsung.ecomm.global.in.R;
import com.samsung.ecomm.viewmodel.HomeViewModel;
import com.samsung.shop.utilities.AccountTypeResolver;
import com.samsung.shop.utilities.LoginMode;
import com.samsung.shop.utilities.LoginSource;
import com.samsung.shop.viewmodels.AccountsViewModel;
import com.samsung.shop.viewmodels.factory.ViewModelFactory;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts;

import java.util.HashMap;
import java.util.List;

/**
 * Base of the main activity: the frame around its screens. It makes the layout, the toolbar with
 * its title and store line, the bottom navigation and the navigation controller over the app's
 * graph, the loading cover, and shows overlays (dialogs or added fragments).
 */
public abstract class DecoratorsActivity extends BaseActivity implements BasePanelHost {

    /**
     * Analytics used by trackClickEvent; it is assigned outside this class and must be set before
     * a search click is tracked.
     */
    public BaseAnalyticsHelper mAnalytics;
    protected ViewModelFactory providerFactory;

    /**
     * Posts work to the main thread, which is where view changes must run.
     */
    protected final Handler mUIHandler = new Handler(Looper.getMainLooper());
    protected NavController navController;
    protected NavGraph navGraph;
    protected AppBarConfiguration appBarConfiguration;
    protected HomeViewModel homeViewModel;
    /**
     * Assigned outside this class; setObserverForActiveAccountProfileSummaryChange needs it set
     * before it is called.
     */
    public AccountsViewModel accountsViewModel;
    public BottomNavigationView bottomNavigationView;
    protected View rlSearchBar;
    protected View toolbarTitleLayout;
    /**
     * Read each time the store line is redrawn, so changing it takes effect on the next account
     * update.
     */
    protected boolean isShowShopTitle = true;
    /**
     * Starts as "home_page" and is left to other code to change.
     */
    public String chatOriginatingPage = "home_page";

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView storeStatus;
    private View loading;

    protected abstract int getLayout();

    protected abstract int getTopLevelContentResource();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The default title is hidden because the toolbar shows its own title view, toolbarTitle.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitleLayout = findViewById(R.id.toolbar_title_layout);
        toolbarTitle = findViewById(R.id.toolbar_title);
        storeStatus = findViewById(R.id.store_status);
        rlSearchBar = findViewById(R.id.rlSearchBar);
        // The toolbar's search bar opens the search screen.
        rlSearchBar.setOnClickListener(v -> navController.navigate(R.id.nav_search_fragment));
        loading = findViewById(R.id.loading);
        bottomNavigationView = findViewById(R.id.bottom_navigation);
        // Scoped to this activity, so the same view model survives a configuration change.
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);

        // The fragments_host view must hold a NavHostFragment, or the cast fails; a missing
        // fragment gives a null host and the next line throws.
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.fragments_host);
        navController = host.getNavController();
        // The graph is only inflated here; setNavigationController puts it on the controller.
        navGraph = navController.getNavInflater().inflate(R.xml.nav_graph);
    }

    /** The toolbar's actions (search, chat, cart, list layout); the screens show or hide them as they prepare the menu. */
    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        getMenuInflater().inflate(R.menu.main_toolbar_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Returning true marks the click as handled; every other item is passed to the superclass.
        if (item.getItemId() == R.id.action_search) {
            navController.navigate(R.id.nav_search_fragment);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Sets the app's graph on the controller, once, and binds the bottom navigation and toolbar to it. */
    protected void setNavigationController() {
        // Setting the graph resets the back stack to the start destination, so it is set only
        // while the controller has no destination yet and a repeated call keeps the current
        // screen.
        if (navController.getCurrentDestination() == null) {
            navController.setGraph(navGraph);
        }
        // The bottom menu's item ids become the top-level destinations, so those screens show no
        // Up arrow.
        appBarConfiguration = new AppBarConfiguration.Builder(bottomNavigationView.getMenu()).build();
        NavigationUI.setupWithNavController(bottomNavigationView, navController);
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public View getHomeButton() {
        // Without a navigation icon the toolbar has no home button to find.
        if (toolbar == null || toolbar.getNavigationIcon() == null) {
            return null;
        }
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // The home button is the toolbar's child ImageButton that draws the very same icon
            // object, compared by reference and not by content.
            if (child instanceof android.widget.ImageButton
                    && ((android.widget.ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                return child;
            }
        }
        return null;
    }

    @Override
    public void setToolbarTitle(CharSequence text) {
        if (toolbarTitle != null) {
            toolbarTitle.setText(text);
        }
    }

    @Override
    public void setToolbarElevation(float elevation) {
        // ViewCompat applies the elevation on every API level the app runs on.
        ViewCompat.setElevation(toolbar, elevation);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Layouts without a loading view are skipped, so the call is then a no-op.
        if (loading != null) {
            loading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows a dialog fragment as a dialog, any other fragment over the current screen. */
    @Override
    public void overlay(Fragment fragment, String tag) {
        // A transaction committed after the state is saved would throw, so the overlay is dropped
        // instead of shown.
        if (isFinishing() || getSupportFragmentManager().isStateSaved()) {
            return;
        }
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).show(getSupportFragmentManager(), tag);
        } else {
            // The fragment is added on top, not swapped in, so the screen below stays alive; the
            // back stack entry lets Back remove it.
            getSupportFragmentManager().beginTransaction().add(getTopLevelContentResource(), fragment, tag)
                    .addToBackStack(tag).commit();
        }
    }

    /** Shows or hides the activity's action bar (a full-page web view hides it). */
    public void setToolbarVisibility(boolean visible) {
        if (getSupportActionBar() != null) {
            if (visible) {
                getSupportActionBar().show();
            } else {
                getSupportActionBar().hide();
            }
        }
    }

    public void showBottomNavigation() {
        bottomNavigationView.setVisibility(View.VISIBLE);
        // Slides the bar back to its resting place over 200 ms, undoing any earlier slide out.
        bottomNavigationView.animate().translationY(0).setDuration(200);
    }

    /** The view that spans the screen, for snackbars. */
    protected View getCurrentFullScreenView() {
        // Null when the current layout has no view with that id.
        return findViewById(getTopLevelContentResource());
    }

    protected boolean isSearchActive() {
        // Before the graph is set there is no destination, and that counts as not searching.
        return navController.getCurrentDestination() != null
                && navController.getCurrentDestination().getId() == R.id.nav_search_fragment;
    }

    /**
     * Shows the active store's name and sign-in status under the title on the screens that show the
     * shop title, and hides it elsewhere.
     */
    protected void changeStatusBarVisibility(String accountType, boolean showShopTitle, String status) {
        if (storeStatus == null) {
            return;
        }
        // Both conditions must hold: a null or empty status hides the line even on shop-title
        // screens.
        boolean show = showShopTitle && !TextUtils.isEmpty(status);
        // For type "A" and status "S" the text is "A · S"; when hidden the text is cleared as
        // well.
        storeStatus.setText(show ? accountType + " · " + status : null);
        storeStatus.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Makes room in the toolbar for the store line of the account that is now active. */
    protected void updateToolbarHeight(Accounts account) {
        // The store name is what is passed as the status, so an account with no store name hides
        // the line.
        changeStatusBarVisibility(account.getType(), isShowShopTitle, account.getStoreName());
        // Asks the toolbar to measure again now that the line may have appeared or gone.
        toolbar.requestLayout();
    }

    /** Arguments of the sign-in screen to sign in again to the account's store. */
    protected Bundle getReLoginArgs(Accounts account, LoginMode mode, LoginSource source) {
        Bundle loginArgs = new Bundle();
        loginArgs.putSerializable("login_source", source);
        loginArgs.putSerializable("login_mode", mode);
        loginArgs.putString("login_store_id", account.getStoreId());
        loginArgs.putString("login_store_name", account.getStoreName());
        // The account type is derived from the store id here, not taken from account.getType().
        loginArgs.putSerializable("account_type", AccountTypeResolver.fromStoreId(account.getStoreId()));
        return loginArgs;
    }

    /** Number of accounts that have not expired; with loggedInOnly, only the signed-in ones. */
    protected int getActiveAccountCount(List<Accounts> accounts, boolean loggedInOnly) {
        int count = 0;
        // A null list counts as zero accounts.
        if (accounts != null) {
            for (Accounts account : accounts) {
                // Example: A valid and signed in, B expired, C valid but signed out gives 2, or 1
                // with loggedInOnly.
                if (!account.checkAccountExpired() && (!loggedInOnly || account.isAccountLoggedIn)) {
                    count++;
                }
            }
        }
        return count;
    }

    /** Keeps the toolbar's store line up to date with the active account. */
    protected void setObserverForActiveAccountProfileSummaryChange() {
        // Bound to this activity's lifecycle, so updates arrive only while it is started and stop
        // when it is destroyed.
        accountsViewModel.getActiveAccountLiveData().observe(this, account -> {
            // A null account leaves the line as it was.
            if (account != null) {
                changeStatusBarVisibility(account.getType(), isShowShopTitle, account.getStoreName());
            }
        });
    }

    /** Records a click on a search entry and hands back the parameters it recorded. */
    public HashMap<String, Object> trackClickEvent(int rank, String key, String searchMode, String modelKey,
                                                   String familyId, String source, int maxRank) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("search_term", key);
        // The SKU and family ids are recorded only when present.
        if (modelKey != null) params.put("search_sku_id", modelKey);
        if (familyId != null) params.put("search_family_id", familyId);
        // The source argument is recorded under "search_mode", while searchMode only forms the
        // event name below.
        params.put("search_mode", source);
        params.put("search_sequence_order", rank);
        params.put("search_count", maxRank);
        // For searchMode "suggestion" the event is named "search_suggestion".
        mAnalytics.logEventWithParams("search_" + searchMode, params);
        return params;
    }
}
