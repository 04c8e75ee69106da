/*
 * Each public method runs one step of a sign-in flow and ends by handing the EcomFlowGate a Bundle
 * whose RESULT is "success" or "failed" and whose code is 0 on success. The server steps are
 * asynchronous: HttpRequestClient calls back later, and only a success records the request id and
 * the next step number in SavedInfo. The page steps first record the request id with next step 0.
 * They then build a URL from the request Bundle's strings through UrlManager and hand it to a
 * browser. Any string key missing from the Bundle is sent as empty.
 */
package com.sybebex.app.signin.sasdk.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import account.sdk.Encryptor;
import account.sdk.SdkLog;

import com.sybebex.app.signin.sasdk.http.HttpRequestClient;
import com.sybebex.app.signin.sasdk.server.UrlManager;

import sasdk.lib.account.auth.common.callback.EcomFlowGate;
import sasdk.lib.account.auth.common.util.SavedInfo;

import server.DomainResponse;
import server.EntryPointResponse;

/**
 * The steps SaSDKThread chains: the licence/domain check, the IdM entry point, then the page of
 * the request opened in a browser. Each server step reports to the gate; the page step reports
 * only a failure (the answer of the page comes back through redirect_uri).
 */
public class SaSDKTask {

    /** Code of a failed server step (1001-1010 and 1012 are the manager's own checks). */
    static final int SERVER_ERROR = 1011;

    /**
     * Builds the reply every step sends to the gate: the text goes under "RESULT" and the number
     * under "code".
     */
    private static Bundle result(String value, int code) {
        Bundle bundle = new Bundle();
        bundle.putString("RESULT", value);
        bundle.putInt("code", code);
        return bundle;
    }

    /**
     * Passes null as the first argument. The gate hears of the result only from inside the
     * callback, so nothing reaches it before the request finishes.
     */
    public static void checkDomain(final int requestId, final EcomFlowGate gate) {
        HttpRequestClient.getInstance().checkDomain(null, new HttpRequestClient.DomainCallback() {
            @Override
            public void onFailure() {
                gate.handleResponse(result("failed", SERVER_ERROR));
            }

            @Override
            public void onSuccess(DomainResponse domainResponse) {
                // SavedInfo is written before the gate is called, so whatever the gate does next
                // already sees the request code and step 101.
                SavedInfo.getInstance().setRequestCode(requestId);
                SavedInfo.getInstance().setNextStep(101);
                gate.handleResponse(result("success", 0));
            }
        });
    }

    public static void getEntryPointOfIdm(Context context, final int requestId, final EcomFlowGate gate, Bundle bundle) {
        HttpRequestClient.getInstance().getEntryPointOfIdm(context, new HttpRequestClient.EntryPointCallback() {
            @Override
            public void onFailure() {
                // A failure leaves SavedInfo untouched and reports SERVER_ERROR, the same as the
                // domain step.
                gate.handleResponse(result("failed", SERVER_ERROR));
            }

            @Override
            public void onSuccess(EntryPointResponse entryPointResponse) {
                // Same order as in checkDomain, here recording step 102.
                SavedInfo.getInstance().setRequestCode(requestId);
                SavedInfo.getInstance().setNextStep(102);
                gate.handleResponse(result("success", 0));
            }
        });
    }

    /**
     * Encryptor makes the challenge sent with a page request from the Bundle's code_verifier. A
     * missing verifier is passed on as an empty string.
     */
    private static String codeChallenge(Bundle bundle) {
        return Encryptor.generateCodeChallenge(bundle.getString("code_verifier", ""));
    }

    private static void openPage(Activity activity, int requestId, EcomFlowGate gate, String url) {
        // Recorded before the intent starts, so the state is already in place when the page's
        // answer arrives.
        SavedInfo.getInstance().setRequestCode(requestId);
        SavedInfo.getInstance().setNextStep(0);
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // Only a missing handler for the view intent reaches the gate, as code 1001 after
            // being logged. Other exceptions from startActivity are not caught here.
            SdkLog.logException("SaSDKTask", "No browser for request " + requestId, e);
            gate.handleResponse(result("failed", 1001));
        }
    }

    /**
     * The Bundle supplies the client and redirect values, state, scope and device info;
     * codeChallenge adds the derived challenge.
     */
    public static void signUp(Context context, Activity activity, int requestId, EcomFlowGate gate, Bundle bundle) {
        openPage(activity, requestId, gate, UrlManager.OspVer20.ChromeUrl.getUrlForSignUp(context,
                bundle.getString("client_id", ""), bundle.getString("replaceable_client_id", ""),
                bundle.getString("replaceable_device_physical_address_text", ""), bundle.getString("redirect_uri", ""),
                bundle.getString("state", ""), bundle.getString("scope", ""), codeChallenge(bundle),
                bundle.getString("device_info", "")));
    }

    /**
     * Also forwards the partner account's login id, birth date and names from the Bundle.
     */
    public static void signUpWithPartnerAccount(Context context, Activity activity, int requestId, EcomFlowGate gate, Bundle bundle) {
        openPage(activity, requestId, gate, UrlManager.OspVer20.ChromeUrl.getUrlForSignUpWithPartnerAccount(context,
                bundle.getString("client_id", ""), bundle.getString("redirect_uri", ""), bundle.getString("state", ""),
                bundle.getString("replaceable_client_id", ""), bundle.getString("replaceable_device_physical_address_text", ""),
                bundle.getString("ipt_login_id", ""), bundle.getString("birth_date", ""), bundle.getString("first_name", ""),
                bundle.getString("last_name", ""), bundle.getString("scope", ""), codeChallenge(bundle),
                bundle.getString("device_info", "")));
    }

    /**
     * Adds the login id and the replaceable_client_connect_yn flag to the sign-in URL.
     */
    public static void signIn(Context context, Activity activity, int requestId, EcomFlowGate gate, Bundle bundle) {
        openPage(activity, requestId, gate, UrlManager.OspVer20.ChromeUrl.getUrlForSignIn(context,
                bundle.getString("client_id", ""), bundle.getString("redirect_uri", ""), bundle.getString("state", ""),
                bundle.getString("replaceable_client_id", ""), bundle.getString("replaceable_device_physical_address_text", ""),
                bundle.getString("ipt_login_id", ""), bundle.getString("scope", ""), codeChallenge(bundle),
                bundle.getString("replaceable_client_connect_yn", ""), bundle.getString("device_info", "")));
    }

    /**
     * This page step and the three below it send only client_id, redirect_uri, state and
     * device_info.
     */
    public static void confirmPassword(Context context, Activity activity, int requestId, EcomFlowGate gate, Bundle bundle) {
        openPage(activity, requestId, gate, UrlManager.OspVer20.ChromeUrl.getUrlForConfirmPassword(context,
                bundle.getString("client_id", ""), bundle.getString("redirect_uri", ""), bundle.getString("state", ""),
                bundle.getString("device_info", "")));
    }

    public static void signOut(Context context, Activity activity, int requestId, EcomFlowGate gate, Bundle bundle) {
        openPage(activity, requestId, gate, UrlManager.OspVer20.ChromeUrl.getUrlForSignOut(context,
                bundle.getString("client_id", ""), bundle.getString("redirect_uri", ""), bundle.getString("state", ""),
                bundle.getString("device_info", "")));
    }

    public static void changePassword(Context context, Activity activity, int requestId, EcomFlowGate gate, Bundle bundle) {
        openPage(activity, requestId, gate, UrlManager.OspVer20.ChromeUrl.getUrlForChangePassword(context,
                bundle.getString("client_id", ""), bundle.getString("redirect_uri", ""), bundle.getString("state", ""),
                bundle.getString("device_info", "")));
    }

    public static void getUserProfileData(Context context, Activity activity, int requestId, EcomFlowGate gate, Bundle bundle) {
        openPage(activity, requestId, gate, UrlManager.OspVer20.ChromeUrl.getUrlForUserProfileData(context,
                bundle.getString("client_id", ""), bundle.getString("redirect_uri", ""), bundle.getString("state", ""),
                bundle.getString("device_info", "")));
    }
}
