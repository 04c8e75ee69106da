package com.samsung.ecomm.fragment;

/** The user's referrals page. */
public class ReferralFragment extends BaseFragment2 {
    public static final String TAG = ReferralFragment.class.getSimpleName();
}
