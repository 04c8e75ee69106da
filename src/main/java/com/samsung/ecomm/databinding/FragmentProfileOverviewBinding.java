/*
 * Binds the profile overview tab: the name of the active account and whether the add-profile
 * button is shown. Five variables can be set, and each setter stores its value and calls
 * requestRebind. hasPendingBindings returns true, so the scheduled pass reaches executeBindings.
 * That pass writes the active account's store name into a privately held text view and hides the
 * add button once the accounts list has reached the maximum count.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.ecomm.global.in.R;
import com.samsung.shop.data.model.profile.ProfileSummary;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts;
import java.util.List;

/** Binding of the profile overview tab (layout fragment_profile_overview): the accounts list and the add-profile button. */
public class FragmentProfileOverviewBinding extends ViewDataBinding {

    @NonNull
    public final NestedScrollView profileScrollView;
    @NonNull
    public final RecyclerView accountsRecyclerView;
    @NonNull
    public final Button addProfileButton;

    /**
     * Null clears the name shown in activeName.
     */
    @Nullable
    protected Accounts mActiveAccount;
    @Nullable
    protected Boolean mIsPublicUser;
    @Nullable
    protected ProfileSummary mProfileSummary;
    /**
     * Together with mMaxAccountsCount, this decides whether the add button is shown. If either is
     * null, the button stays visible.
     */
    @Nullable
    protected List<Accounts> mAccounts;
    @Nullable
    protected Integer mMaxAccountsCount;

    /**
     * Private and without a getter, so only executeBindings writes to it.
     */
    private final TextView activeName;

    protected FragmentProfileOverviewBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.activeName = root.findViewById(R.id.profile_active_name);
        this.profileScrollView = root.findViewById(R.id.profile_scroll_view);
        this.accountsRecyclerView = root.findViewById(R.id.accounts_recycler_view);
        this.addProfileButton = root.findViewById(R.id.add_profile_button);
    }

    @NonNull
    public static FragmentProfileOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_profile_overview, root, attachToRoot);
    }

    @NonNull
    public static FragmentProfileOverviewBinding bind(@NonNull View view) {
        return new FragmentProfileOverviewBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    /**
     * Each setter only stores its value and schedules a pass. ViewDataBinding posts one pending
     * rebind at a time, so several setters in a row lead to one pass that sees all the new values.
     */
    public void setActiveAccount(@Nullable Accounts activeAccount) {
        this.mActiveAccount = activeAccount;
        requestRebind();
    }

    @Nullable
    public Accounts getActiveAccount() {
        return mActiveAccount;
    }

    public void setIsPublicUser(@Nullable Boolean isPublicUser) {
        this.mIsPublicUser = isPublicUser;
        requestRebind();
    }

    @Nullable
    public Boolean getIsPublicUser() {
        return mIsPublicUser;
    }

    public void setProfileSummary(@Nullable ProfileSummary profileSummary) {
        this.mProfileSummary = profileSummary;
        requestRebind();
    }

    @Nullable
    public ProfileSummary getProfileSummary() {
        return mProfileSummary;
    }

    public void setAccounts(@Nullable List<Accounts> accounts) {
        this.mAccounts = accounts;
        requestRebind();
    }

    @Nullable
    public List<Accounts> getAccounts() {
        return mAccounts;
    }

    public void setMaxAccountsCount(@Nullable Integer maxAccountsCount) {
        this.mMaxAccountsCount = maxAccountsCount;
        requestRebind();
    }

    @Nullable
    public Integer getMaxAccountsCount() {
        return mMaxAccountsCount;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // All variables go through the typed setters. A generic setVariable call is refused with
        // false and changes nothing.
        return false;
    }

    @Override
    protected void executeBindings() {
        activeName.setText(mActiveAccount != null ? mActiveAccount.getStoreName() : null);
        // Example: 3 accounts with a maximum of 3 gives 3 >= 3, so the button is GONE. 2 accounts
        // gives VISIBLE, and a null list or a null maximum also gives VISIBLE. The null checks
        // come first, so the Integer is never unboxed while null.
        addProfileButton.setVisibility(mAccounts != null && mMaxAccountsCount != null
                && mAccounts.size() >= mMaxAccountsCount ? View.GONE : View.VISIBLE);
    }

    @Override
    public void invalidateAll() {
        // Rebinds with the current values and clears no field.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return true; // the setters request a rebind; false made ViewDataBinding skip executeBindings
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
