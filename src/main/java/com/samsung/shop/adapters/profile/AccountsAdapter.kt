/*
 * Renders the stored shop accounts as RecyclerView rows, each bound through a
 * ProfileListItemBinding. The active account's row expands a sub-menu whose entries, titles,
 * subtitles and icons come from the profile_menu_config JSON array in ConfigStore. That array is
 * re-read on every bind, and inactive rows collapse the sub-menu. A tap on a sub-menu entry logs
 * an analytics event tagged with the tab value captured at construction, then navigates the parent
 * NavController to the profile fragment with that entry's title. Account-level actions (select,
 * logout, remove) go out through AccountsActionListener, and logout and remove are offered from a
 * Balloon popup.
 */
package com.samsung.shop.adapters.profile

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.samsung.ecomm.ECommApp
import com.samsung.ecomm.R as EcommR
import com.samsung.ecomm.commons.ui.util.EcommPicasso
import com.samsung.ecomm.databinding.ProfileListItemBinding
import com.samsung.ecomm.global.`in`.R
import com.samsung.ecomm.widget.BottomNavigationViewWithIndicator
import com.samsung.shop.ui.profile.ProfileFragment
import com.samsung.shop.utilities.AccountType
import com.samsung.shop.utilities.AccountTypeResolver
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts
import com.sec.android.milksdk.core.util.AndroidUtils
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import javax.inject.Inject
import org.json.JSONArray
import shared.shop.profile.menu.FeatureFlags
import com.sec.android.milksdk.core.util.ConfigStore
/**
 * ListAdapter computes row updates from submitted lists with AccountsDiffCallback.
 * parentNavController is the target of every sub-menu navigation, and accountsActionListener
 * receives the select, logout and delete actions.
 */
class AccountsAdapter(
    private val accountsActionListener: AccountsActionListener,
    var parentNavController: NavController
) : ListAdapter<Accounts, AccountsAdapter.AccountsViewHolder>(AccountsDiffCallback()) {
    /**
     * Injected by the app component in init, so it is set before any click handler in a bound row
     * can log an event.
     */
    @Inject
    lateinit var mAnalytics: BaseAnalyticsHelper
    lateinit var menuItems: List<MenuItem>

    // Finds the entry with the given id in the profile menu config; null when absent or unreadable.
    private fun getMenuAvailability(id: String): MenuItem? {
        // A missing key skips parsing entirely and yields null, which callers treat the same as an
        // entry that is not shown.
        if (ConfigStore.getInstance().get("profile_menu_config") != null) {
            try {
                // A value of another type throws ClassCastException here, which is caught below
                // and also ends in null.
                val jsonArray = ConfigStore.getInstance().get("profile_menu_config") as JSONArray
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    // Ids are matched ignoring case, and the first matching element wins if the
                    // array holds duplicates.
                    if (jsonObject.getString("id").equals(id, true)) {
                        // getString throws JSONException when any of the four keys is missing, so
                        // one incomplete matching element makes the whole lookup return null
                        // rather than a partial item.
                        return MenuItem(
                            jsonObject.getString("id"),
                            jsonObject.getString("display_name"),
                            true,
                            jsonObject.getString("subtitle"),
                            jsonObject.getString("image_url")
                        )
                    }
                }
            } catch ( e: Exception) {
                // Parse errors are only logged at debug level, so a broken config silently hides
                // the affected entries.
                Log.d("ProfileFragment1", "PROFILE_MENU_CONFIG -  "+e.message)
            }
        }
        // Reached both when no element matches and after a caught exception.
        return null
    }

    /**
     * Runs before the myPage initializer below, because Kotlin runs initializers in declaration
     * order.
     */
    init {
        ECommApp.getAppComponent().inject(this)
    }

    /**
     * Read once when the adapter is created, so every click event from this adapter reports the
     * same page source even if the tab changes later.
     */
    val myPage = BottomNavigationViewWithIndicator.getCurrentTabValue()


    override fun onBindViewHolder(
        holder: AccountsViewHolder, @SuppressLint("RecyclerView") position: Int
    ) {

        // The row state is rebuilt from scratch on each bind because holders are recycled between
        // accounts.
        val account = getItem(position)
        holder.profileListItemBinding.account = account
        // Long identifiers are shortened to 19 characters followed by "..".
        if(account.accountIdentifier.length>22) {
            // For example, a 23-character identifier becomes its first 19 characters plus "..", 21
            // characters in all, while one of 20 to 22 characters is shown unchanged.
            holder.profileListItemBinding.accountIdentifier = account.accountIdentifier.subSequence(0, 19).toString() + ".."
        }else{
            holder.profileListItemBinding.accountIdentifier = account.accountIdentifier
        }

        // Only the active account gets the highlighted icon, the rounded container and the visible
        // sub-menu.
        if (account.isActive) {
            holder.profileListItemBinding.profileIconBackground.setBackgroundResource(R.drawable.comp_profile_active_icon_background)
            holder.profileListItemBinding.profileUserIcon.setImageResource(R.drawable.ic_user_select)
            holder.profileListItemBinding.profileContainer
                .setBackgroundResource(R.drawable.comp_container_background_top_rounded_profile)
            holder.profileListItemBinding.profileMenuSubItems.visibility = View.VISIBLE
            // Each of these nine calls re-reads and scans the config array, so config changes show
            // up on the next bind without recreating the adapter.
            val voucherAndCoupan = getMenuAvailability(FeatureFlags.voucherPrimaryKey)
            val offertAndDeals = getMenuAvailability(FeatureFlags.voucherSecondaryKey)
            val trackOrder = getMenuAvailability(FeatureFlags.trackOrderKey)
            val addAddress = getMenuAvailability(FeatureFlags.addressKey)
            val sclub = getMenuAvailability(FeatureFlags.sclubKey)
            val wishlist = getMenuAvailability(FeatureFlags.wishlistKey)
            val referrals = getMenuAvailability(FeatureFlags.referralsKey)
            val product = getMenuAvailability(FeatureFlags.productsKey)
            val repair = getMenuAvailability(FeatureFlags.repairKey)

            // The voucher entry appears if either the primary or the secondary voucher key is
            // configured.
            holder.profileListItemBinding.isVoucherVisible = voucherAndCoupan?.isVisible == true || offertAndDeals?.isVisible == true

            if (holder.profileListItemBinding.isVoucherVisible == true) {
                // Title, subtitle and icon each fall back to the secondary entry independently.
                // For example, when only the secondary key is configured, all three come from it.
                holder.profileListItemBinding.voucherTitle.text =
                    if (voucherAndCoupan?.title != null) {
                        voucherAndCoupan.title
                    } else {
                        offertAndDeals?.title
                    }
                holder.profileListItemBinding.voucherSubtitle.text =
                    if (voucherAndCoupan?.subtitle != null) {
                        voucherAndCoupan.subtitle
                    } else {
                        offertAndDeals?.subtitle
                    }
                val icon = if (voucherAndCoupan?.imageUrl != null) {
                    voucherAndCoupan.imageUrl
                } else {
                    offertAndDeals?.imageUrl
                }
                // With neither entry supplying an image, the icon view keeps whatever it last
                // displayed.
                if (icon != null) {
                    setImageResource(holder.profileListItemBinding.profileVoucherIcon,icon)
                }
            }


            // Null when the key is absent, so the == true test below treats a missing entry as
            // hidden.
            holder.profileListItemBinding.isTrackOrderVisible = trackOrder?.isVisible
            if (holder.profileListItemBinding.isTrackOrderVisible == true) {
                holder.profileListItemBinding.trackOrderTitle.text = trackOrder?.title
                holder.profileListItemBinding.trackOrderSubtitle.text = trackOrder?.subtitle
                // The !! is reached only after isVisible compared equal to true, which needs a
                // non-null entry. The same holds for the sections that follow.
                setImageResource (holder.profileListItemBinding.profileTrackMyOrderIcon,
                    trackOrder!!.imageUrl
                )
            }

            holder.profileListItemBinding.isAddressVisible = addAddress?.isVisible
            if (holder.profileListItemBinding.isAddressVisible == true) {
                holder.profileListItemBinding.addressTitle.text = addAddress?.title
                holder.profileListItemBinding.addressSubtitle.text = addAddress?.subtitle
                 setImageResource(holder.profileListItemBinding.profileAddressIcon,addAddress!!.imageUrl)
            }

            holder.profileListItemBinding.isSclubVisible = sclub?.isVisible
            if (holder.profileListItemBinding.isSclubVisible == true) {
                holder.profileListItemBinding.sclubTitle.text = sclub?.title
                holder.profileListItemBinding.sclubSubtitle.text = sclub?.subtitle
                 setImageResource(holder.profileListItemBinding.profileSclubIcon,sclub!!.imageUrl)
            }

            holder.profileListItemBinding.isWishlistVisible = wishlist?.isVisible
            if (holder.profileListItemBinding.isWishlistVisible == true) {
                holder.profileListItemBinding.wishlistTitle.text = wishlist?.title
                holder.profileListItemBinding.wishlistSubtitle.text = wishlist?.subtitle
                 setImageResource(holder.profileListItemBinding.profileWishlistIcon,wishlist!!.imageUrl)
            }

            holder.profileListItemBinding.isReferralsVisible = referrals?.isVisible
            if (holder.profileListItemBinding.isReferralsVisible == true) {
                holder.profileListItemBinding.referralsTitle.text = referrals?.title
                holder.profileListItemBinding.referralsSubtitle.text = referrals?.subtitle
                 setImageResource(holder.profileListItemBinding.profileMyReferralsIcon,referrals!!.imageUrl)
            }

            holder.profileListItemBinding.isProductsVisible = product?.isVisible
            if (holder.profileListItemBinding.isProductsVisible == true) {
                holder.profileListItemBinding.productsTitle.text = product?.title
                holder.profileListItemBinding.productsSubtitle.text = product?.subtitle
                setImageResource(holder.profileListItemBinding.profileMyProductsIcon,product!!.imageUrl)
            }

            holder.profileListItemBinding.isRepairVisible = repair?.isVisible
            if (holder.profileListItemBinding.isRepairVisible == true) {
                holder.profileListItemBinding.repairTitle.text = repair?.title
                holder.profileListItemBinding.repairSubtitle.text = repair?.subtitle
                setImageResource(holder.profileListItemBinding.profileTrackMyRepairIcon,repair!!.imageUrl)
            }

            // Every sub-menu listener logs an event whose MP_PageSource is myPage, then opens the
            // profile fragment with the entry title as its argument.
            holder.profileListItemBinding.voucherClick.setOnClickListener {
                val params = HashMap<String, Any>()
                params["MP_PageSource"] = myPage
                mAnalytics.logEventWithParams("MP_ClickVouchers",params)
                // Chosen with the same primary-then-secondary fallback as the displayed voucher
                // title, so the destination matches the label shown.
                var path: String?
                if (voucherAndCoupan?.title != null) {
                    path = voucherAndCoupan.title

                }    else {
                    path = offertAndDeals?.title
                }
                parentNavController.navigate(R.id.profileFragment, ProfileFragment.newInstance(path).arguments)
            }
            holder.profileListItemBinding.wishlistClick.setOnClickListener {
                val params = HashMap<String, Any>()
                params["MP_PageSource"] = myPage
                mAnalytics.logEventWithParams("MP_ClickWishlist",params)
                parentNavController.navigate(R.id.profileFragment, ProfileFragment.newInstance(wishlist?.title).arguments)
            }
            holder.profileListItemBinding.trackOrderClick.setOnClickListener {
                val params = HashMap<String, Any>()
                params["MP_PageSource"] = myPage
                mAnalytics.logEventWithParams("MP_ClickTrackOrder",params)
                parentNavController.navigate(R.id.profileFragment, ProfileFragment.newInstance(trackOrder?.title).arguments)
            }
            holder.profileListItemBinding.addressClick.setOnClickListener {
                val params = HashMap<String, Any>()
                params["MP_PageSource"] = myPage
                mAnalytics.logEventWithParams("MP_ClickAddress",params)
                parentNavController.navigate(R.id.profileFragment, ProfileFragment.newInstance(addAddress?.title).arguments)
            }
            holder.profileListItemBinding.sclubClick.setOnClickListener {
                val params = HashMap<String, Any>()
                params["MP_PageSource"] = myPage
                mAnalytics.logEventWithParams("MP_ClickSCLub",params)
                parentNavController.navigate(R.id.profileFragment, ProfileFragment.newInstance(sclub?.title).arguments)
            }
            holder.profileListItemBinding.referralsClick.setOnClickListener {
                val params = HashMap<String, Any>()
                params["MP_PageSource"] = myPage
                mAnalytics.logEventWithParams("MP_ClickReferrals",params)
                parentNavController.navigate(R.id.profileFragment, ProfileFragment.newInstance(referrals?.title).arguments)
            }
            holder.profileListItemBinding.productsClick.setOnClickListener {
                val params = HashMap<String, Any>()
                params["MP_PageSource"] = myPage
                mAnalytics.logEventWithParams("MP_ClickProducts",params)
                parentNavController.navigate(R.id.profileFragment, ProfileFragment.newInstance(product?.title).arguments)
            }
            holder.profileListItemBinding.repairClick.setOnClickListener {
                val params = HashMap<String, Any>()
                params["MP_PageSource"] = myPage
                mAnalytics.logEventWithParams("MP_ClickTrackRepair",params)
                parentNavController.navigate(R.id.profileFragment, ProfileFragment.newInstance(repair?.title).arguments)
            }
        } else {
            // Resetting backgrounds and hiding the sub-menu is needed because a recycled holder
            // may still carry styling from an active account; resource 0 clears the container
            // background.
            holder.profileListItemBinding.profileIconBackground.setBackgroundResource(R.drawable.comp_profile_icon_background)
            holder.profileListItemBinding.profileUserIcon.setImageResource(R.drawable.ic_user_unselect)
            holder.profileListItemBinding.profileContainer.setBackgroundResource(0)
            holder.profileListItemBinding.profileMenuSubItems.visibility = View.GONE
        }

        holder.profileListItemBinding.moreActionButton.setOnClickListener {
            // A new popup is built on each tap from the profile_action_menu layout, with a white
            // body and arrow, a fade animation, and dismissal on outside touch.
            val builder = Balloon.Builder(it.context)
            builder.setCornerRadius(4f)
            builder.setLayout(R.layout.profile_action_menu)
            builder.setBackgroundColor(ContextCompat.getColor(it.context, com.samsung.chatbot.R.color.white))
            builder.setFocusable(true)
            builder.setDismissWhenTouchOutside(true)
            builder.setArrowColor(ContextCompat.getColor(it.context, com.samsung.chatbot.R.color.white))
            builder.setBalloonAnimation(BalloonAnimation.FADE)
            builder.setLifecycleOwner(builder.lifecycleOwner)
            val popup = builder.build()
            // Logged-in accounts other than the SA user also show the logout action.
            if (account.isAccountLoggedIn && !account.type.equals(AccountType.ACCOUNT_TYPE_SA_USER.accuontType)) {
                // The popup sits 45 dp below the anchor when the logout action is shown and 22 dp
                // below it when logout is hidden.
                popup.showAlignBottom(holder.profileListItemBinding.profileAccountMoreAction, 0, AndroidUtils.dpToPx(45))
            } else {
                popup.showAlignBottom(holder.profileListItemBinding.profileAccountMoreAction, 0, AndroidUtils.dpToPx(22))
                popup.contentView.findViewById<TextView>(EcommR.id.profile_action_logout).visibility =
                    View.GONE
            }

            // The listener is attached even when the logout view is gone; a gone view cannot be
            // tapped, so logout is only reachable from the first branch above.
            popup.contentView.findViewById<TextView>(EcommR.id.profile_action_logout).setOnClickListener {
                popup.dismiss()
                // The logout event is logged only when the account has a store name, but the
                // listener is notified in either case.
                if (account.storeName !=null){
                    val params = HashMap<String, Any>()
                    params["MP_LoggedOutStore"] = account.storeName
                    mAnalytics.logEventWithParams("MP_ClickLogout",params)
                }

                accountsActionListener.onAccountLogout(account)
            }
            popup.contentView.findViewById<TextView>(EcommR.id.profile_action_delete).setOnClickListener {
                popup.dismiss()
                val params = HashMap<String, Any>()
                // The remove event always carries a value: the store name if present, otherwise
                // the account type.
                if (account .storeName !=null){
                    params["MP_RemoveProfileStore"] = account.storeName
                }else{

                    params["MP_RemoveProfileStore"] = account.type
                }
                mAnalytics.logEventWithParams("MP_ClickRemoveProfile",params)
                accountsActionListener.onAccountDeleted(account)

            }

        }

        // Selecting any row, active or not, is passed to the listener, which decides what changes;
        // the adapter itself keeps no selection state.
        holder.profileListItemBinding.accountSelect.setOnClickListener { accountsActionListener.onAccountSelected(account) }
        // The layout reads this flag; it is true only when the store id resolves to the
        // public-user account type.
        holder.profileListItemBinding.isPublicUser =
            AccountTypeResolver.fromStoreId(account.storeId) == AccountType.ACCOUNT_TYPE_PUBLIC_USER
        // Applies the pending binding values now, so the row is drawn with this account's data
        // instead of waiting for the next frame.
        holder.profileListItemBinding.executePendingBindings()

    }
    /**
     * Holds the binding so onBindViewHolder can reach every row view without findViewById.
     */
    inner class AccountsViewHolder(var profileListItemBinding: ProfileListItemBinding) :
        RecyclerView.ViewHolder(profileListItemBinding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountsViewHolder {
        /**
         * attachToRoot is false because RecyclerView attaches the row view itself.
         */
        val profileListItemBinding: ProfileListItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.profile_list_item, parent, false
        )

        return AccountsViewHolder(profileListItemBinding);

    }

    companion object {
        /**
         * Lets layouts write selectedView to drive a view's selected state, for example to switch
         * selector drawables.
         */
        @BindingAdapter("selectedView")
        @JvmStatic
        fun setViewSelected(view: View, isSelected: Boolean) {
            view.isSelected = isSelected
        }

        /**
         * Also called directly from onBindViewHolder. The string is handed to EcommPicasso to load
         * into the view.
         */
        @BindingAdapter("setImageResource")
        @JvmStatic
        fun setImageResource(imageView: ImageView, imageResource: String) {
            // Exceptions thrown while starting the load are printed and swallowed, so one bad
            // image value does not abort binding the rest of the row.
            try {
                EcommPicasso.loadImage(imageView.context, imageView, imageResource)
            } catch (e : Exception ){
                e.printStackTrace()
               Log.d("TAG","" + Unit)

            }
        }
    }

}
