/*
 * Drives RedemptionCheckEligibilityDialog end to end against the stub server. setUp points the
 * config store at the server, initialises preferences and a test database, registers one device
 * with a phone number and starts a themed host activity. The test enters the IMEI, submits it and
 * waits for the code layout. It then takes the code the server recorded for that phone and hands
 * it to SMSBroadcastReceiver as a retrieved SMS. Finally it checks that the dialog fills the code
 * in, closes, and broadcasts the redemption intent for the promo card.
 */
package com.samsung.redemption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.samsung.ecomm.global.in.R;
import com.samsung.ecomm.util.SMSBroadcastReceiver;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.db.helpers.DatabaseHelper;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.util.ConfigStore;
import com.sec.android.milksdk.util.Prefs;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The offer's eligibility dialog: the device's IMEI, the code texted to its phone (read from the SMS), the answer. */
@RunWith(RobolectricTestRunner.class)
public class RedemptionCheckEligibilityDialogTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationHolder.initialize(app);
        ConfigStore.init(app);
        // The config is saved before the dialog exists, so its requests reach the stub server's
        // host and port.
        ConfigStore.getInstance().saveConfig(new JSONObject().put("ecom_api_server", server.host()).put("ecom_api_port", server.port()));
        Prefs.init(app);
        new DatabaseHelper(app, "redemption-dialog-test.db", null);
        // The registered device carries the phone number that the dialog later masks in its footer
        // and stores on the promo card.
        server.call("POST", "/stub/redemption-devices", "{\"imei\":\"356938035643809\",\"model\":\"SM-S918B\","
                + "\"product_sku\":\"SKU-S23\",\"promotion_ids\":[\"PROMO1\"],\"phone_number\":\"9876543210\"}", null);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // AppCompat views need an AppCompat theme, so it is set before the dialog inflates its
        // views in the test.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
    }

    /**
     * Polls for up to 15 seconds, idling the main looper between 20 ms sleeps so background
     * network callbacks get delivered. It throws an AssertionError if the condition never holds.
     */
    private static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void theTextedCodeIsReadFromTheSmsAndTheEligibleOfferOpens() throws Exception {
        Bundle args = new Bundle();
        args.putString("PROMO_IDS", "PROMO1");
        // With the mobile check required, submitting the IMEI is expected to reveal the code
        // layout rather than finish straight away.
        args.putBoolean("isMobileNumberChkRequired", true);
        args.putString("promoCardId", "card-1");
        RedemptionCheckEligibilityDialog dialog = new RedemptionCheckEligibilityDialog();
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "eligibility");
        shadowOf(Looper.getMainLooper()).idle();

        View view = dialog.getView();
        ((EditText) view.findViewById(R.id.imei_number)).setText("356938035643809");
        dialog.getPositiveButton().performClick();
        View otpLayout = view.findViewById(R.id.otp_layout);
        waitUntil(() -> otpLayout.getVisibility() == View.VISIBLE);
        // The footer masks the ten-digit number, keeping only its first two and last two digits.
        assertEquals("Enter the code sent to 98XXXXXX10", ((TextView) view.findViewById(R.id.footer_text)).getText().toString());
        assertEquals("9876543210", com.samsung.ecomm.util.PromoUtils.getPromoCardDetail("card-1").getPhoneNumber());

        // the platform hands the retrieved SMS to the app's receiver
        Matcher code = Pattern.compile("\\d{6}").matcher(server.call("GET", "/stub/sms?to=9876543210", null, null));
        assertTrue(code.find());
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your offer code is " + code.group());
        // The receiver is called directly with the activity as context rather than through a
        // broadcast, so the code is expected in the field without idling.
        new SMSBroadcastReceiver().onReceive(activity, sms);
        assertEquals(code.group(), ((EditText) view.findViewById(R.id.otp_edit)).getText().toString());

        // The dialog verifies the code and dismisses itself; only after that is the redemption
        // broadcast looked for.
        waitUntil(() -> !dialog.isAdded());
        // getBroadcastIntents lists every intent the application sent, and the first one with this
        // action is taken; get() throws if none was sent.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "redemption_intent_filter".equals(i.getAction())).findFirst().get();
        assertTrue(opened.getBooleanExtra("is_navigate_redemption_offer", false));
        assertEquals("card-1", opened.getStringExtra("promoCardId"));
    }
}
