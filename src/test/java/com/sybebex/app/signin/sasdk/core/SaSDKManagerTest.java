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

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaSDKManagerTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // the licence stand-in: every licence check is refused
        server.enqueue(new MockResponse().setResponseCode(403)
                .setBody("{\"error\":\"license\",\"code\":\"LIC_4030\",\"description\":\"refused\"}"));
        server.start(java.net.InetAddress.getLoopbackAddress(), 0);
        System.setProperty("signin.auth.url", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("signin.auth.url");
        server.shutdown();
    }

    @Test
    public void signInStopsAtRefusedLicenceCheck() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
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

        SaSDKManager.getInstance().signIn(activity, activity, answer::set, request);

        RecordedRequest licence = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(licence);
        assertEquals("/v2/license/open/whoareyou", licence.getPath());
        for (int i = 0; i < 100 && answer.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("false", answer.get().getString("result"));
        assertEquals(SaSDKTask.SERVER_ERROR, answer.get().getInt("code"));
        // the flow went no further: no entry point call, no page opened
        assertEquals(1, server.getRequestCount());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void missingCodeVerifierIsRefusedBeforeAnyCall() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://")), browser);
        Bundle request = new Bundle();
        request.putString("client_id", "client");
        request.putString("redirect_uri", "app://done");
        AtomicReference<Bundle> answer = new AtomicReference<>();

        SaSDKManager.getInstance().signIn(activity, activity, answer::set, request);

        assertEquals(1012, answer.get().getInt("code"));
        assertEquals(0, server.getRequestCount());
    }
}
