/*
 * Runs a three-step account-linking flow as a chain of activities started for result, then hands
 * the final outcome back to its own caller. onCreate starts the disclaimer screen (request 2000).
 * Agreement leads to an auth-code request for an ID token (3000), and the token is then passed
 * with the URI to a partner app (1000). The fields carry values between steps, and any canceled,
 * failed or empty step ends through finishWithCancel.
 */
package com.sybebex.app.signin.sasdk.disclaimer;

import account.sdk.SdkLog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public class ThirdPartyDisclaimerActivity extends Activity {
    public String clientId;

    public String idToken;

    public String uri;

    /**
     * Result code 0 is Activity.RESULT_CANCELED, so the caller sees a cancellation.
     */
    public final void finishWithCancel() {
        setResult(0);
        finish();
    }

    public final void startAuthCodeActivity() {
        SdkLog.logInfo("ThirdPartyDisclaimerActivity", "startAuthCodeActivityForIdToken");
        Intent intent = new Intent("com.samsung.android.samsungaccount.action.REQUEST_AUTHCODE");
        intent.setPackage("com.sybebex.app.signin");
        intent.putExtra("client_id", this.clientId);
        intent.putExtra("scope", "openid");
        // The ID token comes back in onActivityResult under request code 3000 as the id_token
        // extra.
        startActivityForResult(intent, 3000);
    }

    public final void startNetflixClient() {
        SdkLog.logInfo("ThirdPartyDisclaimerActivity", "startNetflixClient");
        // If no activity in the target package handles the URI, startActivityForResult throws
        // ActivityNotFoundException, and the flow ends canceled instead of crashing.
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.uri));
            intent.addFlags(32);
            intent.setPackage("com.netflix.mediaclient");
            intent.putExtra("id_token", this.idToken);
            startActivityForResult(intent, 1000);
        } catch (ActivityNotFoundException e) {
            SdkLog.logException("ThirdPartyDisclaimerActivity", "ActivityNotFoundException occurred during startThirdPartyFromDeepLink", e);
            finishWithCancel();
        }
    }

    public final void startDisclaimerActivity() {
        SdkLog.logInfo("ThirdPartyDisclaimerActivity", "startThirdPartyDisclaimerActivity");
        Intent intent = new Intent();
        intent.setClassName("com.sybebex.app.signin", "com.sybebex.app.signin.AccountView");
        intent.putExtra("client_id", this.clientId);
        intent.putExtra("account_mode", "AGREE_TO_DISCLAIMER");
        intent.putExtra("OSP_VER", "OSP_02");
        startActivityForResult(intent, 2000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, and every other result code ends the flow no matter which step
        // returned it.
        if (resultCode != -1) {
            SdkLog.logError("ThirdPartyDisclaimerActivity", "Result Failed or Canceled");
            finishWithCancel();
        } else if (requestCode != 1000) {
            if (requestCode != 2000) {
                if (requestCode != 3000) {
                    finishWithCancel();
                } else if (data != null) {
                    // getStringExtra gives null when the extra is absent, and that null is passed
                    // on unchanged to the final step.
                    this.idToken = data.getStringExtra("id_token");
                    startNetflixClient();
                } else {
                    SdkLog.logError("ThirdPartyDisclaimerActivity", "Auth code or ID token result was failed");
                    finishWithCancel();
                }
            } else if (data != null && data.getBooleanExtra("is_agree_to_disclaimer", false)) {
                // Reached only when the disclaimer step returned OK and is_agree_to_disclaimer is
                // true; a missing extra defaults to false and cancels.
                SdkLog.logInfo("ThirdPartyDisclaimerActivity", "Third party disclaimer was agreed");
                startAuthCodeActivity();
            } else {
                SdkLog.logError("ThirdPartyDisclaimerActivity", "DisclaimerActivity result was failed or canceled");
                finishWithCancel();
            }
        } else if (data != null) {
            SdkLog.logInfo("ThirdPartyDisclaimerActivity", "Netflix linking result : " + data.getIntExtra("result", 0));
            // The caller receives the final step's request code 1000 as its result code, together
            // with that step's returned data.
            setResult(requestCode, data);
            finish();
        } else {
            SdkLog.logError("ThirdPartyDisclaimerActivity", "Netflix linking result data is null");
            finishWithCancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        this.clientId = intent.getStringExtra("partner_client_id");
        this.uri = intent.getStringExtra("uri");
        // Both extras are required. When either is null or empty, the activity finishes without
        // setting a result, which the platform reports to the caller as canceled.
        if (TextUtils.isEmpty(this.clientId)) {
            SdkLog.logInfo("ThirdPartyDisclaimerActivity", "client_id is null or empty. request failed");
            finish();
        } else if (TextUtils.isEmpty(this.uri)) {
            SdkLog.logInfo("ThirdPartyDisclaimerActivity", "uri is null or empty. request failed");
            finish();
        } else {
            startDisclaimerActivity();
        }
    }
}
