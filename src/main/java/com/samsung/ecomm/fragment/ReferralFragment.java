/*
 * onCreateView injects the fragment through the app component, builds a one-page ViewPager whose
 * page is a HistoryFragment, and observes the referral status from the activity-scoped
 * AccountsViewModel. Each successful result is kept in status and pushed to every attached child
 * page that implements ReferralStatusListener. The attach listener registered in onCreate covers
 * pages that attach later, so a page gets the status whichever of the two comes first.
 */
package com.samsung.ecomm.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.samsung.ecom.net.ecom.api.model.EcomReferralStatusResultPayload;
import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.fragment.referralfragments.HistoryFragment;
import com.samsung.ecomm.global.in.R;
import com.samsung.shop.utilities.AccountStateHelper;
import com.samsung.shop.utilities.AccountType;
import com.samsung.shop.utilities.ApiResult;
import com.samsung.shop.viewmodels.AccountsViewModel;
import com.samsung.shop.viewmodels.factory.ViewModelFactory;

import javax.inject.Inject;

/**
 * The user's referrals page: its pages in a pager (the tree has only the referral history page), each handed the
 * account's referral status when it arrives.
 */
public class ReferralFragment extends BaseFragment2 {
    public static final String TAG = ReferralFragment.class.getSimpleName();
    /** The screen that opened the page (for analytics). */
    public static final String SOURCE_KEY = ReferralFragment.class.getName() + ".SOURCE";

    @Inject
    public ViewModelFactory providerFactory;

    /**
     * Holds the last successful payload. It is null until the first success, and while it is null
     * the attach listener sends nothing.
     */
    private EcomReferralStatusResultPayload status;

    /** A page of the referrals screen that shows the user's referral status when it arrives. */
    public interface ReferralStatusListener {
        void onReferralStatus(EcomReferralStatusResultPayload payload);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a page added after the status came gets it on attaching
        getChildFragmentManager().addFragmentOnAttachListener((fm, page) -> {
            if (status != null && page instanceof ReferralStatusListener) {
                ((ReferralStatusListener) page).onReferralStatus(status);
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Injection must come before the ViewModelProvider call below, because that call needs
        // providerFactory to be set.
        ECommApp.getAppComponent().inject(this);
        View view = inflater.inflate(R.layout.referral_fragment, container, false);
        ViewPager pager = view.findViewById(R.id.wrapContentHeightViewPager);
        // With this behaviour only the current page reaches resumed; any other page is held at
        // started.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return new HistoryFragment();
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
        // Scoped to the activity, so other fragments in the same activity share this view model
        // instance.
        AccountsViewModel accountsViewModel = new ViewModelProvider(requireActivity(), providerFactory).get(AccountsViewModel.class);
        // Guest is the fallback if no account type's value equals the login type; if several
        // match, the last one in declaration order wins.
        AccountType accountType = AccountType.ACCOUNT_TYPE_GUEST;
        for (AccountType type : AccountType.values()) {
            if (type.getAccuontType().equals(AccountStateHelper.ActiveAccountHolder.getLoginType())) accountType = type;
        }
        // Observed with the view's lifecycle, so results stop after onDestroyView and each new
        // view starts a new observation.
        accountsViewModel.getReferralStatus(accountType).observe(getViewLifecycleOwner(), result -> {
            // Any result other than Success is ignored, leaving the last status and the pages as
            // they were.
            if (result instanceof ApiResult.Success) {
                status = result.getData();
                for (Fragment page : getChildFragmentManager().getFragments()) {
                    if (page instanceof ReferralStatusListener) {
                        ((ReferralStatusListener) page).onReferralStatus(status);
                    }
                }
            }
        });
        return view;
    }
}
