/*
 * Checks the referral screens. The first test sets up two invites and one invitee's order on the
 * server, stores a signed-in account with the inviter's token, opens ReferralFragment, and reads
 * the coupon message, the earned amount and the invitee list. The other two feed HistoryFragment a
 * hand-built EcomReferralStatusResultPayload through onReferralStatus. One checks that a coupon
 * with a past expiry date is marked expired; the other checks that a status delivered while the
 * fragment is capped at STARTED appears once it resumes.
 */
package com.samsung.ecomm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.ecom.net.ecom.api.model.Beneficiaries;
import com.samsung.ecom.net.ecom.api.model.EcomReferralStatusResultPayload;
import com.samsung.ecom.net.ecom.api.model.ReferralDetails;
import com.samsung.ecom.net.ecom.api.model.Rewards;
import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.fragment.referralfragments.HistoryFragment;
import com.samsung.ecomm.global.in.R;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.util.AppUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import java.text.MessageFormat;
import java.util.Collections;

/**
 * The referrals screen, opened in MainActivity as the side menu opens it, shows the stand-in server's referral status;
 * the referral history page: a coupon past its expiry date counts as expired, whatever the server's flag says.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ECommApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ReferralHistoryTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @After
    public void close() throws Exception {
        // The active-account holder is static, so it is cleared before AppHost closes, keeping
        // this test's account out of the next.
        com.samsung.shop.utilities.AccountStateHelper.ActiveAccountHolder.setActiveAccount(null);
        AppHost.close();
    }

    @Test
    public void theReferralsScreenShowsTheFriendsCouponsAndRewardsTheServerReports() throws Exception {
        AppHost.start(server);
        // ann invited bob and carl; bob has placed an order (earning ann a coupon), carl not yet
        server.call("POST", "/v1/referrals/invites", "{\"invitee_user_id\":\"bob\",\"name\":\"Bob\"}", "jwt-ann");
        server.call("POST", "/v1/referrals/invites", "{\"invitee_user_id\":\"carl\",\"name\":\"Carl\"}", "jwt-ann");
        // Signs the first invitee in for a token and submits a cart as them, so only one of the
        // two invites has an order behind it.
        String bob = new org.json.JSONObject(server.call("POST", "/v1/auth", "{\"access_token\":\"s\",\"user_id\":\"bob\"}", null)).getString("jwt");
        String cart = new org.json.JSONObject(server.call("POST", "/v1/carts", "{\"line_items\":[{\"sku_id\":\"SM-1\"}]}", bob)).getString("cart_id");
        server.call("POST", "/v1/carts/" + cart + "/submit", null, bob);
        com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts ann = new com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts();
        ann.setEmail("ann@example.com");
        ann.setType("SA");
        ann.setStoreId("0");
        ann.setJwtToken("jwt-ann");
        ann.setIsActive(true);
        ann.setIsAccountLoggedIn(true);
        com.sec.android.milksdk.core.db.helpers.AccountsHelper.getInstance().insertOrUpdate(ann);
        com.samsung.shop.utilities.AccountStateHelper.ActiveAccountHolder.setActiveAccount(ann);

        // The status comes from the server after the view exists, so the message text is awaited
        // before anything is compared.
        ReferralFragment screen = AppHost.main(new ReferralFragment());
        TextView message = (TextView) AppHost.view(screen, R.id.rewards_earned_text);
        AppHost.waitFor(() -> message.getText().length() > 0);
        // The expected texts use AppUtils' own patterns, so only the numbers, 2 and 500, depend on
        // the server's state.
        assertEquals(MessageFormat.format(AppUtils.getCouponExpectedMessage(), 2), message.getText().toString());
        assertEquals(MessageFormat.format(AppUtils.getCurrencyFormat(), 500),
                ((TextView) AppHost.view(screen, R.id.amount_earned)).getText().toString());
        RecyclerView list = (RecyclerView) AppHost.view(screen, R.id.benificiary_list_view);
        // One row per invitee, whether or not they have ordered.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aCouponPastItsExpiryIsShownExpiredAndTheReferralCountIsTheMessage() throws Exception {
        AppHost.start(server);
        // Hosted in the plain test activity; its content comes from the payload passed in below.
        HistoryFragment history = AppHost.open(EppWebViewFragmentTest.Host.class, HistoryFragment.class, null);
        Beneficiaries beneficiary = new Beneficiaries();
        beneficiary.couponCode = "REF-1";
        // isExpired is never set on this entry, so the true asserted below must come from the
        // fragment comparing this date with the current date.
        beneficiary.expiry_date = "2020-01-31";
        EcomReferralStatusResultPayload status = new EcomReferralStatusResultPayload();
        status.beneficiariesList = Collections.singletonList(beneficiary);
        status.referralDetails = new ReferralDetails();
        // With a limit of 5 and 1 used, the count message is expected to be formatted with the
        // usage count, 1, and refer_now stays visible.
        status.referralDetails.maxReferralCodeUsageLimit = 5;
        status.referralDetails.referralCodeUsageCount = 1;
        status.rewards = new Rewards();
        status.rewards.rewardTotal = 500;
        status.termsAndConditionsLink = "https://example.com/terms";

        // onReferralStatus is called directly, then the main looper is idled so that any UI work
        // it posted has run before the views are read.
        history.onReferralStatus(status);
        ShadowLooper.idleMainLooper();

        assertTrue(beneficiary.isExpired);
        assertEquals(MessageFormat.format(AppUtils.getReferralCountMessage(), 1),
                ((TextView) AppHost.view(history, R.id.rewards_earned_text)).getText().toString());
        assertEquals(View.VISIBLE, AppHost.view(history, R.id.refer_now).getVisibility());
        assertEquals(View.VISIBLE, AppHost.view(history, R.id.rewards_display_table).getVisibility());
        // Row 0 is the single beneficiary; its status text must be the expired string resource.
        RecyclerView list = (RecyclerView) AppHost.view(history, R.id.benificiary_list_view);
        assertEquals(history.getString(R.string.referral_coupon_expired),
                ((TextView) list.getChildAt(0).findViewById(R.id.coupon_status)).getText().toString());
    }

    @Test
    public void aStatusThatArrivesWhileTheHistoryTabIsPausedIsShownWhenItResumes() throws Exception {
        AppHost.start(server);
        HistoryFragment history = AppHost.open(EppWebViewFragmentTest.Host.class, HistoryFragment.class, null);
        // the pager pauses the tab that is not on screen
        history.getParentFragmentManager().beginTransaction().setMaxLifecycle(history, Lifecycle.State.STARTED).commitNow();
        EcomReferralStatusResultPayload status = new EcomReferralStatusResultPayload();
        // A single empty Beneficiaries entry is enough for the coupon message to be formatted with
        // 1.
        status.beneficiariesList = Collections.singletonList(new Beneficiaries());
        status.termsAndConditionsLink = "https://example.com/terms";

        history.onReferralStatus(status);
        // Raising the cap to RESUMED is the step after which the status held while paused must be
        // shown.
        history.getParentFragmentManager().beginTransaction().setMaxLifecycle(history, Lifecycle.State.RESUMED).commitNow();
        ShadowLooper.idleMainLooper();

        assertEquals(MessageFormat.format(AppUtils.getCouponExpectedMessage(), 1),
                ((TextView) AppHost.view(history, R.id.rewards_earned_text)).getText().toString());
    }
}
