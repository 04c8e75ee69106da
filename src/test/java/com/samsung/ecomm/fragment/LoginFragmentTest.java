/*
 * Tests LoginFragment in two ways: AppHost.main places it in MainActivity's navigation graph, and
 * AppHost.open hosts it alone. The first test sends a code to a phone and checks that an empty
 * code is refused locally and a wrong one by the server. It then delivers the SMS as an SMS
 * Retriever broadcast and waits for AuthMediator's token to change from the guest token. The
 * second stops the server before a code is requested and checks the failure screen. close also
 * clears AuthMediator's shared token.
 */
package com.samsung.ecomm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** The OTP sign-in sheet, opened as the app opens it (MainActivity, its graph), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ECommApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LoginFragmentTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @After
    public void close() throws Exception {
        AppHost.close();
        AuthMediator.getInstance().setAuthToken(null);
    }

    @Test
    public void theCodeSentBySmsSignsTheUserInAfterAnEmptyAndAWrongCodeAreRefused() throws Exception {
        AppHost.start(server);
        LoginFragment login = AppHost.main(LoginFragment.newInstance("my_account", "PhoneLogin"));
        // Taken while the fragment is still in the graph, because it is removed after sign-in; the
        // login result is read from this controller's current entry.
        NavController nav = NavHostFragment.findNavController(login);
        String phone = "9812345670";
        ((EditText) AppHost.view(login, R.id.login_email_phone)).setText(phone);
        View cta = AppHost.view(login, R.id.generate_otp_cta);
        cta.performClick();
        TextInputLayout otpLayout = (TextInputLayout) AppHost.view(login, R.id.otp_layout);
        // The SMS sent to the number; its text is reused below as the retrieved message.
        String sms = AppHost.sms(server, phone);
        // Waits for the send to finish before any code is tried.
        AppHost.waitFor(() -> AppHost.view(login, R.id.loading_progress).getVisibility() == View.GONE);

        // an empty code is refused on the screen, with no call
        cta.performClick();
        // The error shows on the OTP field, without a server call.
        assertEquals(login.getString(R.string.otp_error), String.valueOf(otpLayout.getError()));

        // a wrong code: the server refuses it and the user is told
        ((EditText) AppHost.view(login, R.id.login_otp)).setText(sms.endsWith("000000") ? "111111" : "000000");
        cta.performClick();
        AppHost.waitFor(() -> login.getString(R.string.invalid_otp).equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the token is still the guest one; sign-in is detected by the token
        // changing.
        String guest = AuthMediator.getInstance().getAuthToken().token;

        // the SMS Retriever hands on the code's SMS: it is filled in and signs the user in
        Intent retrieved = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms);
        // Sent through the application, so a receiver the fragment registered for
        // SMS_RETRIEVED_ACTION gets it and fills in the code.
        RuntimeEnvironment.getApplication().sendBroadcast(retrieved);
        AppHost.waitFor(() -> !guest.equals(AuthMediator.getInstance().getAuthToken().token));
        String jwt = AuthMediator.getInstance().getAuthToken().token;
        // A JWT's middle segment is base64url JSON claims, and they must contain the phone number.
        String claims = new String(Base64.getUrlDecoder().decode(jwt.split("\\.")[1]), StandardCharsets.UTF_8);
        assertTrue(claims, claims.contains(phone));
        // Idling runs the sheet's removal; the graph's current entry then holds loginSuccessStatus
        // under login_status.
        ShadowLooper.idleMainLooper();
        assertFalse(login.isAdded());
        assertEquals(LoginFragment.loginSuccessStatus, nav.getCurrentBackStackEntry().getSavedStateHandle().get("login_status"));
    }

    @Test
    public void aCodeThatCannotBeSentOffersTheResendLinkAtOnce() throws Exception {
        AppHost.start(server);
        LoginFragment login = AppHost.open(LoginFragment.class, LoginFragment.newInstance("wishlist", null).getArguments());
        // Stopped after the fragment opens, so only the code request fails.
        server.stop();
        ((EditText) AppHost.view(login, R.id.login_email_phone)).setText("ana@example.com");
        AppHost.view(login, R.id.generate_otp_cta).performClick();

        TextView message = (TextView) AppHost.view(login, R.id.otp_message);
        // Waits until the message is a Spanned with exactly one ClickableSpan, the resend link.
        AppHost.waitFor(() -> message.getText() instanceof Spanned
                && ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class).length == 1);
        assertEquals(login.getString(R.string.otp_message), message.getText().toString());
        // The spinner is hidden again after the failure.
        assertEquals(View.GONE, AppHost.view(login, R.id.loading_progress).getVisibility());
    }
}
