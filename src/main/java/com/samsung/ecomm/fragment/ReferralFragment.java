package com.samsung.ecomm.fragment;

/** The user's referrals page. */
public class ReferralFragment extends BaseFragment2 {
    public static final String TAG = ReferralFragment.class.getSimpleName();
    /** The screen that opened the page (for analytics). */
    public static final String SOURCE_KEY = ReferralFragment.class.getName() + ".SOURCE";

    /** A page of the referrals screen that shows the user's referral status when it arrives. */
    public interface ReferralStatusListener {
        void onReferralStatus(com.samsung.ecom.net.ecom.api.model.EcomReferralStatusResultPayload payload);
    }
}
