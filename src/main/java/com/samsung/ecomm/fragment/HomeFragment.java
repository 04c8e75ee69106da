/*
 * Runs the home screen's tab pager from parallel lists of titles, keys, page fragment classes,
 * tracking names and tracking keys, which are edited together at the same positions so that an
 * entry at one index refers to the same tab in every list. The For You tab is dropped or restored
 * at position 1 from device mode and config, and refreshTabs appends or removes an EPDS tab at the
 * end; each change is followed by resetting or notifying the pager adapter. The views are built by
 * initViews only after a successful client-config response, and built again when the account store
 * changes. An app bar offset listener fades, scales and spreads the tabs and tints the toolbar,
 * while tooltips and a balloon introduce the For You and EPDS tabs.
 */
package com.samsung.ecomm.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.Navigation;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ryanharter.android.tooltips.ToolTipLayout;
import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.commons.ui.BasePanelHost;
import com.samsung.ecomm.commons.ui.util.FontUtils2;
import com.samsung.ecomm.global.in.R;
import com.samsung.ecomm.mediator.LoginMediator;
import com.samsung.ecomm.report.exception.UnexpectedStateLoggingException;
import com.samsung.ecomm.viewmodel.HomeViewModel;
import com.samsung.shop.viewmodels.AccountsViewModel;
import com.samsung.shop.viewmodels.AppStartViewModel;
import com.samsung.shop.viewmodels.factory.ViewModelFactory;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.util.AppUtils;
import com.sec.android.milksdk.core.util.DeviceInfo2;
import com.sec.android.milksdk.util.Logger;
import com.sec.android.milksdk.util.Prefs;
import com.skydoves.balloon.Balloon;

import com.sec.android.milksdk.core.util.ConfigStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The hosting activity must implement ExclusiveTabsFragment.ExclusiveTabsCallback, because
 * onAttach casts it and the collapse logic asks it whether tabs exist or are docked.
 */
public class HomeFragment extends BaseFragment2 {
    private static final String TAG = HomeFragment.class.getSimpleName();

    public static final String FRAGMENT_TAG_KEY = HomeFragment.class.getName() + ".FRAGMENT_TAG";
    public static final String BACK_STACK_NAME_KEY = HomeFragment.class.getName() + ".BACK_STACK_NAME";
    /**
     * Read from the fragment arguments as the starting tab, and again by refreshTabs as the
     * fallback when the selected EPDS tab is removed.
     */
    public static final String TAB_INDEX_KEY = HomeFragment.class.getName() + ".TAB_INDEX";

    public AppStartViewModel appStartViewModel;
    LoginMediator mediator;

    private AccountsViewModel accountsViewModel;

    private View coordinatedContent;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private AppBarLayout appBar;
    /**
     * Absolute app bar offset from the last onOffsetChanged call; compared with the total scroll
     * range so a docked-tabs page does not ask an already collapsed bar to collapse again.
     */
    private int appBarScrollOffset;
    private HomeFragment.TabPagerAdapter pagerAdapter;
    private DataSetObserver tabsObserver;
    private BroadcastReceiver layoutReceiver;
    private HomeViewModel homeViewModel;
    /**
     * Tab shown when the pager is built; taken from the arguments, defaulting to 0.
     */
    private int currentTabIndex;
    private ToolTipLayout toolTipLayout;

    /**
     * The attached activity, cast in onAttach; isAppBarCollapsible and the docked-tabs branches
     * call it, so it must be set before any tab is selected.
     */
    private ExclusiveTabsFragment.ExclusiveTabsCallback tabHost;

    /**
     * Factory passed to ViewModelProvider for the AppStartViewModel and the AccountsViewModel,
     * both scoped to the activity.
     */
    public ViewModelFactory storeOwner;

    //Make sure list size is same for all the lists, for changes in the tab, all the lists should specify the change.
    private final List<String> tabTitles = new ArrayList<>(Arrays.asList(
            ECommApp.getInstance().getString(R.string.discover_tab),
            ECommApp.getInstance().getString(R.string.for_you_tab),
            ECommApp.getInstance().getString(R.string.category_tab),
            FontUtils2.getOffersTabTitle()));
    /**
     * Tab keys are trimmed with the other lists when the For You tab is removed, so a position
     * here names the same tab as the title at the same position.
     */
    private final List<String> tabKeys = new ArrayList<>(Arrays.asList("DISCOVER_TAB",
            "FOR_YOU_TAB", "SHOP_TAB", "OFFERS_TAB"));
    /**
     * Page fragments are made by reflection from these classes, so each needs a public no-argument
     * constructor.
     */
    private final List<Class<? extends Fragment>> tabFragmentClasses = new ArrayList<>(Arrays.asList(
            DiscoverFragment.class, ForYouFragment.class, CategoriesFragment.class,ExclusiveTabsFragment.class));
    /**
     * Passed to the analytics helper as page name and section when a tab is selected while the
     * fragment is resumed.
     */
    private final List<String> trackingNames = new ArrayList<>(Arrays.asList("Discover", "ForYou", "Catalog", "Exclusives"));
    private final List<String> trackingKeys = new ArrayList<>(Arrays.asList("DISCOVERY", "FOR_YOU", "CATEGORY_LIST", "EXCLUSIVES"));


    /**
     * Every answer comes from the outer lists, so any edit to them must be followed by setAdapter
     * or notifyDataSetChanged before the pager reads them again.
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {
        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        /**
         * Returning null means the adapter keeps no saved page state, so pages are created fresh
         * rather than restored.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public int getCount() {
            return tabFragmentClasses.size();
        }

        /**
         * Builds a new page from the class at this position; if reflection fails, the error is
         * logged and null is returned.
         */
        @Override
        public Fragment getItem(int position) {
            try {
                final Fragment fragment;

                Class<? extends Fragment> fragmentClass = tabFragmentClasses.get(position);
                fragment = fragmentClass.newInstance();

                return fragment;
            } catch (java.lang.InstantiationException ex) {
                Log.e(TAG, "Error instantiating top level page fragment. This should never happen: " + ex.getMessage(), ex);
            } catch (IllegalAccessException ex) {
                Log.e(TAG, "Error instantiating top level page fragment. This should never happen: " + ex.getMessage(), ex);
            }
            return null;
        }
    }

    /**
     * Must run after setupWithViewPager has created the tabs, because it gives each one the
     * custom_home_tab view that updateEpdsBadge and showEpdsBalloon later read. On a 1080 px wide
     * screen, four or fewer tabs get a minimum width of 1080 / 4 = 270 px in fixed, centred mode,
     * while five or more get 270 - 100 = 170 px and scroll.
     */
    private void setupTabs() {
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;// Get width of the screen
        int tabs = tabLayout.getTabCount();

        // With no accounts view model yet, the mark is left off.
        boolean isEpdsTabEnabled = accountsViewModel != null ? accountsViewModel.isEpdsEnabled() : false;

        int tabItemWidth;

        if (tabs > 4) {
            tabItemWidth = screenWidth / 4 - 100;
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabItemWidth = screenWidth / 4;
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        }
        // set tab bar dynamic width distance
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabItem = tabLayout.getTabAt(i);
            tabItem.setCustomView(R.layout.custom_home_tab);

            @SuppressLint("ResourceType") View tabView = tabItem.getCustomView();// custom view of the tab at this position
            View tabItemContainer = tabView.findViewById(R.id.tabItemCont); // container of the tab item in the custom layout
            tabItemContainer.setMinimumWidth(tabItemWidth); // Set width to each item dynamic

            TextView textIndicator = (TextView) tabView.findViewById(R.id.text1);
            textIndicator.setText(tabTitles.get(i));
            Log.e(TAG,tabTitles.get(i));

            // The mark is only drawn on the EPDS tab, wherever it sits in the tab lists.
            if (i == tabFragmentClasses.indexOf(EpdsFragment.class) && isEpdsTabEnabled) {
                textIndicator.setCompoundDrawablesWithIntrinsicBounds(R.drawable.epds_mark, 0, 0, 0);
            }
        }
    }

    /**
     * Gets a boolean telling whether the appbar is collapsible or not, retrieved from one of the tabs, using the
     * position parameter.
     *
     * @param position of the tab to be checked
     * @return true if it is collapsible, false otherwise
     */
    private boolean isAppBarCollapsible(int position) {
        return !tabTitles.get(position).equalsIgnoreCase(FontUtils2.getOffersTabTitle())
                || !tabHost.hasTabs();
    }

    /**
     * Adds or clears the EPDS mark on the EPDS tab when account data changes; without that tab
     * nothing is touched.
     */
    private void updateEpdsBadge() {
        // Looks the EPDS tab up by its class, so it still finds the tab after the For You tab is
        // inserted or removed ahead of it.
        boolean isEpdsTabEnabled = accountsViewModel != null ? accountsViewModel.isEpdsEnabled() : false;

        int epdsIndex = tabFragmentClasses.indexOf(EpdsFragment.class);
        // The tab count check covers the moment after refreshTabs has appended the class but
        // before the TabLayout has a tab for it.
        if (epdsIndex >= 0 && tabLayout.getTabCount() > epdsIndex) {
            TabLayout.Tab tabItem = tabLayout.getTabAt(epdsIndex);
            TextView textIndicator = (TextView) tabItem.getCustomView().findViewById(R.id.text1);
            if (isEpdsTabEnabled) {
                textIndicator.setCompoundDrawablesWithIntrinsicBounds(R.drawable.epds_mark, 0, 0, 0);
            } else {
                textIndicator.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }


    /**
     * Called once per view through the scrollListenersAdded guard in initViews, so the app bar and
     * pager do not gather duplicate listeners on rebuilds.
     */
    private void setupScrollListeners() {
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Starts from the dimension resource and is raised to the bar's target elevation
            // whenever that is larger.
            private float appBarElevation = getResources().getDimension(R.dimen.appbar_elevation);

            @SuppressLint("NewApi")
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // AppBarLayout reports the offset as zero or negative while collapsing, so it is
                // made positive before any comparison.
                verticalOffset = Math.abs(verticalOffset);
                final int offset = verticalOffset;
                appBarScrollOffset = offset;

                if (isAdded()) {
                    ViewGroup toolbar = hostContainer.getToolbar();
                    // Worked case: with a scroll range of 300 and a 100 px toolbar, totalRange is
                    // 200, so offsets from 200 to 300 are the last stretch where the bar slides
                    // under the toolbar.
                    int totalRange = appBarLayout.getTotalScrollRange() - toolbar.getHeight();
                    int colorPrimary = getResources().getColor(R.color.colorPrimary);
                    final int appBarRange = appBarLayout.getTotalScrollRange();
                    if (appBarElevation < appBarLayout.getTargetElevation()) {
                        appBarElevation = appBarLayout.getTargetElevation();
                    }

                    if (offset >= totalRange) {
                        if (isAppBarCollapsible(viewPager.getCurrentItem())) {
                            int alpha;
                            // At offset 250 in that case, ratio = 1 - (300 - 250) / 100 = 0.5,
                            // giving half the elevation and alpha (int)(255 * 0.95) = 242.
                            float ratio = 1.0f - (float) (appBarRange - offset) / toolbar.getHeight();
                            hostContainer.setToolbarElevation(appBarElevation * ratio);
                            alpha = (int) (255 * (1.0f - ratio * 0.1f));
                            toolbar.setBackgroundColor(Color.argb(alpha, Color.red(colorPrimary), Color.green(colorPrimary), Color.blue(colorPrimary)));
                        }
                        // Once the tabs have passed under the toolbar, the bar is hidden.
                        appBar.setVisibility(View.INVISIBLE);
                    } else {
                        if (isAppBarCollapsible(viewPager.getCurrentItem())) {
                            hostContainer.setToolbarElevation(0);
                            toolbar.setBackgroundColor(colorPrimary);
                        }
                        appBar.setVisibility(View.VISIBLE);
                        // At offset 100 with totalRange 200, percent is 0.5, so each tab gets
                        // alpha 0.5^4 = 0.0625 and scale 1.25. Tabs below the middle index shift
                        // 100 px left and tabs above it shift 100 px right; with four tabs the
                        // middle index is 2, so tab 2 stays in place.
                        float percent = (float) (totalRange - offset) / totalRange;
                        ViewGroup tabs = (ViewGroup) tabLayout.getChildAt(0);
                        int childCount = tabs.getChildCount();
                        int center = (childCount / 2);
                        for (int k = 0; k < childCount; k++) {
                            ViewGroup tabContainer = (ViewGroup) tabs.getChildAt(k);
                            float alpha = (float) Math.pow(percent, 4.0f);
                            tabContainer.setAlpha(alpha);
                            float scale = (1.0F - percent) * 0.5f + 1f;
                            tabContainer.setScaleX(scale);
                            tabContainer.setScaleY(scale);
                            if (k < center) {
                                tabContainer.setTranslationX(-200 * (1.0F - percent));
                            } else if (k > center) {
                                tabContainer.setTranslationX(200 * (1.0F - percent));
                            }
                        }
                    }

                    if (toolTipLayout != null && toolTipLayout.i()) {
                        // At full collapse this reaches 0 and the tooltip is dismissed; until then
                        // it follows the bar upward and fades with it.
                        float expandedPercentage = (float) (appBarLayout.getTotalScrollRange() - offset) / appBarLayout.getTotalScrollRange();
                        toolTipLayout.setTranslationY(-offset);
                        if (expandedPercentage == 0) {
                            toolTipLayout.dismiss();
                            toolTipLayout.setVisibility(View.GONE);
                        } else {
                            toolTipLayout.setAlpha(expandedPercentage);
                        }
                    }
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position)
            {
                homeViewModel.setTabIndex(position);
                // tabKeys can be shorter than the other lists, since refreshTabs appends the EPDS
                // tab without a key; this check skips the tab-selected event for such positions.
                if(position < tabKeys.size())
                analyticsHelper.trackTabSelected(tabKeys.get(position));

                AppBarLayout.LayoutParams params = ((AppBarLayout.LayoutParams)tabLayout.getLayoutParams());
                if ( isAppBarCollapsible(position) ) {
                    // Collapsible pages re-expand the bar and get back the scroll flags saved in
                    // initViews.
                    appBar.setExpanded(true, true);
                    params.setScrollFlags( appBarScrollFlags );
                } else {
                    params.setScrollFlags( AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL );
                    if ( tabHost.areTabsDocked() ) {
                        // If tabs are docked we have to hide them so we collapse the appbar
                        if ( appBarScrollOffset != appBar.getTotalScrollRange() )
                            appBar.setExpanded( false, true );
                        hostContainer.setToolbarElevation( 0 );
                        int colorPrimary = getResources().getColor( R.color.colorPrimary );
                        hostContainer.getToolbar().setBackgroundColor( colorPrimary );
                    }

                }

                tabLayout.setLayoutParams( params );
                // Page analytics are replaced only while the fragment is resumed, so pages
                // selected during setup leave the current analytics page untouched.
                if(isResumed()) {
                    analyticsHelper.clearPageName();
                    analyticsHelper.clearPageSection();
                    analyticsHelper.clearPageType();

                    analyticsHelper.setPageName(trackingNames.get(position));
                    analyticsHelper.setPageSection(trackingNames.get(position));
                    analyticsHelper.setPageType(trackingKeys.get(position));

                }
                if (toolTipLayout != null && toolTipLayout.i()) {
                    toolTipLayout.dismiss();
                    toolTipLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Removes itself before retrying, so it fires at most once per registration.
     */
    private View.OnLayoutChangeListener tooltipLayoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            v.removeOnLayoutChangeListener(this);
            showForYouTooltip();
        }
    };

    /**
     * Returns early until initViews has found the tooltip layout. Shows the hint only when
     * position 1 holds the For You tab and the tutorial preference is still false; the preference
     * is written once the tooltip is handed over, so it appears a single time.
     */
    private void showForYouTooltip() {

        if (toolTipLayout == null) {
            return;
        }

        if (tabTitles.get(1).equals(ECommApp.getInstance().getString(R.string.for_you_tab))
                && !Prefs.getBoolean("com.samsung.ecomm.content.Pref.KEY_FOR_YOU_TUTORIAL", false)) {
            toolTipLayout.setVisibility(View.VISIBLE);

            ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
            View forYouTab = tabStrip.getChildAt(1);
            int[] location = new int[2];

            forYouTab.getLocationOnScreen(location);

            // A screen x of 0 is taken to mean the tab has not been laid out yet, so the listener
            // defers the attempt until the next layout; it is removed first so it is never
            // registered twice.
            if (location[0] == 0) {
                // Layout hasn't been done yet
                forYouTab.removeOnLayoutChangeListener(tooltipLayoutListener);
                forYouTab.addOnLayoutChangeListener(tooltipLayoutListener);
            } else {
                View tooltipContent = LayoutInflater.from(getActivity()).inflate(R.layout.layout_for_you_tooltip, null);
                TextView text = tooltipContent.findViewById(R.id.text);
                text.setTypeface(FontUtils2.getTextTypeface());
                text.setText(getText(R.string.for_you_tutorial_text));


                TextView button = tooltipContent.findViewById(R.id.button);
                button.setTypeface(FontUtils2.getButtonTypeface());
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toolTipLayout.dismiss();
                        toolTipLayout.setVisibility(View.GONE);
                    }
                });

                com.ryanharter.android.tooltips.a.b builder = new com.ryanharter.android.tooltips.a.b(getActivity());

                builder.j(forYouTab);
                builder.p(Gravity.BOTTOM);
                builder.m(ContextCompat.getColor(getActivity(), R.color.tooltip_background));
                builder.k(ContextCompat.getColor(getActivity(), R.color.tooltip_border));
                builder.q(30);
                builder.n(tooltipContent);
                builder.o(false);

                com.ryanharter.android.tooltips.a tooltip = builder.l();
                toolTipLayout.e(tooltip);

                Prefs.putBoolean("com.samsung.ecomm.content.Pref.KEY_FOR_YOU_TUTORIAL", true);
            }
        } else {
            if (!toolTipLayout.i()) {
                toolTipLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns false while the tooltip layout is visible, even when the base class would allow back
     * navigation.
     */
    @Override
    public boolean allowBackNavigation() {
        boolean dontIntercept = super.allowBackNavigation();
        if (dontIntercept) {
            // Also check if we should dismiss the toolTip
            if (toolTipLayout != null && toolTipLayout.getVisibility() == View.VISIBLE) {
                dontIntercept = false;
            }
        }

        return dontIntercept;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.e(TAG,"Home fragment- onAttach");

        try {
            tabHost = (ExclusiveTabsFragment.ExclusiveTabsCallback) activity;
        } catch (ClassCastException ex) {
            throw new ClassCastException(activity.toString() + " must implement " + ExclusiveTabsFragment.ExclusiveTabsCallback.class.getSimpleName());
        }
        ECommApp.getAppComponent().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG,"Home fragment- onCreate");

        // Runs before any adapter exists, so the pager is first built with the For You entry
        // already removed from all five lists.
        if (DeviceInfo2.isLimitedMode() || !AppUtils.isForYouEnabled()) {
            tabTitles.remove(1);
            tabFragmentClasses.remove(1);
            trackingNames.remove(1);
            trackingKeys.remove(1);
            tabKeys.remove(1);
        }

        homeViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);

        // Registered here and unregistered in onDestroy, so it outlives view rebuilds but not the
        // fragment.
        ConfigStore.registerObserver(tabsObserver = new DataSetObserver() {
            @Override
            public void onChanged() {

                // Refresh the offers tab title; it is second to last when the EPDS tab is present
                if (ConfigStore.getInstance().getBoolean("is_epds_enabled", false) && tabFragmentClasses.contains(EpdsFragment.class)) {
                    tabTitles.set(tabTitles.size() - 2, FontUtils2.getOffersTabTitle());
                } else {
                    tabTitles.set(tabTitles.size() - 1, FontUtils2.getOffersTabTitle());
                }

                // Position 1 decides the state: the For You entry is inserted or removed there in
                // all five lists only when its presence disagrees with the current config, so
                // repeated callbacks make no duplicates. Setting the adapter again makes the pager
                // rebuild its pages from the changed lists.
                if (!DeviceInfo2.isLimitedMode() && AppUtils.isForYouEnabled()) {
                    if (!tabTitles.get(1).equalsIgnoreCase(ECommApp.getInstance().getString(R.string.for_you_tab))) {
                        tabTitles.add(1, ECommApp.getInstance().getString(R.string.for_you_tab));
                        tabFragmentClasses.add(1, ForYouFragment.class);
                        trackingNames.add(1, "ForYou");
                        trackingKeys.add(1, "FOR_YOU");
                        tabKeys.add(1, "FOR_YOU_TAB");

                        if (viewPager != null && pagerAdapter != null) {
                            viewPager.setAdapter(pagerAdapter);
                        }
                        showForYouTooltip();
                    }
                } else {
                    if (tabTitles.get(1).equalsIgnoreCase(ECommApp.getInstance().getString(R.string.for_you_tab))) {
                        tabTitles.remove(1);
                        tabFragmentClasses.remove(1);
                        trackingNames.remove(1);
                        trackingKeys.remove(1);
                        tabKeys.remove(1);
                        if (viewPager != null && pagerAdapter != null) {
                            viewPager.setAdapter(pagerAdapter);
                        }
                    }
                }

                if (pagerAdapter != null) pagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                // An invalidation is handled like a change, re-reading the config and the lists.
                onChanged();
            }
        });

        // Registered in onCreateView and unregistered in onDestroyView. It repeats the flag and
        // docking logic of onPageSelected for the current page, without expanding the bar.
        layoutReceiver = new BroadcastReceiver() {
            @SuppressLint("NewApi")
            @Override
            public void onReceive(Context context, Intent intent) {


                // The broadcast can arrive before initViews has run, when neither view exists yet.
                if ( tabLayout == null || viewPager == null ) {
                    return;
                }

                // Check if we should scroll the layout
                AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) tabLayout.getLayoutParams();
                if ( isAppBarCollapsible(viewPager.getCurrentItem()) ) {
                    params.setScrollFlags( appBarScrollFlags );
                } else {
                    params.setScrollFlags( AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL );
                    if ( tabHost.areTabsDocked() ) {
                        // If tabs are docked we have to hide them so we collapse the appbar
                        if ( appBarScrollOffset != appBar.getTotalScrollRange() )
                            appBar.setExpanded( false, true );
                        hostContainer.setToolbarElevation( 0 );
                        int colorPrimary = getResources().getColor( R.color.colorPrimary );
                        hostContainer.getToolbar().setBackgroundColor( colorPrimary );
                    }
                }

                tabLayout.setLayoutParams( params );
            }
        };

        Log.e(TAG,"Home fragment- onCreate comlpeted");
        // The first tab title becomes the analytics current tab until goToTab changes it.
        BaseAnalyticsHelper.setCurrentTab(tabTitles.get(0));
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_home, container, false);
        Log.e(TAG,"Home fragment- onCreateView");

        appBar = (AppBarLayout) view.findViewById(R.id.appbar);

        // A new adapter is made for each view, bound to the child fragment manager so pages live
        // inside this fragment.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());

        // Get the remembered tab page index
        if ( getArguments() != null ){
            currentTabIndex = getArguments().getInt( TAB_INDEX_KEY, 0 );
            homeViewModel.setTabIndex(currentTabIndex);
        }

        appStartViewModel = new ViewModelProvider(requireActivity(),storeOwner).get(AppStartViewModel.class);

        // Nothing below the app bar is wired until a successful config response arrives. Observers
        // are removed before being added again, so repeated responses do not stack duplicate
        // callbacks. A store id change rebuilds the views, and account changes only refresh the
        // EPDS mark.
        appStartViewModel.getConfigResponse().observe(getViewLifecycleOwner(), response -> {
            if (response != null) {
                Log.e(TAG, "getClientConfig got result ");
                if (response.isSuccessful()) {
                    Log.e(TAG, "getClientConfig success ");
                    accountsViewModel = new ViewModelProvider(getActivity(),storeOwner).get(AccountsViewModel.class);
                    accountsViewModel.getStoreIdLiveData().removeObservers(getViewLifecycleOwner());
                    accountsViewModel.getStoreIdLiveData().observe(getViewLifecycleOwner(),accuntStoreChanged ->{
                        Log.e(ExclusiveTabsFragment.class.getSimpleName(), "isAccountStoreChanged - "+accuntStoreChanged);
                        initViews(view);
                    });
                    initViews(view);
                    accountsViewModel.getAccountsLiveData().removeObservers(getViewLifecycleOwner());
                    accountsViewModel.getAccountsLiveData().observe(getViewLifecycleOwner(), accounts -> updateEpdsBadge());
                }
            }
        });

        IntentFilter layoutFilter = new IntentFilter(ExclusiveTabsFragment.ACTION_REFRESH_TABS);
        // Paired with the unregister call in onDestroyView.
        getActivity().registerReceiver(layoutReceiver, layoutFilter);

        observeEpdsTooltip(view);

        return view;
    }

    /**
     * Order matters: the adapter is set before refreshTabs, which may set it again after adding or
     * removing EPDS; tabs are bound to the pager before their scroll flags are saved and before
     * setupTabs styles them. It may run more than once for one view.
     */
    public void initViews(View view) {
        coordinatedContent = view.findViewById(R.id.coordinated_content);
        viewPager = (ViewPager) view.findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);

        refreshTabs();
        viewPager.setCurrentItem(currentTabIndex);

        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager, false);

        // Saved as the flags that collapsible pages restore in onPageSelected and in the layout
        // receiver.
        appBarScrollFlags = ((AppBarLayout.LayoutParams) tabLayout.getLayoutParams()).getScrollFlags();

        toolTipLayout = (ToolTipLayout) view.findViewById(R.id.tooltip);

        showForYouTooltip();

        homeViewModel.getTabIndex().removeObservers(getViewLifecycleOwner());
        // Tab index changes in the shared view model, including the ones onPageSelected writes,
        // are fed back through goToTab.
        homeViewModel.getTabIndex().observe(getViewLifecycleOwner(), item -> {
            goToTab(item);
        });

        setupTabs();
        if (!scrollListenersAdded) {
            scrollListenersAdded = true;
            setupScrollListeners();
        }
    }

    /**
     * check epds flag status and listen to the status
     * if flag is on then show epds  balloon TOP TIP
     */
    public void observeEpdsTooltip(View view){
        try {
            NavBackStackEntry navBackStackEntry = Navigation.findNavController(requireActivity(), R.id.fragments_host).getBackStackEntry(R.id.homeFragment);
            navBackStackEntry.getSavedStateHandle();
            if (navBackStackEntry.getSavedStateHandle().contains("epdsToolTipNotifyKey")) {
                // Drop a value left from an earlier display so the tooltip is not shown again
                navBackStackEntry.getSavedStateHandle().remove("epdsToolTipNotifyKey");
            }

            navBackStackEntry.getSavedStateHandle().<Boolean>getLiveData("epdsToolTipNotifyKey").observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean epdsInitStatus) {
                    Logger.debug(TAG,"epds tooltip display - " + epdsInitStatus);
                    // A true value shows the balloon and records that it has been displayed; false
                    // does nothing.
                    if (epdsInitStatus) {
                        //show the tool tip balloon dialog on Epds TopTip
                        showEpdsBalloon();
                        Prefs.putBoolean("epds_tool_tip_displayed", true);
                    }
                }
            });
            Logger.debug(TAG, "epds tooltip observer set ");
        } catch (IllegalArgumentException illegalArgumentException) {
            Logger.debug(TAG, "home fragment not found in nav controller - " + illegalArgumentException.getMessage());
        }
    }

    public void removePageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(listener);
        }
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(listener);
        }
    }

    public void expandAppBar2() {
        appBar.setExpanded(true);
    }

    /**
     * Valid indexes are 0 to getTabCount() - 1; anything else, including any index while the tab
     * layout does not exist, is logged as an unexpected state instead of moving the pager.
     */
    public void goToTab(int tabIndex) {
        if ( tabIndex < getTabCount() && tabIndex >= 0 && viewPager != null ) {
            BaseAnalyticsHelper.setCurrentTab(tabTitles.get(tabIndex));
            viewPager.setCurrentItem(tabIndex, true);
        } else {
            String logString = "Invalid tab index: tabIndex=" + tabIndex + ", tabCount=" + getTabCount();
            Logger.logException(TAG, new UnexpectedStateLoggingException(logString));
        }
    }

    /**
     * Counts tabs in the TabLayout rather than the lists, so it is 0 until initViews has run.
     */
    public int getTabCount(){

        if(tabLayout==null){
            return 0;
        }

        return tabLayout.getTabCount();
    }

    /**
     * Titles are matched case-insensitively with the requested id. The request is cleared only on
     * a match, so one that matches no tab stays pending; before initViews it does nothing.
     */
    public void selectRequestedTab() {
        String requestedTabId = hostContainer.getRequestedHomeTab();
        if ( requestedTabId != null && tabLayout != null ) {
            // Try to find tab with that name
            int tabCount = tabLayout.getTabCount();
            for ( int i = 0; i < tabCount; i++ ) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                CharSequence title = tab.getText();
                if ( title.toString().equalsIgnoreCase(requestedTabId) ) {
                    viewPager.setCurrentItem(i, true);
                    hostContainer.resetRequestedHomeTab();
                    break;
                }
            }
        }
    }

    /*
     * notify tabs to Epds when we have flag ON
     */
    public void refreshTabs()
    {
        // Reads the EPDS flag from the config store each time, so it must be called again after
        // the config changes.
        if(ConfigStore.getInstance().getBoolean("is_epds_enabled",false))
        {
            // The EPDS tab is appended only once, as the last entry, when the flag is on.
            if(!tabFragmentClasses.contains(EpdsFragment.class))
            {
                tabTitles.add(ECommApp.getInstance().getString(R.string.epds_tab));
                tabFragmentClasses.add(EpdsFragment.class);
                trackingNames.add("Epds");
                trackingKeys.add("EPDS");
                if (viewPager != null && pagerAdapter != null) {
                    viewPager.setAdapter(pagerAdapter);
                }
            }
        }
        else
            {
            // Removing the EPDS entry shifts nothing before it, since it sits at the end. Example:
            // with For You present it is at index 4, so a current index of 4 falls back to the
            // argument index, or 0.
            int epdsIndex = tabFragmentClasses.indexOf(EpdsFragment.class);
            if (epdsIndex >= 0)
            {
                tabTitles.remove(epdsIndex);
                tabFragmentClasses.remove(epdsIndex);
                trackingNames.remove(epdsIndex);
                trackingKeys.remove(epdsIndex);

                if (viewPager != null && pagerAdapter != null) {
                    viewPager.setAdapter(pagerAdapter);
                }

                // If the removed EPDS tab was selected, the selection falls back to the tab index
                // from the arguments, or 0.
                if(currentTabIndex == epdsIndex)
                {
                    currentTabIndex = getArguments().getInt( TAB_INDEX_KEY, 0 );
                    homeViewModel.setTabIndex(currentTabIndex);
                }
            }
        }
        if (pagerAdapter != null) pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Relies on setupTabs having given the EPDS tab its custom view, and on the EPDS class being
     * in the tab lists.
     */
    public void showEpdsBalloon() {

        // The EPDS tab is looked up by its position in the tab lists.
        View view = tabLayout.getTabAt(tabFragmentClasses.indexOf(EpdsFragment.class)).getCustomView();

        {
            // The balloon is tied to the view lifecycle owner and closes on a click anywhere on
            // it.
            Balloon.Builder builder = new Balloon.Builder(requireContext());
            builder.setLayout( R.layout.epds_tool_tip_layout);
            builder.setOverlayColorResource( R.color.epds_hint_overlay_color );
            builder.setIsVisibleOverlay(true);
            builder.setIsVisibleArrow(false);
            builder.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent_0));
            builder.setOverlayShape( com.skydoves.balloon.overlay.BalloonOverlayRect.INSTANCE );
            builder.setLifecycleOwner( getViewLifecycleOwner() );

            Balloon balloon = builder.build();
            balloon.showAlignBottom(view);
            balloon.setOnBalloonClickListener(new com.skydoves.balloon.OnBalloonClickListener() {
                @Override
                public void onBalloonClick(View v) {
                    balloon.dismiss();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clears the host toolbar title while the home tabs are showing.
        BasePanelHost hostContainer = this.hostContainer;
        if (hostContainer != null) {
            hostContainer.setToolbarTitle(null);
        }

        // A pending index of -1 means none is waiting; after use it is reset so the jump happens
        // once.
        if(pendingTabIndex != -1) {
            goToTab(pendingTabIndex);
            pendingTabIndex = -1;
        }

        showForYouTooltip();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so that the next view built by initViews registers its own scroll listeners.
        scrollListenersAdded = false;
        if ( layoutReceiver != null ){
            getActivity().unregisterReceiver(layoutReceiver);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG,"Home fragment- onDestroy");
        // Paired with the registration in onCreate.
        ConfigStore.unregisterObserver( tabsObserver );
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Makes sure the host toolbar is shown whenever the home view is created.
        if ( isAdded() ) {
            ViewGroup toolBar = hostContainer.getToolbar();
            if ( toolBar != null ) toolBar.setVisibility( View.VISIBLE );
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Retries any home tab requested through the host container each time the fragment starts.
        selectRequestedTab();
    }

    public interface AppBarExpander {
        void expandAppBar();
    }

    /**
     * Scroll flags read from the tab layout in initViews and restored on collapsible pages.
     */
    private int appBarScrollFlags = 0;
    private int pendingTabIndex = -1;
    /**
     * Guards setupScrollListeners so it runs once per view; cleared in onDestroyView.
     */
    private boolean scrollListenersAdded = false;

}
