/*
 * Shows the active account's name, email and marketing name, and lets the user switch, add or
 * remove stored accounts or open the device, shipping, payment and discount-program screens.
 * onCreateView looks up the views, reads an optional flag to open the account list, registers a
 * broadcast receiver for login, logout, detail and EPP actions, and then calls bindAccountInfo.
 * bindAccountInfo fills the header from sticky events, sets row visibility and click handlers, and
 * rebuilds the account list through renderAccountList. toggleAccountList swaps the button area and
 * the account list with animations. The needsAccountRefresh and reloadOnResume flags connect the
 * receiver to later rebinds and to leaving the screen in onResume. Removing an account may go
 * through a confirmation dialog, whose callbacks read the account saved in accountToRemove.
 */
package com.samsung.ecomm.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.commons.ui.util.FontUtils2;
import com.samsung.ecomm.deeplink.DeeplinkHandler;
import com.samsung.ecomm.fragment.dialog.CheckboxYesNoDialog;
import com.samsung.ecomm.global.in.R;
import com.samsung.ecomm.widget.RadioGroupPlus;
import com.samsung.shop.utilities.AccountStateHelper;
import com.sec.android.milksdk.auth.model.AuthRequest2;
import com.sec.android.milksdk.auth.r.GuestAccountEvent;
import com.sec.android.milksdk.auth.r.SignedInEvent;
import com.sec.android.milksdk.core.Mediators.AccountMediator;
import com.sec.android.milksdk.core.platform.EventBus2;
import com.sec.android.milksdk.core.util.AccountManager;
import com.sec.android.milksdk.core.util.AndroidUtils;
import com.sec.android.milksdk.core.util.AppUtils;
import com.sec.android.milksdk.core.util.DeviceInfo2;
import com.sec.android.milksdk.util.Prefs;

import shop.sdk.data.account.local.model.Account;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public class MyAccountFragment extends BaseFragment implements CheckboxYesNoDialog.CheckboxYesNoDialogListener {
    public static final String FRAGMENT_NAME = MyAccountFragment.class.getName() + ".FRAGMENT_NAME";
    public static final String TAG = MyAccountFragment.class.getSimpleName();

    RelativeLayout signinContainer;
    ViewPropertyAnimator buttonAnimator;
    ViewPropertyAnimator accountAnimator;
    TextView accountNameText;
    TextView accountTypeText;
    TextView signInText;
    TextView signoutTitle;
    View accountToggle;
    View accountContainer;
    View signupContainer;
    View manageContainer;
    View productsContainer;
    View shippingContainer;
    View paymentContainer;
    View buttonContainer;
    View addAccountContainer;
    RadioGroupPlus accountGroup;
    View registerContainer;

    /**
     * Marketing name from the last EPP broadcast that was acted on; it starts null, so the first
     * EPP broadcast always triggers a rebind.
     */
    private String lastMarketingName;
    /**
     * Set by showRemoveAccountDialog; both dialog callbacks dereference it, so they rely on that
     * method having run first.
     */
    private CheckboxYesNoDialog accountSwitchDialog;
    /**
     * Written by RemoveAccountClickListener and read later by onRemoveAccountConfirmed, because
     * the confirmation dialog finishes asynchronously.
     */
    private Account accountToRemove = null;
    /**
     * When true, the next login, logout or details broadcast rebinds the header and clears the
     * flag. The constructor, onCreateView and the switch, add and remove handlers set it; the EPP
     * branch clears it.
     */
    private boolean needsAccountRefresh;
    /**
     * One-shot flag read from the "ARGS_OPEN_ACCOUNT_MENU" argument; the first bindAccountInfo
     * consumes it.
     */
    private boolean openAccountMenuOnStart;

    /**
     * Set by the receiver when no stored or active account remains; onResume then pops this screen
     * off the back stack and clears the flag.
     */
    private boolean reloadOnResume;

    protected DeeplinkHandler analyticsTracker;

    public MyAccountFragment() {
        buttonAnimator = null;
        accountAnimator = null;
        accountToRemove = null;
        needsAccountRefresh = true;
        openAccountMenuOnStart = false;
    }

    /**
     * Clears the loading state; it runs at the end of onCreateView and in onResume when the screen
     * is not being popped.
     */
    private void resetLoading(){
        setLoading(false);
    }

    @Override
    protected String getTitle() {
        return this.getString(R.string.nav_account);
    }

    /**
     * A null marketingName means the value is fetched from AccountMediator. When signed in, name
     * and email come from the sticky SignedInEvent. Otherwise only the email comes from a sticky
     * GuestAccountEvent, if one was posted, and the name stays empty.
     */
    private void bindAccountInfo(String marketingName) {
        String unknownName = this.getString(R.string.unknown_profile_name);
        String accountNameText = "";
        String emailText = "";

        if (AccountStateHelper.ActiveAccountHolder.isSignedIn()) {
            SignedInEvent event = EventBus.getDefault().getStickyEvent(SignedInEvent.class);
            accountNameText = event.getData().getProfile().getName();
            emailText = event.getData().getProfile().getEmail();
        } else {
            GuestAccountEvent event = EventBus.getDefault().getStickyEvent(GuestAccountEvent.class);
            if (event != null) {
                emailText = event.getData().getAccount().getEmail();
            }
        }
        // Both fields are always set, even to empty strings, so text left from a previous account
        // is cleared. Example: a guest with no sticky event shows "" for both.
        this.accountNameText.setText(accountNameText);
        this.signInText.setText(emailText);
        

        // If neither the argument nor the mediator gives a name, the account type line is hidden
        // instead of showing stale text.
        if(marketingName == null){
            marketingName = AccountMediator.getInstance().getMarketingName();
        }
        if(marketingName != null){
            this.accountTypeText.setVisibility(View.VISIBLE);
            this.accountTypeText.setText(marketingName);
        }
        else{
            this.accountTypeText.setVisibility(View.GONE);
        }

        if(openAccountMenuOnStart) {
            // Cleared before toggling so that later rebinds triggered by broadcasts do not open
            // the list again.
            openAccountMenuOnStart = false;
            toggleAccountList();
        }

        // Tablets replace the caret with a sign-out link, shown only when the stored account keyed
        // by the displayed email is signed in. Phones instead make the header tap toggle the
        // account list.
        if(DeviceInfo2.isTablet()) {
            this.accountToggle.setVisibility(View.GONE);
            // show the sign out button instead of the account list toggle
            final String email = emailText;

            final Account account = AccountManager.getAccounts(getContext()).get(email);
            if(account != null && account.isSignedIn()) {
                this.signoutTitle.setVisibility(View.VISIBLE);
                this.signoutTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Signing out refreshes the session, removes the stored account and leaves
                        // the screen; getFragmentManager is null-checked because the fragment may
                        // already be detached.
                        setLoading(true);
                        AccountMediator.getInstance().refreshSession();
                        AccountManager.removeAccount(getContext(), account);
                        if (getFragmentManager() != null) {
                            getFragmentManager().popBackStack();
                        }
                    }
                });
            }
        } else {
            this.signoutTitle.setVisibility(View.GONE);
            this.accountToggle.setVisibility(View.VISIBLE);
            this.signinContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleAccountList();
                    analytics.trackEvent("my_account","myaccount_caret_selected", null, null, null, null );
                }
            });
        }

        this.signupContainer.setVisibility(View.GONE);
        
        this.manageContainer.setVisibility(AccountManager.isManageEnabled() ? View.VISIBLE : View.GONE);

        if(!AppUtils.isMyDevicesHidden()) {
            this.productsContainer.setVisibility(View.VISIBLE);
        }
        else {
            this.productsContainer.setVisibility(View.GONE);
        }
        
        if(!AppUtils.isShippingHidden()) {
            this.shippingContainer.setVisibility(View.VISIBLE);
        }
        else {
            this.shippingContainer.setVisibility(View.GONE);
        }
        
        this.paymentContainer.setVisibility(View.GONE);
        
        this.signupContainer.setOnClickListener(null);
        // Effectively final copy of emailText for capture by the manage listener below.
        String finalEmailText = emailText;
        this.manageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isLoading guard stops repeated taps from starting a second refresh or auth
                // request. A signed-in account gets a session refresh; anything else posts an
                // AuthRequest2 built with the current activity.
                if (!isLoading()) {
                    setLoading(true);
                    Account account = AccountManager.getAccounts(getContext()).get(finalEmailText);
                    if (account != null && account.isSignedIn()) {
                        AccountMediator.getInstance().refreshSession();
                    } else {
                        AuthRequest2.AuthRequestBuilder builder = new AuthRequest2.AuthRequestBuilder();
                        builder.activity = getActivity();
                        AuthRequest2 request = new AuthRequest2(builder);
                        EventBus2 bus = new EventBus2();
                        bus.post(request);
                    }
                }
            }
        });
        this.shippingContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentNavigator.launchFragment(new ShippingFragment(), ShippingFragment.class.getSimpleName());
            }
        });
        this.paymentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentNavigator.launchFragment(new PaymentFragment(), PaymentFragment.class.getSimpleName());
            }
        });

        // The list is rebuilt on every bind so it matches the current contents of the stored
        // account map.
        renderAccountList(AccountManager.getAccounts(getContext()));
        this.addAccountContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the flag lets the next login broadcast rebind the header with the added
                // account's details.
                needsAccountRefresh = true;
                AccountManager.addAccount(getContext());
                toggleAccountList();
                analytics.trackEvent("my_account", "myaccount_caret_add_account", null, null, null, null );
            }
        });

        this.productsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // My Devices needs the READ_PHONE_STATE permission. Without it, the tap only
                // requests the permission and does not open the screen; showMyDevices is a public
                // entry point that skips this check.
                if (AndroidUtils.hasPermission(getContext(), AndroidUtils.SystemPermission.ReadPhoneState)) {
                    launchMyDevicesFragment();
                } else {
                    AndroidUtils.requestPermission(getActivity(), AndroidUtils.SystemPermission.ReadPhoneState);
                }
            }
        });

        this.registerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analytics.trackEvent("my_account", "myaccount_discount_programs_click", null, null, null, null );
                openDiscountPrograms();
            }
        });
    }

    private void launchMyDevicesFragment() {
        fragmentNavigator.launchFragment(new MyDevicesFragment(), MyDevicesFragment.class.getSimpleName());
    }

    /**
     * Clears the group and adds one row per stored account that is not current, because the
     * current account already appears in the header. ConcurrentHashMap does not define an
     * iteration order, so the order of rows is not fixed.
     */
    private void renderAccountList(ConcurrentHashMap<String, Account> accountMap) {
        this.accountGroup.removeAllViews();
        for(Map.Entry<String, Account> i : accountMap.entrySet()) {
            final Account account = i.getValue();
            if(!account.isCurrent()) {
                View row = View.inflate(getActivity(), R.layout.item_account, null);
                FontUtils2.applyFont(row, R.id.account_name, FontUtils2.getTitleFont()).setText(account.getName());

                this.accountGroup.addView(row);

                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The header texts are cleared first so the old account's name does not
                        // stay on screen until a broadcast rebinds it. The list is re-rendered
                        // after the switch so the new current account drops out and the previous
                        // one appears as a row.
                        needsAccountRefresh = true;
                        accountNameText.setText("");
                        accountTypeText.setText("");
                        toggleAccountList();
                        AccountManager.switchAccount(account.getName());
                        renderAccountList(AccountManager.getAccounts(getContext()));
                        analytics.trackEvent("my_account", "myaccount_caret_switch_account", null, null, null, null );
                    }
                });

                // Each row gets its own listener holding that row's account; the remove button is
                // hidden for accounts that are not signed in.
                View removeButton = row.findViewById(R.id.remove_account);
                removeButton.setOnClickListener(new RemoveAccountClickListener(account));

                if(!account.isSignedIn()) {
                    removeButton.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Uses the same preference key that RemoveAccountClickListener reads; true means removals skip
     * the confirmation dialog.
     */
    private void saveSwitchDialogHidden(boolean dialogHidden) {
        Prefs.putBoolean("com.samsung.ecomm.content.Pref.KEY_ACCOUNT_SWITCH_DIALOG_HIDE", dialogHidden);
    }

    /**
     * The visibility of the button area decides the direction. If it is visible, the buttons
     * animate out, the list animates in and the caret turns to 180°. Otherwise the opposite
     * happens and the caret returns to 0°. Running animators are cancelled first so two animations
     * do not act on the same views.
     */
    private void toggleAccountList() {
        if(this.buttonContainer.getVisibility() == View.VISIBLE) {
            if (this.buttonAnimator != null) {
                this.buttonAnimator.cancel();
            }

            if (this.accountAnimator != null) {
                this.accountAnimator.cancel();
            }

            this.buttonAnimator = FontUtils2.animateOut(this.buttonContainer);
            this.accountAnimator = FontUtils2.animateIn(this.accountContainer);

            this.accountToggle.animate().rotation(180f);
        }
        else {
            if (this.buttonAnimator != null) {
                this.buttonAnimator.cancel();
            }

            if (this.accountAnimator != null) {
                this.accountAnimator.cancel();
            }

            this.buttonAnimator = FontUtils2.animateIn(this.buttonContainer);
            this.accountAnimator = FontUtils2.animateOut(this.accountContainer);

            this.accountToggle.animate().rotation(0f);
        }
    }

    private void openDiscountPrograms() {
        fragmentNavigator.launchFragment(
                new DiscountProgramsFragment(), DiscountProgramsFragment.class.getSimpleName());
    }

    /**
     * Holds the account of the row it was attached to, so a removal targets that row's account and
     * not whichever account was tapped last.
     */
    private class RemoveAccountClickListener implements View.OnClickListener {
        Account account;
        RemoveAccountClickListener(Account account) {
            this.account = account;
        }

        @Override
        public void onClick(View view) {
            accountToRemove = this.account;
            needsAccountRefresh = true;
            // The preference defaults to false, so the dialog appears until the user confirms or
            // cancels with the checkbox ticked.
            if (!Prefs.getBoolean("com.samsung.ecomm.content.Pref.KEY_ACCOUNT_SWITCH_DIALOG_HIDE", false)) {
                showRemoveAccountDialog();
            } else {
                // This path removes the account at once, collapses the list and re-renders it,
                // matching the steps in onRemoveAccountConfirmed.
                AccountManager.removeAccount(getContext(), accountToRemove);
                toggleAccountList();
                renderAccountList(AccountManager.getAccounts(getContext()));
            }
            analytics.trackEvent("my_account", "myaccount_caret_remove_account", null, null, null, null );
        }
    }

    private void showRemoveAccountDialog() {
        // Passes string resource ids under the dialog's argument keys and registers this fragment
        // as the listener before showing it with no tag.
        this.accountSwitchDialog = new CheckboxYesNoDialog();
        this.accountSwitchDialog.setListener(this);
        Bundle args = new Bundle();
        args.putInt("CheckboxYesNoDialog.res.content", R.string.accountswitch_signout_text);
        args.putInt("CheckboxYesNoDialog.res.title", R.string.accountswitch_signout_dialog_title);
        args.putInt("CheckboxYesNoDialog.checkbox.text", R.string.accountswitch_checkbox_text);
        this.accountSwitchDialog.setArguments(args);
        this.accountSwitchDialog.show(this.getFragmentManager(), null);
    }

    public void showMyDevices() {
        launchMyDevicesFragment();
    }

    @Override
    public void onRemoveAccountCancelled(boolean checked) {
        // The checkbox state is saved even on cancel, so "don't ask again" also applies after a
        // cancel; no account is removed, and accountToRemove keeps its value.
        saveSwitchDialogHidden(checked);
        this.accountSwitchDialog.removeListener(this);
    }

    @Override
    public void onRemoveAccountConfirmed(boolean checked) {
        saveSwitchDialogHidden(checked);
        // The null check covers a confirmation that arrives when no account was recorded.
        if (accountToRemove != null) {
            AccountManager.removeAccount(getContext(), accountToRemove);
        }

        this.accountSwitchDialog.removeListener(this);
        toggleAccountList();
        renderAccountList(AccountManager.getAccounts(getContext()));
        analytics.trackEvent("my_account", "myaccount_remove_acct_confirm", null, null, null, null );
    }

    /**
     * Registered in onCreateView and unregistered in onDestroyView; it is recreated each time the
     * view is created.
     */
    private BroadcastReceiver loginReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root =  inflater.inflate(R.layout.fragment_my_account, container, false);
        Bundle createBundle = getArguments();
        if(createBundle != null) {
            openAccountMenuOnStart = createBundle.getBoolean("ARGS_OPEN_ACCOUNT_MENU", false);
        }
        // Set again here so the first login broadcast after a new view is created rebinds the
        // header.
        this.needsAccountRefresh = true;

        this.accountTypeText = FontUtils2.applyFont(root, R.id.account_type, FontUtils2.getTextFont());
        this.accountNameText = FontUtils2.applyFont(root, R.id.account_name, FontUtils2.getTitleFont());
        this.signInText = FontUtils2.applyFont(root, R.id.account_sign_in, FontUtils2.getTextFont());

        this.signinContainer = (RelativeLayout) root.findViewById(R.id.account_signin_container);
        this.accountToggle = root.findViewById(R.id.account_toggle);
        this.buttonContainer = root.findViewById(R.id.button_container);
        this.accountContainer = root.findViewById(R.id.account_container);
        this.signupContainer = root.findViewById(R.id.signup_container);
        this.manageContainer = root.findViewById(R.id.manage_container);
        this.productsContainer = root.findViewById(R.id.products_container);
        this.shippingContainer = root.findViewById(R.id.shipping_container);
        this.paymentContainer = root.findViewById(R.id.payment_container);
        this.registerContainer = root.findViewById(R.id.register_container);
        this.signoutTitle = root.findViewById(R.id.signout_title);

        // Visibility of the discount-programs row is decided once, at view creation, and is not
        // rechecked in bindAccountInfo.
        if(AppUtils.isDiscountProgramsHidden()) {
            this.registerContainer.setVisibility(View.GONE);
        } else {
            this.registerContainer.setVisibility(View.VISIBLE);
        }

        this.accountGroup = (RadioGroupPlus) root.findViewById(R.id.account_group);
        this.addAccountContainer = root.findViewById(R.id.add_container);

        FontUtils2.applyFont(root, R.id.signup_title, FontUtils2.getTitleFont());
        FontUtils2.applyFont(root, R.id.account_sign_in, FontUtils2.getSubtitleFont());
        FontUtils2.applyFont(root, R.id.signup_text, FontUtils2.getTextFont());
        FontUtils2.applyFont(root, R.id.manage_title, FontUtils2.getTitleFont());
        FontUtils2.applyFont(root, R.id.manage_text, FontUtils2.getTextFont());
        FontUtils2.applyFont(root, R.id.products_title, FontUtils2.getTitleFont());
        FontUtils2.applyFont(root, R.id.register_title, FontUtils2.getTitleFont());
        FontUtils2.applyFont(root, R.id.register_text, FontUtils2.getTextFont());
        FontUtils2.applyFont(root, R.id.shipping_title, FontUtils2.getTitleFont());
        FontUtils2.applyFont(root, R.id.payment_title, FontUtils2.getTitleFont());
        FontUtils2.applyFont(root, R.id.add_account, FontUtils2.getTitleFont());
        FontUtils2.applyFont(root, R.id.signout_title, FontUtils2.getTitleFont());

        // listen for account login, logout and detail changes and for EPP updates
        loginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The four account actions share one handling path. Because needsAccountRefresh is
                // cleared after one rebind, later broadcasts are ignored until a handler sets it
                // again. Example: login_success rebinds and clears the flag, and a following
                // details_updated does nothing.
                if(intent.getAction().equalsIgnoreCase("userprofile_login_success") ||
                    intent.getAction().equalsIgnoreCase("samsung_account_login_success") ||
                    intent.getAction().equalsIgnoreCase("samsung_account_logout") ||
                    intent.getAction().equalsIgnoreCase("samsung_account_details_updated")) {
                    // without stored accounts or an active account, leave this screen on resume
                    if(AccountManager.getAccounts(getContext()) == null || AccountManager.getAccounts(getContext()).isEmpty() ||
                       !AccountManager.hasActiveAccount(getContext())) {
                        reloadOnResume = true;
                    }
                    if(needsAccountRefresh) {
                        bindAccountInfo(null);
                        needsAccountRefresh = false;
                    }
                }
                // EPP info changed: rebind when the marketing name differs
                else if (intent.getAction().equalsIgnoreCase("samsung_epp_updated")) {
                    // A rebind happens only when the name differs from the last one handled.
                    // Example: "X" rebinds and a second "X" is skipped. While lastMarketingName is
                    // null, a broadcast with a null extra rebinds every time. Clearing
                    // needsAccountRefresh stops a following login broadcast from rebinding again.
                    String marketingName = intent.getStringExtra("target_marketing_name");
                    if (lastMarketingName == null || !lastMarketingName.equals(marketingName)) {
                        needsAccountRefresh = false;
                        lastMarketingName = marketingName;
                        bindAccountInfo(marketingName);
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter("userprofile_login_success");
        filter.addAction("samsung_account_login_success");
        filter.addAction("samsung_account_logout");
        filter.addAction("samsung_account_details_updated");
        filter.addAction("samsung_epp_updated");

        // From Android 13 (TIRAMISU), an export flag must be passed; RECEIVER_NOT_EXPORTED keeps
        // other apps from delivering these actions to this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(loginReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(loginReceiver, filter);
        }
        // The loading state is cleared and the first bind runs before dependency injection.
        resetLoading();
        bindAccountInfo(null);
        ECommApp.getAppComponent().inject(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the field after unregistering stops a second onDestroyView from unregistering
        // the same receiver twice.
        if(loginReceiver != null) {
            getActivity().unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the receiver found no usable account while the screen was away, the screen leaves;
        // otherwise it only clears the loading state.
        if(reloadOnResume){
            reloadOnResume = false;
            if(getFragmentManager()!=null){
                getFragmentManager().popBackStack();
            }
        }else{
            resetLoading();
        }
    }

}
