/*
 * Exercises SaSDKManager.signIn against a StubServerRule server, loaded once per class from the
 * given stub source, that refuses every licence check. The sign-in base URL comes from a system
 * property pointing at that server. Each test records how many requests the server has logged,
 * calls signIn with a request Bundle, and checks the answer Bundle, the new request log entries
 * and whether any activity was started.
 */
package com.sybebex.app.signin.sasdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.sec.android.milksdk.StubServerRule;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaSDKManagerTest {

    /** The sign-in server's stand-in: it refuses every licence check. */
    @ClassRule
    public static final StubServerRule server = new StubServerRule("stubs/server/EngageServer.java");

    private int callsBefore;

    /**
     * The server's request log as a JSON array of "METHOD path" strings, such as "GET
     * /v2/license/open/whoareyou".
     */
    private JSONArray calls() throws Exception {
        return new JSONArray(server.call("GET", "/stub/requests", null, null));
    }

    @Before
    public void setUp() throws Exception {
        callsBefore = calls().length();
        // Cleared in tearDown so the property does not reach other tests running in the same JVM.
        System.setProperty("signin.auth.url", server.url("/"));
    }

    @After
    public void tearDown() {
        System.clearProperty("signin.auth.url");
    }

    @Test
    public void signInStopsAtRefusedLicenceCheck() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Makes the shadow package manager resolve a browser activity for web links, so the final
        // check that no activity started shows the flow stopped, not that no browser was
        // available.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://")), browser);

        Bundle request = new Bundle();
        request.putString("client_id", "client");
        request.putString("redirect_uri", "app://done");
        request.putString("code_verifier", "verifier");
        AtomicReference<Bundle> answer = new AtomicReference<>();

        // The answer arrives through this callback, and the AtomicReference carries it from
        // whichever thread delivers it to the assertions.
        SaSDKManager.getInstance().signIn(activity, activity, answer::set, request);

        // Waits up to 200 × 50 ms = 10 seconds. It idles the main looper on each pass so work
        // posted to it can run and deliver the answer.
        for (int i = 0; i < 200 && answer.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("false", answer.get().getString("result"));
        assertEquals(SaSDKTask.SERVER_ERROR, answer.get().getInt("code"));
        // the flow went no further than the licence call: no entry point call, no page opened
        JSONArray calls = calls();
        // Exactly one new request was logged, and it was the licence check.
        assertEquals(callsBefore + 1, calls.length());
        assertEquals("GET /v2/license/open/whoareyou", calls.getString(callsBefore));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void missingCodeVerifierIsRefusedBeforeAnyCall() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://")), browser);
        // The same request as above minus code_verifier.
        Bundle request = new Bundle();
        request.putString("client_id", "client");
        request.putString("redirect_uri", "app://done");
        AtomicReference<Bundle> answer = new AtomicReference<>();

        SaSDKManager.getInstance().signIn(activity, activity, answer::set, request);

        // The answer is read straight after signIn without idling the looper, so this refusal has
        // to be delivered before signIn returns.
        assertEquals(1012, answer.get().getInt("code"));
        // An unchanged count means no request reached the server.
        assertEquals(callsBefore, calls().length());
    }
}
