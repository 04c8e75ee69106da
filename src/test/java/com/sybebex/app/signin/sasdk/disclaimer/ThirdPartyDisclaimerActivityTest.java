/*
 * Walks ThirdPartyDisclaimerActivity through its chain of activity results using Robolectric's
 * ShadowActivity. Starting it with a partner client id and a URI launches a disclaimer screen;
 * agreeing leads to an auth-code request, and the returned id_token is passed to the partner URI
 * in a VIEW intent. A refused disclaimer cancels, and a missing client id finishes the activity at
 * once.
 */
package com.sybebex.app.signin.sasdk.disclaimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyDisclaimerActivityTest {

    @Test
    public void disclaimerThenAuthCodeThenPartnerApp() {
        // partner_client_id becomes the client_id of the auth-code request, and uri becomes the
        // data of the final VIEW intent.
        Intent start = new Intent()
                .putExtra("partner_client_id", "client-1")
                .putExtra("uri", "partner://link");
        ThirdPartyDisclaimerActivity activity =
                Robolectric.buildActivity(ThirdPartyDisclaimerActivity.class, start).create().get();
        ShadowActivity shadow = shadowOf(activity);

        // Starting the activity is enough for the disclaimer screen to be launched, with request
        // code 2000.
        ShadowActivity.IntentForResult disclaimer = shadow.getNextStartedActivityForResult();
        assertEquals(2000, disclaimer.requestCode);
        assertEquals("AGREE_TO_DISCLAIMER", disclaimer.intent.getStringExtra("account_mode"));

        // RESULT_OK with is_agree_to_disclaimer set to true is what moves the flow on to the
        // auth-code request, code 3000.
        shadow.receiveResult(disclaimer.intent, Activity.RESULT_OK, new Intent().putExtra("is_agree_to_disclaimer", true));
        ShadowActivity.IntentForResult authCode = shadow.getNextStartedActivityForResult();
        assertEquals(3000, authCode.requestCode);
        assertEquals("client-1", authCode.intent.getStringExtra("client_id"));

        // The id_token from the auth-code result is copied onto the VIEW intent for the partner
        // URI.
        shadow.receiveResult(authCode.intent, Activity.RESULT_OK, new Intent().putExtra("id_token", "tok"));
        ShadowActivity.IntentForResult partner = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_VIEW, partner.intent.getAction());
        assertEquals("partner://link", partner.intent.getDataString());
        assertEquals("tok", partner.intent.getStringExtra("id_token"));
    }

    @Test
    public void refusedDisclaimerCancels() {
        Intent start = new Intent().putExtra("partner_client_id", "c").putExtra("uri", "partner://x");
        ThirdPartyDisclaimerActivity activity =
                Robolectric.buildActivity(ThirdPartyDisclaimerActivity.class, start).create().get();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult disclaimer = shadow.getNextStartedActivityForResult();
        // RESULT_OK alone does not count as agreement: without the is_agree_to_disclaimer extra
        // the activity finishes with RESULT_CANCELED.
        shadow.receiveResult(disclaimer.intent, Activity.RESULT_OK, new Intent());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
    }

    @Test
    public void missingClientIdFinishesAtOnce() {
        // Without partner_client_id the activity is already finishing once create() returns.
        ThirdPartyDisclaimerActivity activity = Robolectric.buildActivity(
                ThirdPartyDisclaimerActivity.class, new Intent().putExtra("uri", "partner://x")).create().get();
        assertTrue(activity.isFinishing());
    }
}
