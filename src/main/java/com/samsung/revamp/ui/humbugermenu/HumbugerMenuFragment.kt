/*
 * Builds a navigation menu screen with a category grid at the top and an expandable list of menu
 * groups below it, both filled when the view is created. The expandable list comes from a menu
 * configuration parsed from remote config into a header-to-children map, with icons downloaded in
 * the background. Clicks on groups and children go to static handlers in the companion object,
 * which receive the fragment, the map and the ordered header list. These handlers log an analytics
 * event, then either follow the item's action as a deep link or route by the item id to profile,
 * coupon, referral, finance or support screens. Navigation goes through the fragment's
 * NavController and is skipped when the target is already the current destination.
 */
package com.samsung.revamp.ui.humbugermenu

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.samsung.ecomm.ECommApp
import com.samsung.ecomm.MainActivity
import com.samsung.ecomm.fragment.BaseFragment2
import com.samsung.ecomm.fragment.ECommWebViewFragment
import com.samsung.ecomm.fragment.ReferralFragment
import com.samsung.ecomm.fragment.dialog.WebViewOverlayDialog
import com.samsung.ecomm.global.`in`.R
import com.samsung.ecomm.widget.BottomNavigationViewWithIndicator
import com.samsung.revamp.viewmodels.CommonViewModel
import com.samsung.shop.adapters.NewNavigationExpandableAdapter
import com.samsung.shop.ui.profile.ProfileFragment
import com.samsung.shop.utilities.AccountStateHelper
import com.samsung.shop.viewmodels.AccountsViewModel
import com.samsung.shop.viewmodels.factory.ViewModelFactory
import com.sec.android.milksdk.core.net.startclient.model.StartClient
import com.sec.android.milksdk.core.util.AndroidUtils
import com.sec.android.milksdk.core.util.RemoteConfigUtil
import com.squareup.picasso.Picasso
import com.sec.android.milksdk.core.util.ConfigStore
import core.ui.ecomm.adapters.CategoryAdapter
import shared.shop.profile.menu.FeatureFlags
import core.ui.ecomm.common.ScrollToTop
import core.common.navigation.menu.MenuItem2
import org.json.JSONArray
import javax.inject.Inject

class HumbugerMenuFragment : BaseFragment2(), ScrollToTop {
    /**
     * Filled by the app component in onAttach, so it must be set before onCreate builds the view
     * models from it.
     */
    @Inject
    lateinit var providerFactory: ViewModelFactory
    /**
     * Scoped to this fragment, and read by setupCategoryRecycler for the category cursor.
     */
    lateinit var commonViewModel: CommonViewModel
    private var accountsViewModel: AccountsViewModel? = null
    private lateinit var nestedScroll: NestedScrollView
    private lateinit var categoryRecyclerView: RecyclerView
    private lateinit var categoryAdapter: CategoryAdapter
    /**
     * Assigned only in onCreateView when remote config returns a menu config, and read only
     * through setupEvMenu and buildNavigationItemMap, which run only in that same case.
     */
    private lateinit var gnbMenuConfig: StartClient.GnbMenuConfig

    /**
     * Receives its adapter and click listeners from setupEvMenu, and is read again by
     * updateEpdsMarker to toggle the marker.
     */
    private lateinit var evMenu: ExpandableListView

    /**
     * Downloads the image at an item's imageUrl and stores it on that same MenuItem2, so whatever
     * already holds the item (the adapter's map) sees the drawable once it arrives.
     */
    private inner class IconLoader(private val navigationItem: MenuItem2) {

        fun getNavigationItem(): MenuItem2 = navigationItem

        fun loadIcon() {
            // Picasso's get() blocks until the image is loaded, so the load runs on its own thread
            // instead of the main thread.
            val loadIconRunnable = object : Thread() {
                override fun run() {
                    try {
                        val srcBitmap = Picasso.get().load(navigationItem.imageUrl).get()
                        // A null or zero-byte bitmap leaves iconDrawable unchanged, so the item
                        // keeps whatever icon it already has.
                        if (srcBitmap != null && srcBitmap.byteCount > 0) {
                            val result = BitmapDrawable(
                                requireActivity().resources,
                                srcBitmap
                            )
                            // Assigned from the background thread once the download ends, so it
                            // can arrive after the list has already been drawn.
                            navigationItem.iconDrawable = result
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            loadIconRunnable.start()
        }
    }

    companion object {
        /**
         * Static, so the value is shared by every instance of this fragment and outlives any one
         * of them; onGroupClick keeps it up to date.
         */
        private var selectedTitle: String = ""

        fun getSelectedMenuTitle(): String {
            return selectedTitle
        }

        fun setSelectedMenuTitle(title: String) {
            selectedTitle = title
        }

        /** The title of the profile menu entry with this key (the profile screen's tab), as the start-client config names it. */
        @JvmStatic
        fun getProfileMenuTitle(key: String): String? {
            // The config entry is a JSON array of objects with "id" and "display_name" fields;
            // without that entry the result is null.
            if(ConfigStore.getInstance().getObject("profile_menu_config") != null) {
                try {
                    val profileStore = ConfigStore.getInstance().getObject("profile_menu_config")
                    // A stored object that is not a JSONArray throws here and ends in the catch
                    // below, giving null.
                    val profile = profileStore as JSONArray
                    for (index in 0 until profile.length()) {
                        val entry = profile.getJSONObject(index)
                        // The id is compared ignoring case, so key "Orders" matches an entry with
                        // id "orders", and the first matching entry wins.
                        if (entry.getString("id").equals(key, ignoreCase = true)) {
                            return entry.getString("display_name")
                        }
                    }
                } catch (e: Exception){
                    // A failed cast or an entry missing "id" or "display_name" ends the search at
                    // that point, so a later entry that would match is never reached.
                    Log.d("HumburgerMenuFragment1","PROFILE_MENU_CONFIG -  "+e.message)
                }
            }
            return null
        }

        /**
         * Returns false so the ExpandableListView still runs its default expand or collapse of the
         * group after this handler.
         */
        private fun onGroupClick(
            listHeaderItem: List<MenuItem2>,
            fragment: HumbugerMenuFragment,
            navigationItemMap: LinkedHashMap<MenuItem2, List<MenuItem2>>,
            parent: ExpandableListView,
            v: View?,
            groupPosition: Int,
            id: Long
        ): Boolean {
            // groupPosition indexes listHeaderItem, which setupEvMenu built from the map's keys in
            // the same order as the adapter's groups.
            val item = listHeaderItem[groupPosition]
            val navController = NavHostFragment.findNavController(fragment)
            val menuItem = item.id
            val menuUrl = item.action
            // Recorded here for every group click and cleared again below when the group has
            // sub-items, so it keeps the title only for leaf groups.
            selectedTitle = item.displayName

            val params: MutableMap<String, Any> = HashMap()
            params["HB_SourcePage"] = BottomNavigationViewWithIndicator.sourcePage
            params["HB_ItemName"] = menuItem
            (fragment.requireActivity() as MainActivity).mAnalytics.logEvent("HB_ClickItem", params)
            // my_orders and smart_club never follow their action, because both open the profile
            // screen below instead. Example: id "20k_advantage" with a non-empty action gives
            // true, so the deep link runs and the coupon overlay below is skipped.
            val handleDeepLink = menuUrl.isNotEmpty() && menuItem != "my_orders" && menuItem != "smart_club"
            if (handleDeepLink) {
                val uri = Uri.parse(menuUrl)
                (fragment.requireActivity() as MainActivity).handleDeepLinkURI(uri)
            }
            // The lookup uses the same MenuItem2 key objects that built the map, so the children
            // of that exact header are found.
            val subItems: List<MenuItem2>? = navigationItemMap[item]
            // Only groups without sub-items trigger id-based routing; groups with children just
            // expand or collapse.
            if (subItems.isNullOrEmpty()) {
                when (menuItem) {
                    "smart_club" -> {
                        // The key picks the profile tab whose title getProfileMenuTitle resolves
                        // from config.
                        fragment.openProfileFragment(FeatureFlags.sclubKey)
                    }
                    "my_orders" -> {
                        fragment.openProfileFragment(FeatureFlags.trackOrderKey)
                    }
                    "20k_advantage" -> {
                        // The coupon overlay opens only when the item had no deep link to follow,
                        // so a configured action takes priority over this built-in flow.
                        if (!handleDeepLink) {
                            fragment.milkEventMediator.trackClickEvent(
                                "global_menu",
                                "my_coupons_CTA",
                                "MY_COUPONS",
                                null,
                                null, null
                            )

                            // The full address is the base URL followed directly by the coupons
                            // path, with no separator added here.
                            val url = RemoteConfigUtil.getSamsungBaseUrl() + RemoteConfigUtil.getMyCouponsUrl()
                            val arguments =
                                Bundle()
                            arguments.putString(
                                WebViewOverlayDialog.originKey,
                                "global_menu"
                            )
                            arguments.putString(
                                WebViewOverlayDialog.termsUrlKey,
                                url
                            )
                            arguments.putBoolean(
                                ECommWebViewFragment.HAMBURGER_ICON_KEY,
                                true
                            )
                            // These three flags are set under literal keys instead of class
                            // constants, so the overlay reads them only if it uses the same
                            // strings.
                            arguments.putBoolean(
                                "AvoidMakingHeaderInvisibleKey",
                                true
                            )
                            arguments.putBoolean(
                                "skipTitleUpdateKey",
                                true
                            )
                            arguments.putBoolean(
                                "CheckAccountHasMobileNoLinkedKey",
                                true
                            )
                            navController.navigate(
                                R.id.webViewOverlayDialog,
                                arguments
                            )
                        }
                    }
                    "referral_advantage" -> {
                        // Members get the referral fragment launched on the activity and the
                        // in-app referrals destination; everyone else gets the landing page as a
                        // web overlay.
                        if (AccountStateHelper.ActiveAccountHolder.isReferralMember()) {
                            (fragment.requireActivity() as MainActivity).launchFragment(ReferralFragment(), ReferralFragment.TAG)
                            // Guards against pushing the referrals destination again when it is
                            // already on screen.
                            if (fragment.isDestinationDifferent(R.id.nav_my_referrals)) {
                                NavHostFragment.findNavController(fragment).navigate(R.id.nav_my_referrals)
                            }
                        } else {
                                // The landing URL is the base URL followed by the referral landing
                                // path, handed to the overlay under its terms URL key.
                                val url = RemoteConfigUtil.getSamsungBaseUrl() + RemoteConfigUtil.getReferralLandingUrl()
                                val arguments = Bundle()
                                arguments.putString(WebViewOverlayDialog.originKey, "global_menu")
                                arguments.putString(WebViewOverlayDialog.termsUrlKey, url)
                                if (fragment.isDestinationDifferent(R.id.nav_referral_landing))
                                    NavHostFragment.findNavController(fragment).navigate(R.id.nav_referral_landing, arguments)
                        }
                    }
                    "service" -> {

                    }
                    "epds" -> {
                        // Goes to the EPDS screen only if it is not already the current
                        // destination.
                        fragment.navigateToEpds()
                    }
                    "samsung_finance_emi" -> {

                        // openSamsungFinance also runs its own checks, so this click can do
                        // nothing when any of its URL parts is empty.
                        if (fragment.isDestinationDifferent(R.id.nav_samsung_finance)) {
                            fragment.openSamsungFinance()
                        }

                    }
                    else -> {
                    }
                }
            } else {
                selectedTitle = ""
            }
            return false
        }

        /**
         * Called only for children of the group at groupPosition, so the map is expected to hold a
         * non-empty list for that header and childPosition to fall inside it.
         */
        private fun onChildClick(
            navigationItemMap: LinkedHashMap<MenuItem2, List<MenuItem2>>,
            listHeaderItem: List<MenuItem2>,
            fragment: HumbugerMenuFragment,
            parent: ExpandableListView,
            v: View?,
            groupPosition: Int,
            childPosition: Int,
            id: Long
        ): Boolean {
            val subItems: List<MenuItem2>? = navigationItemMap[listHeaderItem[groupPosition]]
            // Throws if the header has no mapped list.
            val subItem = subItems!![childPosition]
            val navController = NavHostFragment.findNavController(fragment)
            val menuItem = subItem.id
            val menuUrl = subItem.action

            val params: MutableMap<String, Any> = HashMap()
            params["HB_SourcePage"] = BottomNavigationViewWithIndicator.sourcePage
            params["HB_SubItemName"] = menuItem
            (fragment.requireActivity() as MainActivity).mAnalytics.logEvent("HB_ClickSubItem", params)
            when {
                // A non-empty action is handled first, so a child with an action never reaches the
                // WhatsApp or services branches even when its id matches.
                menuUrl.isNotEmpty() -> {
                    val uri = Uri.parse(menuUrl)
                    (fragment.requireActivity() as MainActivity).handleDeepLinkURI(uri)
                }
                "contact_us_whatsapp" == menuItem -> {
                    // An empty or missing config value means nothing is launched.
                    val url = ConfigStore.getInstance().getString("whatsapp_messenger_url", "")
                    if (!TextUtils.isEmpty(url)) {
                        fragment.startActivity(
                            Intent(
                                Intent.ACTION_VIEW, Uri.parse(url)
                            )
                        )
                    }
                }
                "services" == menuItem -> {
                    // The support screen and its click tracking happen only when support is not
                    // already the current destination, so repeat clicks are not tracked.
                    if (fragment.isDestinationDifferent(R.id.nav_support)) {
                        navController.navigate(
                            R.id.nav_support
                        )

                        fragment.milkEventMediator.trackClickEvent(
                            "global_menu",
                            "support_CTA",
                            "SUPPORT",
                            null,
                            null,
                            null,

                            )

                    }
                }
            }
            // Returning false leaves the list's own child-click handling in place.
            return false
        }
    }


    /**
     * Produces one entry per non-null config item in config order, since the LinkedHashMap keeps
     * insertion order, and maps each header to its copied children. A header without children maps
     * to an empty list, which is what onGroupClick treats as a leaf.
     */
    private fun buildNavigationItemMap(): LinkedHashMap<MenuItem2, List<MenuItem2>> {
        val navItemMap: LinkedHashMap<MenuItem2, List<MenuItem2>> = LinkedHashMap()
        for (navigationItem in gnbMenuConfig.menuItems) {
            if (navigationItem != null) {
                val childNavList: MutableList<MenuItem2> = ArrayList()
                if (navigationItem.childItems != null && navigationItem.childItems!!.size > 0) {
                    // Null children are not filtered here, unlike null top-level items.
                    navigationItem.childItems!!.forEach { navChild ->
                            val navChildItem: MenuItem2 =
                                MenuItem2(
                                    navChild.id,
                                    navChild.displayName,
                                    getMenuIconRes(navChild.id),
                                    navChild.action,
                                    navChild.imageUrl,
                                    null
                                )
                            // Each child starts its own icon download thread before it is added,
                            // so a menu of N items starts N threads.
                            IconLoader(navChildItem).loadIcon()
                            childNavList.add(navChildItem)
                    }
                }
                    // Headers are copied the same way as children, replacing the icon resource
                    // with the local one for their id and passing null as the last field.
                    val headerNavItem: MenuItem2 =
                        MenuItem2(
                            navigationItem.id,
                            navigationItem.displayName,
                            getMenuIconRes(navigationItem.id),
                            navigationItem.action,
                            navigationItem.imageUrl,
                            null
                        )
                    IconLoader(headerNavItem).loadIcon()
                    // The new copy is the key, so two config items with equal contents may
                    // collapse into one entry if MenuItem2 has value equality.
                    navItemMap[headerNavItem] = childNavList
            }
        }

        return navItemMap
    }

    @DrawableRes
    private fun getMenuIconRes(menuItem: String): Int {
        // Ids not listed give 0, meaning no local icon resource; 20k_advantage and epds share one
        // drawable.
        return when (menuItem) {
            "support" -> R.drawable.ic_regular_support
            "smart_club" -> R.drawable.ic_smart_club_logo
            "my_orders" -> R.drawable.ic_regular_bundle
            "referral_advantage" -> R.drawable.icn_20k_referal
            "20k_advantage" -> R.drawable.ic_regular_20k_hum
            "epds" -> R.drawable.ic_regular_20k_hum
            "samsung_finance_emi" -> R.drawable.ic_regular_samsung_finance

            else -> 0
        }
    }

    /**
     * Returns false when there is no current destination, so every guarded navigation is skipped
     * in that state rather than attempted.
     */
    private fun isDestinationDifferent(@IdRes id: Int): Boolean {
        val navController = NavHostFragment.findNavController(this)
        if (navController.currentDestination != null) {
            val currentDestination = navController.currentDestination
            return if (currentDestination!!.id != id) {
                true
            } else false
        }
        return false
    }

    private fun navigateToEpds() {
        if (isDestinationDifferent(R.id.epdsFragment)) {
            NavHostFragment.findNavController(this).navigate(R.id.epdsFragment)
        }
    }

    private fun openProfileFragment(key: String) {
        // The cast throws if the fragment is not attached to a MainActivity.
        val mainActivity: MainActivity = (activity as MainActivity)
        val bnv = mainActivity.bottomNavigationView
        if (bnv != null) {
            // Selecting the profile overview tab first makes the bottom bar match before the
            // profile screen is shown.
            bnv.selectedItemId = R.id.profileOverViewFragment
        }
        // The instance is built only to produce its arguments bundle; the navigation graph creates
        // the fragment that is actually shown.
        val profileFragment = ProfileFragment.newInstance(getProfileMenuTitle(key))
        NavHostFragment.findNavController(this).navigate(R.id.profileFragment, profileFragment.arguments)
        return

    }

    private fun openSamsungFinance() {
        val FINANCE_SAM_URL = RemoteConfigUtil.getSamsungBaseUrl()
        val FINANCE_URL = RemoteConfigUtil.getFinanceUrl()
        val SAMSUNG_FINANCE_FORM_URL = RemoteConfigUtil.getSamsungFinanceFormUrl()
        // All three remote config parts must be non-empty; if any is missing the method does
        // nothing at all.
        if (!TextUtils.isEmpty(FINANCE_SAM_URL) && !TextUtils.isEmpty(FINANCE_URL) && !TextUtils.isEmpty(
                SAMSUNG_FINANCE_FORM_URL
            )
        ) {
            // Joined with no separators, then given type=gnb; for example base A, path B and form
            // C become ABC with the query parameter type=gnb.
            val url = FINANCE_SAM_URL+ FINANCE_URL+ SAMSUNG_FINANCE_FORM_URL
            val uri = Uri.parse(url)
            val uriBuilder = uri.buildUpon()
            uriBuilder.appendQueryParameter("type", "gnb")
            val arguments =
                Bundle()
            arguments.putString(
                WebViewOverlayDialog.termsUrlKey,
                uriBuilder.build().toString()
            )
            arguments.putBoolean(
                ECommWebViewFragment.HAMBURGER_ICON_KEY,
                true
            )
            NavHostFragment.findNavController(this).navigate(R.id.nav_samsung_finance, arguments)

            // The camera permission is requested after navigating and only on API 23 and above,
            // where runtime permissions apply.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AndroidUtils.requestPermission(
                    activity,
                    AndroidUtils.SystemPermission.Camera
                )
            }
        }
    }

    override fun onAttach(ctx: Context) {
        super.onAttach(ctx)
         // Injection has to happen here, before onCreate reads providerFactory.
         ECommApp.getAppComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models are scoped to this fragment, so the accounts one here is separate from
        // the activity's accountsViewModel used for the EPDS marker.
        commonViewModel = ViewModelProvider(this, providerFactory).get(CommonViewModel::class.java)
        setAccountsViewModel(ViewModelProvider(
            this,
            providerFactory
        ).get(AccountsViewModel::class.java))
    }

    fun setAccountsViewModel(accountsViewModel: AccountsViewModel) {
        this.accountsViewModel = accountsViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.new_hum_menu_fragment, container, false)
        // Views are bound before the setup calls below, which use these lateinit fields.
        nestedScroll = rootView.findViewById(R.id.nestedScroll)
        categoryRecyclerView = rootView.findViewById(R.id.category_recycler_view)
        evMenu = rootView.findViewById(R.id.ev_menu)
        setupCategoryRecycler()
        // Without a menu config the list stays empty and gnbMenuConfig stays unset; the category
        // grid and analytics event are not affected.
        if (RemoteConfigUtil.getGnbMenuConfig() != null) {
            gnbMenuConfig = Gson().fromJson(
                RemoteConfigUtil.getGnbMenuConfig(),
                StartClient.GnbMenuConfig::class.java
            )
            setupEvMenu()
            if ((requireActivity() as MainActivity).accountsViewModel != null) {
                val epdsLiveData = (requireActivity() as MainActivity).accountsViewModel.getEpdsDataLiveData()
                // Tied to the view lifecycle, so each EPDS data change redraws the marker only
                // while this view exists.
                epdsLiveData.observe(viewLifecycleOwner, Observer {
                    updateEpdsMarker()
                })
            }
        }
        // Logged on every view creation, with the same source page field that the click events
        // use.
        val params: MutableMap<String, Any> = HashMap()
        params["HB_SourcePage"] = BottomNavigationViewWithIndicator.sourcePage
        (requireActivity() as MainActivity).mAnalytics.logEvent("HB_ViewPage", params)
        return rootView
    }

    private fun updateEpdsMarker() {
        // Skipped until setupEvMenu has installed an adapter, which happens only when the menu has
        // at least one group.
        if(evMenu.expandableListAdapter != null && (requireActivity() as MainActivity).accountsViewModel != null) {
            (evMenu.expandableListAdapter as NewNavigationExpandableAdapter).showEpdsMarker(
                (requireActivity() as MainActivity).accountsViewModel!!.isLatestEpdsCreated()
            )
        }
    }

    private fun setupCategoryRecycler() {
        // With no category cursor the grid gets no layout manager or adapter, and categoryAdapter
        // stays uninitialized.
        if (commonViewModel.getCategoryCursor() != null) {// category are available
            categoryRecyclerView.setHasFixedSize(true)
            categoryRecyclerView.setLayoutManager(
                GridLayoutManager(activity, 3)
            )
            val dividerItemDecoration = DividerItemDecoration(
                categoryRecyclerView.context, DividerItemDecoration.HORIZONTAL
            )
            val dividerDrawable =
                categoryRecyclerView.context?.getDrawable(R.drawable.horizontal_divider_grid)
            // Throws if the divider drawable cannot be resolved.
            dividerItemDecoration.setDrawable(dividerDrawable!!)
            categoryRecyclerView.addItemDecoration(dividerItemDecoration)
            categoryAdapter =
                CategoryAdapter(
                    requireContext(),
                    hostContainer,
                    commonViewModel.getCategoryCursor()!!
                )
            categoryRecyclerView.setAdapter(categoryAdapter)
        }
    }

    private fun setupEvMenu() {
        // An adapter left over from an earlier view is reset before a fresh one replaces it below.
        if(evMenu.expandableListAdapter != null) {
            (evMenu.expandableListAdapter as NewNavigationExpandableAdapter).setData()
        }
        val navigationItemMap: LinkedHashMap<MenuItem2, List<MenuItem2>> =
            buildNavigationItemMap()
        // With EPDS disabled in config, every header whose id is "epds" is dropped before the
        // header list is made, so positions stay consistent.
        if (!ConfigStore.getInstance().getBoolean("is_epds_enabled", false)) {
            // remove through the iterator so the key set can be modified while walking it
            val menuIterator = navigationItemMap.keys.iterator()
            while (menuIterator.hasNext()) {
                if ("epds" == menuIterator.next().id) {
                    menuIterator.remove()
                }
            }
        }
        // A snapshot of the keys after filtering; its order matches the adapter's group order,
        // which is how the click handlers turn groupPosition back into a header.
        val listHeaderItems: List<MenuItem2> =
            ArrayList(navigationItemMap.keys)
        if (navigationItemMap.size > 0 && listHeaderItems.isNotEmpty()) {
            val expandableAdapter = NewNavigationExpandableAdapter(
                requireActivity(),
                navigationItemMap,
                listHeaderItems,
                if((requireActivity() as MainActivity).accountsViewModel != null)(requireActivity() as MainActivity).accountsViewModel?.isLatestEpdsCreated()!! else false
            )
            evMenu.setAdapter(expandableAdapter)
            // The first group opens on display only when it has children; a leaf first group stays
            // collapsed.
            if (evMenu.expandableListAdapter.getChildrenCount(0) != 0) {
                evMenu.expandGroup(0)
            }
        }
        val fragment = this
        // Both listeners are installed even when no adapter was set, and capture this call's map
        // and header list.
        evMenu.setOnGroupClickListener { parent, v, groupPosition, id ->
            onGroupClick(
                listHeaderItems,
                fragment,
                navigationItemMap,
                parent,
                v,
                groupPosition,
                id
            )
        }

        evMenu.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
            onChildClick(
                navigationItemMap,
                listHeaderItems,
                fragment,
                parent,
                v,
                groupPosition,
                childPosition,
                id
            )
        }
    }

    override fun scrollToTop() {
        // Called through ScrollToTop, and moves the whole scroll container, so both the category
        // grid and the menu list return to the top.
        nestedScroll.scrollTo(0,0)
    }
}
