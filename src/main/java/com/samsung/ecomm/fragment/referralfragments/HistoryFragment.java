/*
 * Renders the referral history screen. onReferralStatus receives a status payload and stores the
 * beneficiaries, rewards, terms link and usage limit. It then sorts the coupons into one
 * WindowState. refreshContent turns that state into a headline message, terms text, view
 * visibility and a new beneficiary list adapter. Rendering happens only once a state exists and
 * while isResumed is true. Payloads that arrive before the view exists or while paused are kept
 * and drawn later by onCreateView or onResume. Links in both texts are rewritten so each opens
 * through the navigator, a web view helper or a new web view fragment.
 */
package com.samsung.ecomm.fragment.referralfragments;

import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.samsung.ecom.net.ecom.api.model.Beneficiaries;
import com.samsung.ecom.net.ecom.api.model.EcomReferralStatusResultPayload;
import com.samsung.ecom.net.ecom.api.model.Rewards;
import com.samsung.ecomm.NavigatorProvider;
import com.samsung.ecomm.fragment.ECommWebViewFragment;
import com.samsung.ecomm.fragment.ReferralFragment;
import com.samsung.ecomm.fragment.BaseFragment2;
import com.samsung.ecomm.global.in.R;
import com.samsung.ecomm.navigation.Navigator;
import com.samsung.ecomm.util.NavigationUtils;
import com.samsung.ecomm.widget.referral.BeneficiaryAdapter;
import com.samsung.ecomm.widget.referral.ItemViewHolder;
import com.sec.android.milksdk.core.util.AppUtils;
import com.sec.android.milksdk.core.util.DateUtils;

import java.text.MessageFormat;
import java.util.List;

public class HistoryFragment extends BaseFragment2 implements ReferralFragment.ReferralStatusListener {
    private Navigator navigator;

    private RecyclerView beneficiaryListView;
    /**
     * True from view creation or onResume until onPause; refreshContent does nothing while it is
     * false.
     */
    private boolean isResumed;
    private TextView referNowButton;
    private TextView rewardsEarnedText;
    private TextView tncText;
    private TableLayout rewardsTable;
    private LinearLayout headerLayout;
    /**
     * Last list taken from a payload; it may be null, which computeWindowState treats as
     * NO_BENEFICIARY.
     */
    private List<Beneficiaries> beneficiaries;
    private String termsTextFormat;
    private String termsLink;

    private TextView amountEarnedText;
    private TextView eligibleRewardText;
    private Rewards rewards;

    /**
     * Null until the first payload is processed, which keeps refreshContent from rendering before
     * then.
     */
    private WindowState windowState;
    private int maxReferralUsageLimit;

    /**
     * Coupon tallies rebuilt by computeWindowState for each non-empty payload and read by
     * getWindowMessage.
     */
    private int availableCount = 0;
    private int expectedCount;
    private int expiredCount = 0;
    private int redeemedCount = 0;

    private enum WindowState {
        NO_BENEFICIARY,
        MAX_LIMIT_REACHED,
        COUPON_EXPECTED,
        COUPONS_AVAILABLE,
        COUPONS_REDEEMED,
        ALL_COUPONS_EXPIRED
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        navigator = new NavigatorProvider().getNavigator();
        View rootView = inflater.inflate(R.layout.referral_history, container, false);

        rewardsTable = rootView.findViewById(R.id.rewards_display_table);
        beneficiaryListView = rootView.findViewById(R.id.benificiary_list_view);
        referNowButton = rootView.findViewById(R.id.refer_now);
        rewardsEarnedText = rootView.findViewById(R.id.rewards_earned_text);
        tncText = rootView.findViewById(R.id.tncText);
        amountEarnedText = rootView.findViewById(R.id.amount_earned);
        eligibleRewardText = rootView.findViewById(R.id.eligible_reward);
        headerLayout = rootView.findViewById(R.id.header_5);

        // Orientation 1 is vertical, matching the vertical LinearLayoutManager set below.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(beneficiaryListView.getContext(), 1);
        beneficiaryListView.addItemDecoration(dividerItemDecoration);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());

        beneficiaryListView.setLayoutManager(mLayoutManager);

        // Marking the fragment resumed before refreshContent lets a payload that arrived before
        // the view existed be drawn now; with no payload yet the call returns early.
        isResumed = true;
        refreshContent();
        setupReferNowButton();
        beneficiaryListView.setNestedScrollingEnabled(false);
        return rootView;
    }

    /**
     * Shows the list and header; the rewards table appears only when rewardTotal is positive, so a
     * total of 0 or null rewards hides it.
     */
    private void updateRewardsView() {
        beneficiaryListView.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.VISIBLE);
        if (rewards != null && rewards.rewardTotal > 0) {
            amountEarnedText.setText(MessageFormat.format(AppUtils.getCurrencyFormat(), rewards.rewardTotal));
            eligibleRewardText.setText(MessageFormat.format(AppUtils.getCurrencyFormat(), rewards.eligibleReward));
            rewardsTable.setVisibility(View.VISIBLE);
        } else {
            rewardsTable.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses a template by windowState and fills it in; COUPONS_REDEEMED and ALL_COUPONS_EXPIRED
     * have no case and fall through to the referral count, and missing rewards put an empty string
     * into the currency format.
     */
    private String getWindowMessage() {
        switch (windowState) {
            case COUPON_EXPECTED:
                // Example: 2 coupons still without codes and 1 available coupon give 3.
                return MessageFormat.format(AppUtils.getCouponExpectedMessage(), expectedCount + availableCount);
            case COUPONS_AVAILABLE:
                return MessageFormat.format(AppUtils.getCouponsAvailableMessage(), availableCount,
                        MessageFormat.format(AppUtils.getCurrencyFormat(), rewards != null ? rewards.rewardTotal : ""));
            case MAX_LIMIT_REACHED:
                return MessageFormat.format(AppUtils.getMaxLimitReachedMessage(), maxReferralUsageLimit);
            case NO_BENEFICIARY:
                return MessageFormat.format(AppUtils.getNoBeneficiaryMessage(),
                        MessageFormat.format(AppUtils.getCurrencyFormat(), (rewards != null) ? rewards.eligibleReward : ""));
        }

        // Beneficiaries is non-empty here, because an empty or null list always yields
        // NO_BENEFICIARY.
        return MessageFormat.format(AppUtils.getReferralCountMessage(), beneficiaries.size());
    }


    private void setupReferNowButton() {
        referNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs the parent fragment's view to contain the pager; a click switches it to
                // page 0.
                ViewPager wrapContentHeightViewPager = getParentFragment().getView().findViewById(R.id.wrapContentHeightViewPager);

                wrapContentHeightViewPager.setCurrentItem(0);
            }
        });
    }

    /**
     * Buckets each beneficiary. No coupon code counts as expected. A code past its expiry_date is
     * marked expired on the object itself and counted as expired. Otherwise isExpired, then
     * isCouponRedeemed, decide, and the rest count as available.
     */
    private void computeWindowState(List<Beneficiaries> beneficiaries, boolean maxLimitReached) {
        if (beneficiaries == null || beneficiaries.size() == 0) {
            windowState = WindowState.NO_BENEFICIARY;
            return;
        }

        // count the number of coupons we have in each category
        expectedCount = 0;
        expiredCount = 0;
        availableCount = 0;
        redeemedCount = 0;
        for (Beneficiaries beneficiary : beneficiaries) {
            if (beneficiary.couponCode == null || beneficiary.couponCode.isEmpty()) {
                expectedCount++;
            } else {
                if (DateUtils.isPastDate(beneficiary.expiry_date)) {
                    beneficiary.setExpirationStatus(true);
                    expiredCount++;
                } else {
                    if (beneficiary.isExpired) {
                        expiredCount++;
                    } else if (beneficiary.isCouponRedeemed) {
                        redeemedCount++;
                    } else {
                        availableCount++;
                    }
                }
            }
        }


        // Priority is max limit, then expected, available, redeemed, and finally all expired; for
        // example, 1 expected and 4 redeemed give COUPON_EXPECTED.
        if (maxLimitReached) {
            windowState = WindowState.MAX_LIMIT_REACHED;
        } else if (expectedCount > 0) {
            windowState = WindowState.COUPON_EXPECTED;
        } else if (availableCount > 0) {
            windowState = WindowState.COUPONS_AVAILABLE;
        } else if (redeemedCount > 0) {
            windowState = WindowState.COUPONS_REDEEMED;
        } else {
            windowState = WindowState.ALL_COUPONS_EXPIRED;
        }

    }

    /**
     * Synchronized on the fragment, so overlapping calls from payload callbacks and lifecycle
     * methods run one after another.
     */
    synchronized private void refreshContent() {
        if (windowState == null || !isResumed)
            return;

        setHtmlText(rewardsEarnedText, getWindowMessage());
        // termsTextFormat already had termsLink inserted in onReferralStatus, and it is formatted
        // here again with the same link.
        setHtmlText(tncText, MessageFormat.format(termsTextFormat, termsLink));
        tncText.setClickable(true);
        tncText.setMovementMethod(LinkMovementMethod.getInstance());
        updateViewsForState();
        // A new adapter is built on each refresh, so the list always shows the latest
        // beneficiaries reference.
        RecyclerView.Adapter<ItemViewHolder> adapter = new BeneficiaryAdapter(beneficiaries);
        beneficiaryListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * NO_BENEFICIARY has no case and leaves list, header and button visibility unchanged;
     * MAX_LIMIT_REACHED and COUPONS_AVAILABLE also hide the refer-now button.
     */
    private void updateViewsForState() {
        switch (windowState) {
            case COUPON_EXPECTED:
            case COUPONS_REDEEMED:
            case ALL_COUPONS_EXPIRED:
                updateRewardsView();
                break;
            case MAX_LIMIT_REACHED:
            case COUPONS_AVAILABLE:
                referNowButton.setVisibility(View.GONE);
                updateRewardsView();
                break;
        }
    }

    /**
     * Swaps one URLSpan for a ClickableSpan with the same start, end and flags, then removes the
     * original so only the custom click handling remains.
     */
    protected void handleLinkSpan(SpannableStringBuilder strBuilder, final URLSpan span) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            public void onClick(View view) {
                // URLs that contain the fixed marker, checked in lower case, go to in-app
                // deep-link handling.
                if (span.getURL().toLowerCase().contains("samsungestore")) {
                    navigator.handleDeepLink(Uri.parse(span.getURL()));
                } else if (!URLUtil.isValidUrl(span.getURL())) {
                    NavigationUtils.openWebView(hostContainer, span.getURL(), ECommWebViewFragment.REFERRAL_KEY);
                } else {
                    Bundle webViewExtras = new Bundle();
                    webViewExtras.putString(ECommWebViewFragment.URL_KEY, span.getURL());
                    Fragment fragment = new ECommWebViewFragment();
                    fragment.setArguments(webViewExtras);
                    hostContainer.add(fragment, ECommWebViewFragment.TAG);
                }
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }


    protected void setHtmlText(final TextView textView, String string) {
        Spanned text = Html.fromHtml(string);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(text);
        // Collects every URLSpan across the whole parsed text.
        URLSpan[] urls = strBuilder.getSpans(0, text.length(), URLSpan.class);

        for (final URLSpan span : urls) {
            handleLinkSpan(strBuilder, span);
        }
        textView.setText(strBuilder);
        // LinkMovementMethod dispatches taps to the ClickableSpans set above.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public void onReferralStatus(EcomReferralStatusResultPayload payload) {
        // Stored even when null; computeWindowState then selects NO_BENEFICIARY.
        beneficiaries = payload.beneficiariesList;

        boolean maxLimitReached = false;
        if (payload.referralDetails != null) {
            maxReferralUsageLimit = payload.referralDetails.maxReferralCodeUsageLimit;
            // The limit counts as reached when usage is at least the limit, for example limit 5
            // and count 5.
            if (payload.referralDetails.maxReferralCodeUsageLimit <=
                    payload.referralDetails.referralCodeUsageCount) {
                maxLimitReached = true;
            }
        }

        computeWindowState(beneficiaries, maxLimitReached);
        termsLink = payload.appTermsAndConditionsLink;
        // The app-specific terms link wins; the general link is used only when it is null or
        // empty.
        if (TextUtils.isEmpty(termsLink)) {
            termsLink = payload.termsAndConditionsLink;
        }

        termsTextFormat = MessageFormat.format(AppUtils.getTermsTextFormat(), termsLink);

        // A payload without rewards keeps the rewards from an earlier payload.
        if (payload.rewards != null)
            rewards = payload.rewards;
        refreshContent();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops rendering; payloads that arrive now only update the stored state.
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Draws whatever state arrived while the fragment was paused.
        isResumed = true;
        refreshContent();
    }
}
