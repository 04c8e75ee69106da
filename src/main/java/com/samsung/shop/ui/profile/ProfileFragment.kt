/*
 * A tabbed profile screen builds one tab per entry of the "profile_menu_config" JSON array in
 * ConfigStore and opens that entry's page in a child navigation host, as a web overlay or as the
 * referral screen. Tab selection drives navigation and analytics: onTabSelected matches the tab
 * text against the config entries and calls openWebOverlay or openDefaultPage, which both go
 * through navigateTo. A menu item can be requested before the view exists through the companion's
 * pendingMenuItem, or later through the parent back stack entry's SavedStateHandle, and
 * onCreateView applies both. Previous/next arrows appear only when the measured tab widths exceed
 * the screen width.
 */
package com.samsung.shop.ui.profile

import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.samsung.ecomm.ECommApp
import com.samsung.ecomm.MainActivity
import com.samsung.ecomm.databinding.FragmentProfileBinding
import com.samsung.ecomm.fragment.BaseFragment
import com.samsung.ecomm.fragment.ECommWebViewFragment
import com.samsung.ecomm.fragment.ReferralFragment
import com.samsung.ecomm.fragment.dialog.WebViewOverlayDialog
import com.samsung.ecomm.global.`in`.R
import com.samsung.ecomm.util.NavDestinationChecker
import com.samsung.ecomm.widget.BottomNavigationViewWithIndicator
import com.samsung.shop.utilities.AccountStateHelper
import com.samsung.shop.utilities.SyncOpertaionState
import com.samsung.shop.viewmodels.AccountsViewModel
import com.samsung.shop.viewmodels.factory.ViewModelFactory
import com.sec.android.milksdk.core.net.startclient.model.StartClient
import com.sec.android.milksdk.core.util.AppUtils
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONObject
import com.sec.android.milksdk.core.util.ConfigStore
import core.common.navigation.menu.MenuItem2 as MenuItem
import shared.shop.profile.menu.FeatureFlags

/**
 * The inflated view is cached in rootView, so the setup inside onCreateView runs only once per
 * fragment instance.
 */
class ProfileFragment : BaseFragment() {
    /**
     * Controller of the child NavHostFragment inside the layout, not the activity's; all profile
     * pages are navigated here.
     */
    lateinit var navController: NavController
    /**
     * Set to false only while navigateTo pops back to the overview, so the destination listener
     * does not reselect the first tab during that pop.
     */
    private var overviewVisible = true
    /**
     * Set by the layout listener in attachTabListeners when the tab strip is wider than the
     * screen; read by updateArrowVisibility.
     */
    private var overflowing = false
    /**
     * When true, openWebOverlay adds the mobile-number check flag to the overlay arguments.
     */
    private var mobileNoLinked = false

    private lateinit var binding: FragmentProfileBinding

    @Inject
    lateinit var providerFactory: ViewModelFactory

    /**
     * Tab titles in config order; the list index equals the tab position, which selectMenuItem
     * relies on.
     */
    lateinit var menuTitles: MutableList<String>

    /**
     * Controller of the activity's fragments_host; its current back stack entry carries the
     * SavedStateHandle values observed in onCreateView.
     */
    lateinit var parentNavController: NavController

    /**
     * Besides returning the title, this marks profileFlag, as several other entry points here also
     * do.
     */
    override fun getTitle(): String {
            profileFlag = "yes"
            return getString(R.string.my_page)
        }

    private var rootView: View? = null

    /**
     * Navigates on the child controller directly, without the pop done by navigateTo, so the
     * overlay stacks on the current profile page.
     */
    fun openCartOverlay() {
        val cartKey = AppUtils.getBaseUrl() + AppUtils.getCartPath()
        val bundle = Bundle()
        bundle.putString(WebViewOverlayDialog.originKey, "profile")
        bundle.putString(ECommWebViewFragment.URL_KEY, cartKey)
        bundle.putBoolean(ECommWebViewFragment.IS_OVERLAY_KEY, true)
        bundle.putString(
            "placeHolderTitleUntilWebViewLoadsKey",
            getString(R.string.profile_menu_item_cart)
        )
        navController.navigate(R.id.webViewOverlayDialog, bundle)
    }

    private val referralAdvantageKey = "referral_advantage"

    companion object {

        @JvmField
        val Tag: String = ProfileFragment::class.java.simpleName

        /**
         * Held in the companion, so it is shared by all instances and survives until the next
         * setPendingMenuItem call; onTabSelected also overwrites it with the selected tab's text.
         */
        private var pendingMenuItem: String? = null

        /**
         * The title is stored statically rather than in the fragment's arguments; onCreateView
         * reads it when the view is built.
         */
        @JvmStatic
        fun newInstance(passedMenuTitle: String?): ProfileFragment {
            val myFragment = ProfileFragment()
            setPendingMenuItem(passedMenuTitle)
            return myFragment
        }

        private val overViewMenuItemKey = "profileOverViewMenuItem"
        fun setPendingMenuItem(passedMenuTitle: String?) {
            pendingMenuItem = passedMenuTitle
        }

        /**
         * Set to "yes" on title lookup, view creation, tab selection and referral navigation;
         * nothing here resets it.
         */
        lateinit var profileFlag: String

        /**
         * Looks up a GNB menu entry by id, ignoring case; returns null when the config is absent,
         * has no match, or fails to parse.
         */
        fun findGnbMenuItem(menuId: String): MenuItem? {
            if (ConfigStore.getInstance()["gnb_menu_config"] != null) {
                try {
                    // The stored JSONObject is turned back into a string so Gson can map it onto
                    // GnbMenuConfig.
                    val gnbMenuConfig: StartClient.GnbMenuConfig = Gson().fromJson(
                        (ConfigStore.getInstance()["gnb_menu_config"] as JSONObject).toString(),
                        StartClient.GnbMenuConfig::class.java
                    )
                    for (mnu in gnbMenuConfig.menuItems) {
                        if (mnu.id.equals(menuId, ignoreCase = true)) {
                            // Only id, display name, action and image URL are copied; the third
                            // argument is fixed at 0 and the last at null.
                            return MenuItem(
                                mnu.id,
                                mnu.displayName,
                                0,
                                mnu.action,
                                mnu.imageUrl,
                                null
                            )
                        }
                    }
                } catch (exe: Exception) {
                    Log.d("ProfileFragment", "GNB_MENU_CONFIG -  " + exe.message)
                }
            }
            // Reached after a logged exception as well as when no entry matches.
            return null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dependency injection must run before onCreateView, which uses providerFactory.
        ECommApp.getAppComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // On a later call the cached view is returned after being detached from its old parent,
        // since a view cannot be added to two parents.
        if (rootView == null) {
            val accountsViewModel =
                ViewModelProvider(requireActivity(), providerFactory)[AccountsViewModel::class.java]
            setViewModel(accountsViewModel)

            binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false)
            // Tabs are built before the selection listener below is attached, so the automatic
            // selection of the first added tab opens no page.
            populateTabs()

            // Set up navigation and other components
            val navHostFragment =
                childFragmentManager.findFragmentById(R.id.profileTabFragmentContainer)
                        as NavHostFragment
            navController = navHostFragment.navController
            // Whenever the child host lands back on the overview destination, for example after
            // Back, the first tab is selected again, unless navigateTo has cleared overviewVisible
            // for its own pop.
            navController.addOnDestinationChangedListener { _, _, _ ->
                if (overviewVisible && NavDestinationChecker.isDestination(
                        R.id.profileOverViewFragment,
                        navController
                    )
                )
                    binding.tabLayout.getTabAt(0)?.apply {
                        this.select()
                    }
            }

            // Requires the activity layout to contain fragments_host; findNavController throws
            // otherwise.
            parentNavController = Navigation.findNavController(requireActivity(), R.id.fragments_host)

            // Handles every tab selection, whether from a user tap, the arrows, selectMenuItem or
            // the pending-item code below.
            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    val selectedText: CharSequence? = tab?.text
                    profileFlag = "yes"
                    var MP_PageSource = HashMap<String, Any>()
                    MP_PageSource.put(
                        "MP_PageSource",
                        BottomNavigationViewWithIndicator.getPageSource()
                    )
                    // Stores the tab text as the pending item, so a later recreation of the view
                    // reopens the same tab.
                    setPendingMenuItem(selectedText.toString())
                    if (ConfigStore.getInstance()["profile_menu_config"] != null) {
                        try {
                            val profileMenuItems =
                                ConfigStore.getInstance()["profile_menu_config"] as JSONArray
                            // Not reset per entry, so for an entry whose id matches none of the
                            // flags it keeps the event chosen for an earlier entry. For example,
                            // with entries [wishlist, other], "other" is logged as
                            // MP_ClickWishlist.
                            var trackEvent: String = ""
                            for (i in 0..profileMenuItems.length() - 1) {
                                val menuEntry = profileMenuItems.getJSONObject(i)
                                if (menuEntry.getString("id") == FeatureFlags.MY_PROFILE_MANAGE_ADDRESS) {
                                    trackEvent = "MP_ClickAddress"
                                } else if (menuEntry.getString("id") ==
                                    FeatureFlags.MY_PROFILE_SC_CLUB
                                ) {
                                    trackEvent = "MP_ClickSCLub"
                                } else if (menuEntry.getString("id") ==
                                    FeatureFlags.MY_PROFILE_TRACK_ORDERS
                                ) {
                                    trackEvent = "MP_ClickTrackOrder"
                                } else if (menuEntry.getString("id") ==
                                    FeatureFlags.MY_PROFILE_WISHLIST
                                ) {
                                    trackEvent = "MP_ClickWishlist"
                                } else if (menuEntry.getString("id") ==
                                    FeatureFlags.MY_PROFILE_VOUCHERS
                                    ||
                                    menuEntry.getString("id") ==
                                    FeatureFlags.MY_PROFILE_MILESIGN_WALLET_CASHBACK
                                ) {
                                    trackEvent = "MP_ClickVouchers"
                                } else if (menuEntry.getString("id") ==
                                    FeatureFlags.MY_PROFILE_RECENTLY_VIEWED
                                ) {
                                    trackEvent = "MP_ClickProducts"
                                } else if (menuEntry.getString("id") ==
                                    FeatureFlags.MY_PROFILE_REQUESTED_REPAIRS
                                ) {
                                    trackEvent = "MP_ClickTrackRepair"
                                } else if (menuEntry.getString("id") ==
                                    FeatureFlags.MY_PROFILE_REFER_A_FRIEND
                                ) {
                                    trackEvent = "MP_ClickReferrals"
                                }
                                // Only the refer-a-friend entry yields its display name; every
                                // other entry yields an empty title.
                                val referalTitle: String =
                                    if (menuEntry.getString("id").equals(
                                            FeatureFlags.MY_PROFILE_REFER_A_FRIEND, true
                                        )
                                    ) menuEntry.getString("display_name") else ""
                                // The referral entry opens the referral screen instead of its
                                // configured action; this branch has no break, so the loop
                                // continues over the remaining entries.
                                if (selectedText.toString()
                                        .equals(referalTitle, true)
                                ) {
                                    openDefaultPage()
                                    BaseAnalyticsHelper.getInstance().logEventWithParams(trackEvent, MP_PageSource)
                                } else if (
                                selectedText.toString() ==
                                menuEntry.getString("display_name")
                                ) {
                                    openWebOverlay(
                                        urlKey = menuEntry.getString("action"),
                                        titleKey = menuEntry.getString("display_name")
                                    )
                                    BaseAnalyticsHelper.getInstance().logEventWithParams(trackEvent, MP_PageSource)
                                    // Stops at the first entry whose display name equals the tab
                                    // text exactly, so duplicate names open only the first.
                                    break
                                }
                            }
                        } catch (exe: Exception) {
                            Log.d("ProfileFragment", "GNB_MENU_CONFIG -  " + exe.message)
                        }
                    }
                    // Arrow visibility depends on the new selected position.
                    updateArrowVisibility()
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })


            rootView = binding.root;
        } else {
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
        }
        // Values left in the parent entry's SavedStateHandle from an earlier visit are removed
        // first. Without this, the LiveData observers below would immediately receive the old
        // value and repeat its action.
        val overView = parentNavController.currentBackStackEntry
        overView?.savedStateHandle?.apply {
            if (contains(overViewMenuItemKey))
                remove<String>(overViewMenuItemKey)
            if (contains(MainActivity.accountSyncStateKey))
                remove<String>(MainActivity.accountSyncStateKey)
        }

        // Another screen can request a profile menu item by setting this key on the parent back
        // stack entry; each non-null value is passed to selectMenuItem.
        parentNavController.currentBackStackEntry?.savedStateHandle?.getLiveData<String?>(
            overViewMenuItemKey
        )?.observe(viewLifecycleOwner) {
            if (it != null) {
                selectMenuItem(it)
            }
        }

        // Any value other than STARTED is treated as completion and rebuilds the tabs, so menu
        // changes after an account sync appear.
        parentNavController.currentBackStackEntry?.savedStateHandle?.getLiveData<String?>(
            MainActivity.accountSyncStateKey
        )?.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it == SyncOpertaionState.STARTED.state) {
                    Log.d(Tag,
                        " Account sync started ")
                } else {
                    Log.d(Tag,
                        " Account sync completed ")
                    populateTabs()
                }
            }
        }


        setHasOptionsMenu(true)
        // Handles a menu title given through newInstance or setPendingMenuItem before the view was
        // created.
        val passedMenuTitle = pendingMenuItem
        if (!passedMenuTitle.isNullOrEmpty() &&
            ConfigStore.getInstance()["profile_menu_config"] != null
        ) {
            try {
                val profileMenuItems =
                    ConfigStore.getInstance()["profile_menu_config"] as JSONArray
                // An entry matches by exact display name or by id ignoring case. The loop index is
                // used as the tab position because populateTabs added one tab per entry in the
                // same order.
                loop@ for (i in 0..profileMenuItems.length() - 1) {
                    var menuEntry = profileMenuItems.getJSONObject(i)
                    if (pendingMenuItem == menuEntry.getString("display_name")
                        ||
                        pendingMenuItem.equals(menuEntry.getString("id"), true)
                    ) {
                        // getTabAt returns null for a position outside the tab range, and the
                        // select below then does nothing.
                        var currentTab = binding.tabLayout.getTabAt(i)
                        binding.tabLayout.selectTab(currentTab)
                        // The tab is selected again 100 ms later on the main thread's Handler.
                        Handler().postDelayed({
                            currentTab?.select()
                        }, 100)
                        val referalTitle: String = if (menuEntry.getString("id").equals(
                                FeatureFlags.MY_PROFILE_REFER_A_FRIEND, true
                            )
                        ) menuEntry.getString("display_name") else ""

                        // Selecting the tab above stores its title as the pending menu item
                        if (pendingMenuItem.equals(referalTitle, true))
                            openDefaultPage()
                        else
                            openWebOverlay(
                                urlKey = menuEntry.getString("action"),
                                titleKey = menuEntry.getString("display_name")

                            )

                        // Only the first matching entry is handled.
                        updateArrowVisibility()
                        break@loop
                    }
                }

            } catch (exe: Exception) {
                Log.d("ProfileFragment2", "PROFILE_MENU_CONFIG -  " + exe.message)
            }
        }
        profileFlag = "yes"
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    fun setViewModel(accountsViewModel: AccountsViewModel) {}

    fun openWebOverlay(urlKey: String, titleKey: String) {
        var webUrl = urlKey.substring(urlKey.indexOf("#url=") + 5)
        val bundle = Bundle()

        bundle.putString(WebViewOverlayDialog.originKey, "profile")
        bundle.putString(ECommWebViewFragment.URL_KEY, webUrl)
        bundle.putBoolean(ECommWebViewFragment.IS_OVERLAY_KEY, true)
        bundle.putBoolean("AvoidMakingHeaderInvisibleKey", true)
        bundle.putBoolean("skipTitleUpdateKey", true)
        bundle.putString("placeHolderTitleUntilWebViewLoadsKey", titleKey)

        // The other keys are always set; this one is added only while mobileNoLinked is true.
        if (mobileNoLinked) {
            bundle.putBoolean(
                "CheckAccountHasMobileNoLinkedKey",
                true
            )
        }
        // Goes through navigateTo, so any profile page already open is popped first and overlays
        // do not pile up.
        navigateTo(
            R.id.webViewOverlayDialog,
            bundle
        )
    }

    /**
     * Shows the referral page: the in-app referrals screen when the active account has referral
     * enabled or is a member, otherwise a web overlay of the referral path.
     */
    fun openDefaultPage() {

        profileFlag = "yes"
        if (AccountStateHelper.ActiveAccountHolder.isReferralEnabled() ||
            AccountStateHelper.ActiveAccountHolder.isReferralMember()
        ) {
            val bundle = Bundle()
            bundle.putString(ReferralFragment.SOURCE_KEY, "profile")
            navigateTo(R.id.nav_my_referrals, bundle)
        } else {
            // The placeholder title comes from the GNB menu entry "referral_advantage"; if that
            // entry is missing, the title stored in the bundle is null.
            var webUrl = AppUtils.getBaseUrl() + AppUtils.getReferralPath()
            var titleKey = findGnbMenuItem(referralAdvantageKey)?.title
            val bundle = Bundle()
            bundle.putString(WebViewOverlayDialog.originKey, "profile")
            bundle.putString(ECommWebViewFragment.URL_KEY, webUrl)
            bundle.putBoolean(ECommWebViewFragment.IS_OVERLAY_KEY, true)
            bundle.putBoolean("AvoidMakingHeaderInvisibleKey", true)
            bundle.putBoolean("skipTitleUpdateKey", true)
            bundle.putString(
                "placeHolderTitleUntilWebViewLoadsKey",
                titleKey
            )
            navigateTo(
                R.id.webViewOverlayDialog,
                bundle
            )
        }
    }

    /**
     * Keeps at most one profile page above the overview in the child back stack: any current page
     * is popped before the new one is pushed.
     */
    fun navigateTo(fragmentId: Int, bundle: Bundle) {
        // A single popBackStack is enough only while each page sits directly on top of the
        // overview, which this method maintains.
        if (!NavDestinationChecker.isDestination(R.id.profileOverViewFragment, navController)) {
            overviewVisible = false
            navController.popBackStack()
        }
        // Restored before navigating, so a later return to the overview selects the first tab
        // again.
        overviewVisible = true
        navController.navigate(fragmentId, bundle)
    }


    /**
     * The cart title opens the cart overlay. Any other title selects its tab, and navigation then
     * follows from onTabSelected.
     */
    fun selectMenuItem(menuItem: String) {
        if (menuItem == this.getActivity()?.getString(R.string.profile_menu_item_cart)) {
            openCartOverlay()
        } else {
            // indexOf returns -1 for an unknown title; getTabAt(-1) is null, so nothing is
            // selected.
            val position = menuTitles.indexOf(menuItem)
            binding.tabLayout.getTabAt(position)?.select()
        }
    }

    /**
     * Sets up overflow detection and the arrow buttons.
     */
    fun attachTabListeners() {

        binding.tabLayout.addOnLayoutChangeListener()
        { _, _, _, _, _, _, _, _, _ ->
            var totalWidth = 0
            var maxWidth = 0

            // On every layout change, the widths of all tab views are summed and compared with the
            // screen width.
            val tabCount = binding.tabLayout.tabCount
            for (i in 0..tabCount - 1) {
                // The tab views are children of the tab layout's first child.
                val button =
                    (binding.tabLayout.getChildAt(0) as ViewGroup).getChildAt(
                        i
                    )!!
                val currentWidth = button.width
                totalWidth += currentWidth
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    maxWidth = maxOf(maxWidth, currentWidth)
                }
            }

            // Compared against the full display width, not the tab layout's own width.
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels

            android.util.Log.e(
                Tag, "totalWidth->" + totalWidth + "  "
            )
            // Example: four tabs of 300 px give 1200 px, which exceeds a 1080 px screen, so the
            // arrows are shown.
            overflowing = (totalWidth > screenWidth)
            updateArrowVisibility()
        }

        // Moves the selection one tab left, which fires onTabSelected and opens that tab's page;
        // at position 0 it does nothing.
        binding.previousArrow.setOnClickListener {
            val selectedPosition = binding.tabLayout.selectedTabPosition
            if (selectedPosition > 0) {
                val previousTab = binding.tabLayout.getTabAt(selectedPosition - 1)
                binding.tabLayout.selectTab(previousTab)
            }
            updateArrowVisibility()
        }

        // Moves the selection one tab right; at the last position it does nothing.
        binding.nextArrow.setOnClickListener {
            val selectedPosition = binding.tabLayout.selectedTabPosition
            if (selectedPosition < binding.tabLayout.tabCount - 1) {
                val nextTab = binding.tabLayout.getTabAt(selectedPosition + 1)
                binding.tabLayout.selectTab(nextTab)
            }
            updateArrowVisibility()
        }
    }

    /**
     * Hides the arrow pointing past either end of the tabs, and both arrows when the tabs fit on
     * screen.
     */
    private fun updateArrowVisibility() {
        if (overflowing) {
            val selectedPosition = binding.tabLayout.selectedTabPosition
            // The first branch is checked first, so with a single tab the previous arrow is hidden
            // and the next arrow shown. A selected position of -1 falls through to else and shows
            // both arrows.
            when (selectedPosition) {
                0 -> {
                    binding.previousArrow.visibility = View.GONE
                    binding.nextArrow.visibility = View.VISIBLE
                }

                // Example: with 5 tabs and position 4 selected, only the previous arrow is shown.
                binding.tabLayout.tabCount - 1 -> {
                    binding.previousArrow.visibility = View.VISIBLE
                    binding.nextArrow.visibility = View.GONE
                }

                else -> {
                    binding.previousArrow.visibility = View.VISIBLE
                    binding.nextArrow.visibility = View.VISIBLE
                }
            }
        } else {
            // Runs on every call while not overflowing, so the arrows set visible in populateTabs
            // stay hidden once the layout listener finds the tabs fit.
            binding.previousArrow.visibility = View.GONE
            binding.nextArrow.visibility = View.GONE
        }
    }

    /**
     * Rebuilds the tabs and menuTitles from the current "profile_menu_config"; it runs on view
     * creation and after each completed account sync.
     */
    private fun populateTabs() {
        // Removing the old tabs first keeps tab positions aligned with config indexes.
        binding.tabLayout.removeAllTabs()
        // A fresh list is assigned even when the config is absent, so the screen then shows no
        // tabs.
        menuTitles = mutableListOf<String>()
        if (ConfigStore.getInstance()["profile_menu_config"] != null) {
            try {
                val profileMenuItems =
                    ConfigStore.getInstance()["profile_menu_config"] as JSONArray
                for (i in 0..profileMenuItems.length() - 1) {
                    val menuEntry = profileMenuItems.getJSONObject(i)
                    menuTitles.add(menuEntry.getString("display_name"))
                }
            } catch (exe: Exception) {
                Log.d("ProfileFragment3", "PROFILE_MENU_CONFIG -  " + exe.message)
            }
        }

        // If parsing fails partway, the titles read before the failure are still turned into tabs.
        for (menuTitle in menuTitles) {
            binding.tabLayout.run {
                addTab(newTab().apply {
                    text = menuTitle
                })
            }
        }
        binding.tabLayout.invalidate();
        // Both arrows start visible until the next layout pass measures the tabs and
        // updateArrowVisibility corrects them.
        binding.previousArrow.visibility = View.VISIBLE
        binding.nextArrow.visibility = View.VISIBLE
        // Each call attaches the layout and click listeners to the rebuilt tabs.
        attachTabListeners()
    }

}
