/*
 * Drives the coupon sign-in sheet in MainActivity through a full one-time-code sign-in against the
 * StubServerRule server: a click with no phone number, a code request, a wrong code, then the
 * right one. The code is read from the server's SMS inbox. Success is checked three ways: on the
 * new auth token's claims, on the sheet leaving, and on the status left in the saved state of the
 * entry beneath it. close clears the auth token after AppHost.close, so later tests start with
 * none.
 */
package com.samsung.ecomm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.global.in.R;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.Mediators.AuthMediator;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The coupon sign-in sheet, opened as the app opens it (MainActivity, its graph's sheet), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ECommApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CouponLoginFragmentTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @After
    public void close() throws Exception {
        AppHost.close();
        AuthMediator.getInstance().setAuthToken(null);
    }

    @Test
    public void theCodeSentToThePhoneSignsTheUserInAfterAWrongOneIsShownAsRefused() throws Exception {
        AppHost.start(server);
        CouponLoginFragment login = AppHost.main(new CouponLoginFragment());
        NavController nav = NavHostFragment.findNavController(login);
        View cta = AppHost.view(login, R.id.generate_otp_cta);
        TextInputLayout phoneLayout = (TextInputLayout) AppHost.view(login, R.id.email_layout);

        // no phone number: asked for one, nothing sent
        cta.performClick();
        assertEquals(login.getString(R.string.phone_required_error), String.valueOf(phoneLayout.getError()));

        String phone = "9800011122";
        ((EditText) AppHost.view(login, R.id.login_email_phone)).setText(phone);
        cta.performClick();
        View otpLayout = AppHost.view(login, R.id.otp_layout);
        String sms = AppHost.sms(server, phone);
        AppHost.waitFor(() -> AppHost.view(login, R.id.loading_progress).getVisibility() == View.GONE);
        // The code is taken as the last six characters of the SMS, so the message must end with
        // it.
        String code = sms.substring(sms.length() - 6);

        EditText otp = (EditText) AppHost.view(login, R.id.login_otp);
        // The wrong code always differs from the real one: it is 000000, unless that is the real
        // code, in which case it is 111111.
        otp.setText(code.equals("000000") ? "111111" : "000000");
        cta.performClick();
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("InvalidOtp", ShadowToast.getTextOfLatestToast());
        // The token held after the refused code is the token from before sign-in; the next wait
        // ends when sign-in replaces it.
        String guest = AuthMediator.getInstance().getAuthToken().token;

        otp.setText(code);
        cta.performClick();
        AppHost.waitFor(() -> !guest.equals(AuthMediator.getInstance().getAuthToken().token));
        String jwt = AuthMediator.getInstance().getAuthToken().token;
        // The JWT's middle dot-separated part is base64url-decoded into its JSON claims, which
        // must contain the phone number.
        String claims = new String(java.util.Base64.getUrlDecoder().decode(jwt.split("\\.")[1]), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(claims, claims.contains(phone));
        ShadowLooper.idleMainLooper();
        assertFalse(login.isAdded());
        assertEquals(CouponLoginFragment.LOGIN_SUCCESS_STATUS, nav.getCurrentBackStackEntry().getSavedStateHandle().get("login_status"));
    }
}
