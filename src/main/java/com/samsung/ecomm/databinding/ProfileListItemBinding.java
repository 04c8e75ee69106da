/*
 * Binds one account row of the profile overview and extends ViewDataBinding directly, not this
 * package's SimpleViewDataBinding. It looks up the row container, the icon and select controls,
 * and eight menu entries, each a click area with an icon, a title and a subtitle. It also looks up
 * two private text views for the account name and the identifier. Every setter stores its value
 * and calls requestRebind; executeBindings then writes the store name and the identifier text and
 * shows each click area only when its flag is TRUE. setVariable accepts no ids, so callers must
 * use the typed setters.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.ecomm.global.in.R;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts;

/** Binding of one account row of the profile overview (layout profile_list_item): the account, its menu entries and their visibility. */
public class ProfileListItemBinding extends ViewDataBinding {

    /**
     * Public view fields are set once in the constructor from findViewById. Callers use them to
     * attach click listeners and icons, none of which this class sets.
     */
    @NonNull
    public final View profileContainer;
    @NonNull
    public final View profileIconBackground;
    @NonNull
    public final ImageView profileUserIcon;
    @NonNull
    public final View accountSelect;
    @NonNull
    public final View moreActionButton;
    @NonNull
    public final ImageView profileAccountMoreAction;
    @NonNull
    public final View profileMenuSubItems;
    @NonNull
    public final View voucherClick;
    @NonNull
    public final ImageView profileVoucherIcon;
    @NonNull
    public final TextView voucherTitle;
    @NonNull
    public final TextView voucherSubtitle;
    @NonNull
    public final View trackOrderClick;
    @NonNull
    public final ImageView profileTrackMyOrderIcon;
    @NonNull
    public final TextView trackOrderTitle;
    @NonNull
    public final TextView trackOrderSubtitle;
    @NonNull
    public final View addressClick;
    @NonNull
    public final ImageView profileAddressIcon;
    @NonNull
    public final TextView addressTitle;
    @NonNull
    public final TextView addressSubtitle;
    @NonNull
    public final View sclubClick;
    @NonNull
    public final ImageView profileSclubIcon;
    @NonNull
    public final TextView sclubTitle;
    @NonNull
    public final TextView sclubSubtitle;
    @NonNull
    public final View wishlistClick;
    @NonNull
    public final ImageView profileWishlistIcon;
    @NonNull
    public final TextView wishlistTitle;
    @NonNull
    public final TextView wishlistSubtitle;
    @NonNull
    public final View referralsClick;
    @NonNull
    public final ImageView profileMyReferralsIcon;
    @NonNull
    public final TextView referralsTitle;
    @NonNull
    public final TextView referralsSubtitle;
    @NonNull
    public final View productsClick;
    @NonNull
    public final ImageView profileMyProductsIcon;
    @NonNull
    public final TextView productsTitle;
    @NonNull
    public final TextView productsSubtitle;
    @NonNull
    public final View repairClick;
    @NonNull
    public final ImageView profileTrackMyRepairIcon;
    @NonNull
    public final TextView repairTitle;
    @NonNull
    public final TextView repairSubtitle;

    /**
     * Only getStoreName is read from this value. Null clears the name text on the next pass.
     */
    @Nullable
    protected Accounts mAccount;
    /**
     * Shown exactly as given, with no formatting. Null empties the identifier text.
     */
    @Nullable
    protected String mAccountIdentifier;
    @Nullable
    protected Boolean mIsPublicUser;
    /**
     * All eight visibility flags follow one rule in executeBindings: only Boolean.TRUE shows the
     * matching click area, while null and FALSE both hide it. A flag that is never set therefore
     * hides its entry once any rebind runs.
     */
    @Nullable
    protected Boolean mIsVoucherVisible;
    @Nullable
    protected Boolean mIsTrackOrderVisible;
    @Nullable
    protected Boolean mIsAddressVisible;
    @Nullable
    protected Boolean mIsSclubVisible;
    @Nullable
    protected Boolean mIsWishlistVisible;
    @Nullable
    protected Boolean mIsReferralsVisible;
    @Nullable
    protected Boolean mIsProductsVisible;
    @Nullable
    protected Boolean mIsRepairVisible;

    /**
     * Kept private and written only by executeBindings, so the shown name and identifier always
     * follow the account and identifier values.
     */
    private final TextView accountName;
    private final TextView accountIdentifierText;

    protected ProfileListItemBinding(Object bindingComponent, View root) {
        // The last argument is the number of observed local fields. Zero means no observable is
        // registered, so onFieldChange never receives a call with real work.
        super(bindingComponent, root, 0);
        this.accountName = root.findViewById(R.id.profile_account_name);
        this.accountIdentifierText = root.findViewById(R.id.profile_account_identifier);
        this.profileContainer = root.findViewById(R.id.profile_container);
        this.profileIconBackground = root.findViewById(R.id.profile_icon_background);
        this.profileUserIcon = root.findViewById(R.id.profile_user_icon);
        this.accountSelect = root.findViewById(R.id.account_select);
        this.moreActionButton = root.findViewById(R.id.more_action_button);
        this.profileAccountMoreAction = root.findViewById(R.id.profile_account_more_action);
        this.profileMenuSubItems = root.findViewById(R.id.profile_menu_sub_items);
        this.voucherClick = root.findViewById(R.id.voucher_click);
        this.profileVoucherIcon = root.findViewById(R.id.profile_voucher_icon);
        this.voucherTitle = root.findViewById(R.id.voucher_title);
        this.voucherSubtitle = root.findViewById(R.id.voucher_subtitle);
        this.trackOrderClick = root.findViewById(R.id.track_order_click);
        this.profileTrackMyOrderIcon = root.findViewById(R.id.profile_track_my_order_icon);
        this.trackOrderTitle = root.findViewById(R.id.track_order_title);
        this.trackOrderSubtitle = root.findViewById(R.id.track_order_subtitle);
        this.addressClick = root.findViewById(R.id.address_click);
        this.profileAddressIcon = root.findViewById(R.id.profile_address_icon);
        this.addressTitle = root.findViewById(R.id.address_title);
        this.addressSubtitle = root.findViewById(R.id.address_subtitle);
        this.sclubClick = root.findViewById(R.id.sclub_click);
        this.profileSclubIcon = root.findViewById(R.id.profile_sclub_icon);
        this.sclubTitle = root.findViewById(R.id.sclub_title);
        this.sclubSubtitle = root.findViewById(R.id.sclub_subtitle);
        this.wishlistClick = root.findViewById(R.id.wishlist_click);
        this.profileWishlistIcon = root.findViewById(R.id.profile_wishlist_icon);
        this.wishlistTitle = root.findViewById(R.id.wishlist_title);
        this.wishlistSubtitle = root.findViewById(R.id.wishlist_subtitle);
        this.referralsClick = root.findViewById(R.id.referrals_click);
        this.profileMyReferralsIcon = root.findViewById(R.id.profile_my_referrals_icon);
        this.referralsTitle = root.findViewById(R.id.referrals_title);
        this.referralsSubtitle = root.findViewById(R.id.referrals_subtitle);
        this.productsClick = root.findViewById(R.id.products_click);
        this.profileMyProductsIcon = root.findViewById(R.id.profile_my_products_icon);
        this.productsTitle = root.findViewById(R.id.products_title);
        this.productsSubtitle = root.findViewById(R.id.products_subtitle);
        this.repairClick = root.findViewById(R.id.repair_click);
        this.profileTrackMyRepairIcon = root.findViewById(R.id.profile_track_my_repair_icon);
        this.repairTitle = root.findViewById(R.id.repair_title);
        this.repairSubtitle = root.findViewById(R.id.repair_subtitle);
    }

    @NonNull
    public static ProfileListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates to DataBindingUtil. DataBindingUtil resolves the binding for this layout id
        // through the data binding mapper and attaches the root to the given parent when
        // attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.profile_list_item, root, attachToRoot);
    }

    @NonNull
    public static ProfileListItemBinding bind(@NonNull View view) {
        // Builds directly over an existing view with the default component, without inflating. No
        // rebind is requested here, so the views keep their inflated state until a setter runs.
        return new ProfileListItemBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    /**
     * Every setter follows the same pattern: store the value, then call requestRebind, which
     * schedules one pass for the next frame. Several setters called in a row are merged into that
     * single pass, and the pass reads all the current values.
     */
    public void setAccount(@Nullable Accounts account) {
        this.mAccount = account;
        requestRebind();
    }

    @Nullable
    public Accounts getAccount() {
        return mAccount;
    }

    /**
     * The identifier is kept apart from the account, so a row can show an identifier even when the
     * account value is null.
     */
    public void setAccountIdentifier(@Nullable String accountIdentifier) {
        this.mAccountIdentifier = accountIdentifier;
        requestRebind();
    }

    @Nullable
    public String getAccountIdentifier() {
        return mAccountIdentifier;
    }

    public void setIsPublicUser(@Nullable Boolean isPublicUser) {
        this.mIsPublicUser = isPublicUser;
        requestRebind();
    }

    @Nullable
    public Boolean getIsPublicUser() {
        return mIsPublicUser;
    }

    /**
     * Each visibility setter feeds exactly one line of executeBindings. Passing null hides that
     * entry, just as FALSE does.
     */
    public void setIsVoucherVisible(@Nullable Boolean isVoucherVisible) {
        this.mIsVoucherVisible = isVoucherVisible;
        requestRebind();
    }

    @Nullable
    public Boolean getIsVoucherVisible() {
        return mIsVoucherVisible;
    }

    public void setIsTrackOrderVisible(@Nullable Boolean isTrackOrderVisible) {
        this.mIsTrackOrderVisible = isTrackOrderVisible;
        requestRebind();
    }

    @Nullable
    public Boolean getIsTrackOrderVisible() {
        return mIsTrackOrderVisible;
    }

    public void setIsAddressVisible(@Nullable Boolean isAddressVisible) {
        this.mIsAddressVisible = isAddressVisible;
        requestRebind();
    }

    @Nullable
    public Boolean getIsAddressVisible() {
        return mIsAddressVisible;
    }

    public void setIsSclubVisible(@Nullable Boolean isSclubVisible) {
        this.mIsSclubVisible = isSclubVisible;
        requestRebind();
    }

    @Nullable
    public Boolean getIsSclubVisible() {
        return mIsSclubVisible;
    }

    public void setIsWishlistVisible(@Nullable Boolean isWishlistVisible) {
        this.mIsWishlistVisible = isWishlistVisible;
        requestRebind();
    }

    @Nullable
    public Boolean getIsWishlistVisible() {
        return mIsWishlistVisible;
    }

    public void setIsReferralsVisible(@Nullable Boolean isReferralsVisible) {
        this.mIsReferralsVisible = isReferralsVisible;
        requestRebind();
    }

    @Nullable
    public Boolean getIsReferralsVisible() {
        return mIsReferralsVisible;
    }

    public void setIsProductsVisible(@Nullable Boolean isProductsVisible) {
        this.mIsProductsVisible = isProductsVisible;
        requestRebind();
    }

    @Nullable
    public Boolean getIsProductsVisible() {
        return mIsProductsVisible;
    }

    public void setIsRepairVisible(@Nullable Boolean isRepairVisible) {
        this.mIsRepairVisible = isRepairVisible;
        requestRebind();
    }

    @Nullable
    public Boolean getIsRepairVisible() {
        return mIsRepairVisible;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so setting variables generically through ViewDataBinding
        // changes nothing here. Only the typed setters reach the fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        // A null account gives null text, which a TextView shows as empty.
        accountName.setText(mAccount != null ? mAccount.getStoreName() : null);
        accountIdentifierText.setText(mAccountIdentifier);
        // Boolean.TRUE.equals avoids unboxing a null flag. GONE also takes the area out of the
        // layout, so hidden entries leave no gap, unlike INVISIBLE.
        voucherClick.setVisibility(Boolean.TRUE.equals(mIsVoucherVisible) ? View.VISIBLE : View.GONE);
        trackOrderClick.setVisibility(Boolean.TRUE.equals(mIsTrackOrderVisible) ? View.VISIBLE : View.GONE);
        addressClick.setVisibility(Boolean.TRUE.equals(mIsAddressVisible) ? View.VISIBLE : View.GONE);
        sclubClick.setVisibility(Boolean.TRUE.equals(mIsSclubVisible) ? View.VISIBLE : View.GONE);
        wishlistClick.setVisibility(Boolean.TRUE.equals(mIsWishlistVisible) ? View.VISIBLE : View.GONE);
        referralsClick.setVisibility(Boolean.TRUE.equals(mIsReferralsVisible) ? View.VISIBLE : View.GONE);
        productsClick.setVisibility(Boolean.TRUE.equals(mIsProductsVisible) ? View.VISIBLE : View.GONE);
        repairClick.setVisibility(Boolean.TRUE.equals(mIsRepairVisible) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void invalidateAll() {
        // Requests a full pass. executeBindings always writes every view from the stored values,
        // whichever value changed.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return true; // the setters request a rebind; false made ViewDataBinding skip executeBindings
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, since the local field count is 0, so no change
        // notification can arrive. Returning false means no rebind is triggered from here.
        return false;
    }
}
