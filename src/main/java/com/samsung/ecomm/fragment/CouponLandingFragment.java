/*
 * Shows a coupon landing screen and routes the user from it into login, phone linking or the
 * coupon list. Landing items arrive through an activity-scoped AccountsViewModel content request
 * and are rendered by a LandingAdapter. Item clicks come back through the ActionListener callback
 * and are dispatched by action type. Login results reach the fragment three ways: a broadcast
 * while resumed, a "login_status" entry on the coupons back stack entry, and decoded JWT details.
 * All three feed handleLoginPayload or refreshOnLoginSuccess, which share the isLoginInProgress
 * and isResumed flags to decide whether to open the list or start linking.
 */
package com.samsung.ecomm.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.ecom.net.ecom.api.model.EcomDecodeJwtResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomLandingDataResponse;
import com.samsung.ecom.net.ecom.api.model.EcomLandingDataResponseModel;
import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.MainActivity;
import com.samsung.ecomm.global.in.R;
import com.samsung.ecomm.util.NavigationUtils;
import com.samsung.ecomm.widget.LandingAdapter;
import com.samsung.shop.ui.login.LoginFrag;
import com.samsung.shop.utilities.AccountStateHelper;
import com.samsung.shop.utilities.AccountTypeResolver;
import com.samsung.shop.utilities.ApiResult;
import com.samsung.shop.utilities.LoginMode;
import com.samsung.shop.utilities.LoginSource;
import com.samsung.shop.viewmodels.AccountsViewModel;
import com.samsung.shop.viewmodels.factory.ViewModelFactory;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts;

import com.samsung.ecom.net.util.EcomFlowGate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Registers itself as the LandingAdapter click listener, so every row click arrives in
 * onLandingItemClick.
 */
public class CouponLandingFragment extends BaseFragment implements LandingAdapter.ActionListener {

    public static final String TAG = CouponLandingFragment.class.getSimpleName();

    /**
     * The same list instance is cleared and refilled on each successful load, and a fresh adapter
     * is built around it.
     */
    private List<EcomLandingDataResponseModel> landingItems = new ArrayList<>();
    /**
     * True between onResume and onPause; openMyCouponsList does nothing while it is false, so
     * navigation is never attempted from a paused screen.
     */
    private boolean isResumed;
    // [UI, Info] Variables
    private RecyclerView recyclerView;
    private LandingAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    @Inject
    public ViewModelFactory viewModelFactory;
    /**
     * Assigned in onViewCreated from the activity's ViewModelProvider, so it is null before the
     * view exists and is shared with other fragments of the same activity.
     */
    AccountsViewModel accountsViewModel;
    @Inject
    public BaseAnalyticsHelper analyticsHelper;

    /**
     * Set when a JWT details request starts and cleared by handleLoginPayload and onLoginError;
     * while set, the receiver, the type 1 click and navigateToAccountLinking do not start another
     * flow.
     */
    private boolean isLoginInProgress = false;

    @Override
    protected String getScreenTitle() {
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injection runs in onAttach because onCreateView needs analyticsHelper and onViewCreated
        // needs viewModelFactory.
        ECommApp.getAppComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Log.d(TAG, "CoupongLandingFragment - onCreateView");
        View v = inflater.inflate(R.layout.coupon_landing_fragment, container, false);
        recyclerView = v.findViewById(R.id.landing_recycler);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Runs on every view creation, so returning to this screen with a rebuilt view tracks the
        // landing view again.
        sendLandingViewAnalytics();
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        // The receiver is registered only while resumed, so this unregister pairs with the
        // register in onResume.
        isResumed = false;
        if (loginSuccessReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(loginSuccessReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // The filter action is the same string the receiver compares against, case-insensitively.
        IntentFilter filter = new IntentFilter("userprofile_login_success");
        if (getActivity() != null) {
            getActivity().registerReceiver(loginSuccessReceiver, filter);
        }
    }

    /**
     * Reacts only to a login-success broadcast that carries an "email" extra, and only when no
     * login flow is already running; it then rechecks the account and opens coupons.
     */
    private BroadcastReceiver loginSuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && intent.getAction().equalsIgnoreCase("userprofile_login_success")) {
                if (intent.getStringExtra("email") != null) {
                    if (!isLoginInProgress) {
                        checkLoginAndOpenCoupons();
                    }
                }
            }
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(TAG, "CoupongLandingFragment - onViewCreated");
        // Scoped to the activity, not to this fragment, so account state survives this fragment
        // being recreated.
        accountsViewModel = new ViewModelProvider(getActivity(),viewModelFactory).get(AccountsViewModel.class);
        // handle the login status stored on this destination's back stack entry
        NavController navController = NavHostFragment.findNavController(CouponLandingFragment.this);
        try {
             // getBackStackEntry throws IllegalArgumentException when nav_my_coupons is not on the
             // back stack; the catch below skips the observer setup in that case.
             NavBackStackEntry backStackEntry = navController.getBackStackEntry(R.id.nav_my_coupons);
            LifecycleEventObserver observer = new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    String key = "login_status";
                    // Checked on every resume of the back stack entry; only a value of
                    // "LOGIN_SUCCESSFUL" (any case) triggers a refresh, and the key is removed
                    // afterwards so the same result is not handled twice, while other values stay
                    // in the handle.
                    if (event.equals(Lifecycle.Event.ON_RESUME) &&
                            backStackEntry.getSavedStateHandle().contains(key)) {
                        String status = (String) backStackEntry.getSavedStateHandle().get(key);
                        if (!EcomFlowGate.isNullOrEmpty(status)){
                            if (status.equalsIgnoreCase("LOGIN_SUCCESSFUL")) {
                                refreshOnLoginSuccess();
                                backStackEntry.getSavedStateHandle().remove(key);
                            }
                        }

                    }
                }
            };

            // Register the observer with the nav backStackEntry lifecycle.
            backStackEntry.getLifecycle().addObserver(observer);

            // unregister the observer in onDestroyView when the view lifecycle is destroyed.
            getViewLifecycleOwner().getLifecycle()
                    .addObserver(new LifecycleEventObserver() {
                        @Override
                        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                            if (event.equals(Lifecycle.Event.ON_DESTROY)) {
                                backStackEntry.getLifecycle().removeObserver(observer);
                            }
                        }
                    });
        } catch (IllegalArgumentException exception) {
            Log.d(TAG, "onViewCreated: Current fragement not available in the back stack");
        }
        // Maps the request states onto the spinner; errors pass -1L because there is no
        // transaction id here.
        accountsViewModel.getContentData("TwentyKAdvantage").observe(getViewLifecycleOwner(), result -> {
            if (result instanceof ApiResult.Loading) {
                setLoading(true);
            } else if (result instanceof ApiResult.Success) {
                setLoading(false);
                onLandingDataLoaded(result.getData());
            } else if (result instanceof ApiResult.Error) {
                setLoading(false);
                onLandingDataError(result.getErrorMessage(), result.getErrorCode(), -1L);
            }
        });

        // For OTP or account logins the JWT details are fetched as soon as the view exists, with
        // the spinner and the in-progress flag set before any result arrives.
        if (AccountStateHelper.ActiveAccountHolder.isOtpLogin() || AccountStateHelper.ActiveAccountHolder.isSamsungAccountLogin()) {
            setLoading(true);
            isLoginInProgress = true;
            accountsViewModel.getJwtDetailsLiveData().observe(getViewLifecycleOwner(), result -> {
                if (result instanceof ApiResult.Loading) {
                    setLoading(true);
                } else if (result instanceof ApiResult.Success) {
                    setLoading(false);
                    handleLoginPayload(result.getData());
                } else if (result instanceof ApiResult.Error) {
                    setLoading(false);
                    onLoginError(result.getErrorMessage(), result.getErrorCode(), -1L);
                }
            });
        }
    }

    private void checkLoginAndOpenCoupons() {
        // A one-shot observer that removes itself on its first value. An account with an
        // OTP-verified phone gets the coupon fragment added directly. An account without one
        // triggers a JWT details fetch. No account opens the login screen with source
        // TWENTY_K_ADVANTAGE and origin "MY_COUPON".
        accountsViewModel.getActiveAccountLiveData().observe(getViewLifecycleOwner(), new Observer<Accounts>() {
            @Override
            public void onChanged(Accounts accounts) {
                accountsViewModel.getActiveAccountLiveData().removeObserver(this);
                if (accounts != null) {
                    if (!TextUtils.isEmpty(accounts.getOtpVerifiedPhoneNumber())) {
                        Fragment coupons = new MyCouponsFragment();
                        Bundle args = new Bundle();
                        coupons.setArguments(args);
                        fragmentNavigator.add(coupons, MyCouponsFragment.TAG);
                    } else {
                        setLoading(true);
                        isLoginInProgress = true;
                        accountsViewModel.getJwtDetailsLiveData().observe(getViewLifecycleOwner(), result -> {
                            if (result instanceof ApiResult.Loading) {
                                setLoading(true);
                            } else if (result instanceof ApiResult.Success) {
                                setLoading(false);
                                handleLoginPayload(result.getData());
                            } else if (result instanceof ApiResult.Error) {
                                setLoading(false);
                                onLoginError(result.getErrorMessage(), result.getErrorCode(), -1L);
                            }
                        });
                    }
                }else {
                    Fragment loginFragment =
                            LoginFrag.Factory.newInstance(LoginSource.TWENTY_K_ADVANTAGE, "MY_COUPON");
                    fragmentNavigator.add(loginFragment, LoginFrag.class.getSimpleName(), true, true);
                }

            }
        });
    }

    private int getCurrentDestinationId() {
        // Returns 0 when detached or when there is no current destination; Android resource ids
        // are never 0, so the nav_my_coupons check in navigateToAccountLinking then fails.
        int currentDestinationId = 0;
        if (getActivity() == null) return currentDestinationId;
        NavController navController = NavHostFragment.findNavController(CouponLandingFragment.this);
        NavDestination currentDestination = navController.getCurrentDestination();
        if (currentDestination != null) {
            currentDestinationId = currentDestination.getId();
        }
        return currentDestinationId;
    }

    @Override
    public void onLandingItemClick(EcomLandingDataResponseModel item) {

        // Action types not listed here are ignored. Types 7 and 3 open the same web view with
        // different keys, type 4 hands the URL to NavigationUtils.openUrl, and type 2 routes it
        // through MainActivity's deep-link handling.
        switch (item.actionType) {
            case 1:
                if (!isLoginInProgress) {
                    checkLoginAndOpenCoupons();
                }
                break;
            case 2:
                Uri uri = Uri.parse(item.redirectUrl);
                ((MainActivity) getActivity()).handleDeepLinkURI(uri);
                break;
            case 7:
                NavigationUtils.openWebView(fragmentNavigator, item.redirectUrl, ECommWebViewFragment.COUPONS_KEY);
                break;
            case 3:
                NavigationUtils.openWebView(fragmentNavigator, item.redirectUrl, ECommWebViewFragment.REFERRAL_KEY);
                break;
            case 4:
                NavigationUtils.openUrl(getActivity(), item.redirectUrl);
                break;
        }
    }

    private void showLandingItems(List<EcomLandingDataResponseModel> items) {

        // Clears before adding, so a reload replaces the rows instead of appending; an empty list
        // arriving here would leave the screen blank.
        if (landingItems != null && landingItems.size() > 0) {
            landingItems.clear();
        }

        landingItems.addAll(items);
        adapter = new LandingAdapter(landingItems, this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void navigateToAccountLinking() {
        int currentDestinationId = getCurrentDestinationId();

        // Linking starts only when no login is running and this screen is the current destination,
        // so a result that arrives after the user navigated away does not push a login screen.
        if (!isLoginInProgress && currentDestinationId == R.id.nav_my_coupons) {
            // Reads the current value without observing, so if the account has not been loaded
            // yet, nothing happens.
            Accounts accounts = accountsViewModel.getActiveAccountLiveData().getValue();
            if (accounts != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("login_source", LoginSource.TWENTY_K_ADVANTAGE_LINK_PHONE);
                bundle.putSerializable("login_mode", LoginMode.NON_MANDATORY_LOGIN);
                bundle.putString("origin", "MY_COUPON");
                bundle.putString("login_store_id", accounts.storeId);
                bundle.putString("login_store_name", accounts.storeName);
                // The account type is resolved from the store id, and the same store id and name
                // are passed to the login screen so it opens against the same store.
                bundle.putSerializable("account_type", AccountTypeResolver.Companion.fromStoreId(accounts.storeId));

                Fragment loginFragment =
                        LoginFrag.Factory.newInstance(LoginSource.TWENTY_K_ADVANTAGE_LINK_PHONE, "MY_COUPON");
                loginFragment.setArguments(bundle);
                fragmentNavigator.add(loginFragment, LoginFrag.class.getSimpleName(), true, true);
            }
        }
    }

    private void openMyCouponsList() {
        // Results that arrive while paused are dropped; the back stack observer calls
        // refreshOnLoginSuccess on the next resume when "login_status" is set.
        if (!isResumed) {
            return;
        }
        Fragment coupons = new MyCouponsFragment();
        Bundle args = new Bundle();
        coupons.setArguments(args);
        NavController navController = NavHostFragment.findNavController(CouponLandingFragment.this);
        try {
            // Exceptions from navigate are caught and ignored, leaving the user on the landing
            // screen.
            navController.navigate(R.id.action_my_coupon_list, args);
        } catch (Exception e) {
        }
    }

    /**
     * Decides between the coupon list and phone linking. For an OTP login, a 10-character user_id
     * that passes the mobile number check is taken as the phone; otherwise the OTP-verified phone
     * number in user_info is used when present. For other login types the
     * phone comes from user_info.otp_verified_phone_number. The account is updated only when a
     * current account exists, but the coupon list opens either way.
     */
    public void handleLoginPayload(EcomDecodeJwtResponsePayload info) {
        // The flag is cleared first because navigateToAccountLinking refuses to run while it is
        // set.
        setLoading(false);
        isLoginInProgress = false;
        if (info != null && info.login_type != null && info.login_type.equalsIgnoreCase(getString(R.string.login_type_otp))) {
            if (info.user_identity != null && info.user_identity.user_id != null) {
                // Example: an OTP login whose user_id is "9876543210" (10 characters, passing the
                // mobile check) stores that number as both the verified and the mobile number. A
                // user_id of another length falls to the next branch and uses
                // user_info.otp_verified_phone_number when present, otherwise linking starts.
                if (info.user_identity.user_id.length() == 10 && !NavigationUtils.isInvalidMobileNumber(info.user_identity.user_id)) {
                    Accounts accountTobeUpdated = accountsViewModel.getCurrentAccount();
                    if (accountTobeUpdated != null) {
                        accountTobeUpdated.setOtpVerifiedPhoneNumber(info.user_identity.user_id);
                        accountTobeUpdated.setMobile(info.user_identity.user_id);
                        accountTobeUpdated.setIsOtpVerified(true);
                        accountsViewModel.updateAccount(accountTobeUpdated);
                    }
                    openMyCouponsList();
                } else if (!TextUtils.isEmpty(info.user_identity.user_id) && info.user_info != null && !EcomFlowGate.isNullOrEmpty(info.user_info.otp_verified_phone_number)) {
                    Accounts accountTobeUpdated = accountsViewModel.getCurrentAccount();
                    if (accountTobeUpdated != null) {
                        accountTobeUpdated.setOtpVerifiedPhoneNumber(info.user_info.otp_verified_phone_number);
                        accountTobeUpdated.setMobile(info.user_info.otp_verified_phone_number);
                        accountTobeUpdated.setIsOtpVerified(true);
                        accountsViewModel.updateAccount(accountTobeUpdated);
                    }
                    openMyCouponsList();
                } else {
                    navigateToAccountLinking();
                }
            } else {
                navigateToAccountLinking();
            }
        } else if (info != null && info.user_info != null && !EcomFlowGate.isNullOrEmpty(info.user_info.otp_verified_phone_number)) {
            Accounts accountTobeUpdated = accountsViewModel.getCurrentAccount();
            if (accountTobeUpdated != null) {
                accountTobeUpdated.setOtpVerifiedPhoneNumber(info.user_info.otp_verified_phone_number);
                accountTobeUpdated.setMobile(info.user_info.otp_verified_phone_number);
                accountTobeUpdated.setIsOtpVerified(true);
                accountsViewModel.updateAccount(accountTobeUpdated);
            }
            openMyCouponsList();
        } else {
            navigateToAccountLinking();
        }
    }

    public void onLoginError(String msg, int responseCode, Long time) {
        setLoading(false);
        // Cleared before linking for the same reason as in handleLoginPayload, and the failure
        // message is shown before the linking screen opens.
        isLoginInProgress = false;
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
        navigateToAccountLinking();
    }

    /**
     * Called when the landing data request succeeds.
     *
     * @param result
     */
    public void onLandingDataLoaded(EcomLandingDataResponse result) {

        Log.d(TAG, "onReferralDataSuccess  Success");

        // A missing result or an empty umbrella_landing_page list shows the timeout message and
        // keeps whatever items were shown before.
        if (result != null && result.result != null
                && result.result.umbrella_landing_page != null
                && result.result.umbrella_landing_page.size() > 0) {
            showLandingItems(result.result.umbrella_landing_page);
        } else {
            Toast.makeText(getActivity(), getString(R.string.time_out_error), Toast.LENGTH_SHORT).show();
        }
        // The spinner is hidden on both outcomes, after the list or the message is shown.
        setLoading(false);
    }

    /**
     * Called when the landing data request fails.
     *
     * @param errorMsg, responseCode, xid
     */
    public void onLandingDataError(String errorMsg, int responseCode, Long xid) {
        setLoading(false);
        Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
    }

    public void refreshOnLoginSuccess() {
        // Only a visible fragment reacts, so a resume of the back stack entry while this screen is
        // hidden does nothing.
        if (!isVisible()) {
            return;
        }
        // This observer is not removed, so every later change to the active account while the view
        // lives repeats the list-or-linking decision.
        accountsViewModel.getActiveAccountLiveData().observe(getViewLifecycleOwner(), new Observer<Accounts>() {
            @Override
            public void onChanged(Accounts accounts) {
                // A null account or one without OTP verification goes to linking, which itself
                // requires a current account value and this destination.
                if (accounts != null && accounts.isOtpVerified) {
                    openMyCouponsList();
                } else {
                    navigateToAccountLinking();
                }
            }
        });

    }

    private void sendLandingViewAnalytics()
    {
        Map<String, Object> data = new HashMap<>();
        Bundle bundle = getArguments();
        // The caller's ORIGIN argument is forwarded only when present and non-empty.
        if (bundle != null && !EcomFlowGate.isNullOrEmpty(bundle.getString("ORIGIN"))) {
            data.put("ORIGIN", bundle.getString("ORIGIN"));
        }

        // The Samsung account check comes first, so if both checks are true the view is tagged as
        // samsung_account; anything else is reported as guest.
        if (AccountStateHelper.ActiveAccountHolder.isSamsungAccountLogin()) {
            data.put("login_type", "samsung_account");
        } else if (AccountStateHelper.ActiveAccountHolder.isOtpLogin()) {
            data.put("login_type", "otp");
        } else {
            data.put("login_type", "guest");
        }

        analyticsHelper.trackState("MY_COUPON_LANDING_VIEW", data);
    }
}
