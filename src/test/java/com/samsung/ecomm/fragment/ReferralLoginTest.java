package com.samsung.ecomm.fragment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.EditText;

import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.global.in.R;
import com.sec.android.milksdk.StubServerRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/** The referral sign-in sheet on a phone number, opened in the app's frame, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ECommApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ReferralLoginTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @After
    public void close() throws Exception {
        AppHost.close();
    }

    @Test
    public void theCodeSentToThePhoneClosesTheSheetAfterAWrongOneIsRefused() throws Exception {
        AppHost.start(server);
        Bundle args = new Bundle();
        args.putString("login_type", "phone_login");
        ReferralLogin login = AppHost.open(EppWebViewFragmentTest.Host.class, ReferralLogin.class, args);
        String phone = "9800033344";
        ((EditText) AppHost.view(login, R.id.referral_phone)).setText(phone);
        AppHost.view(login, R.id.generate_otp).performClick();
        String sms = AppHost.sms(server, phone);
        String code = sms.substring(sms.length() - 6);

        EditText otp = (EditText) AppHost.view(login, R.id.referral_otp);
        // The code field shows as soon as the code is asked for; the progress bar goes once the sheet has
        // taken the sent answer, and its button then signs in with the code.
        android.view.View loading = AppHost.view(login, R.id.loading_progress);
        AppHost.waitFor(() -> otp.isShown() && !loading.isShown());
        otp.setText(code.equals("000000") ? "111111" : "000000");
        AppHost.view(login, R.id.generate_otp).performClick();
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("", otp.getText().toString());

        otp.setText(code);
        AppHost.view(login, R.id.generate_otp).performClick();
        AppHost.waitFor(() -> !login.isAdded());
    }
}
