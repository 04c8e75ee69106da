package com.samsung.ecomm.fragment;

/** The user's referrals page. */
public class ReferralFragment extends BaseFragment2 {
}
