/*
 * Drives the auth component through the AuthManager singleton and the event buses, then checks
 * what it publishes in reply. Each test posts one input: API versions with a server minimum, a
 * token request, a web sign-in result, a logout or a guest switch. It then reads the answers the
 * Listener collected from the default EventBus, along with the broadcast intents Robolectric
 * recorded on the application. setUp initialises ApplicationHolder before getInstance is called.
 * tearDown detaches the listener from the bus and the component from AuthManager, so subscriptions
 * do not carry over into the next test. Answers arrive on the component's thread, which is why
 * every check is a timed poll rather than a direct read.
 */
package com.sec.android.milksdk.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.samsung.ecom.net.radon.api.RadonServerConfig;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.auth.r.AuthTokenResultEvent;
import com.sec.android.milksdk.auth.r.GuestAccountEvent;
import com.sec.android.milksdk.auth.r.LoginFailedEvent;
import com.sec.android.milksdk.auth.r.LoginResultEvent;
import com.sec.android.milksdk.auth.r.LogoutEvent;
import com.sec.android.milksdk.core.Mediators.AuthManager;
import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.core.Mediators.JwtMediator;
import com.sec.android.milksdk.core.ecomm.auth.events.GetAuthTokenRequestEvent;
import com.sec.android.milksdk.core.net.startclient.event.ForceUpgradeEvent;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.platform.EventBus2;
import com.sec.android.milksdk.core.util.AccountManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EcomAuthComponentTest {

    /**
     * Subscriber on the default bus that parks each event type in its own unbounded queue. A test
     * thread can then block on poll with a timeout instead of racing the delivery thread.
     */
    public static class Listener {
        final BlockingQueue<ForceUpgradeEvent> upgrades = new LinkedBlockingQueue<>();
        final BlockingQueue<AuthTokenResultEvent> tokens = new LinkedBlockingQueue<>();
        final BlockingQueue<LoginFailedEvent> failures = new LinkedBlockingQueue<>();

        @Subscribe
        public void onUpgrade(ForceUpgradeEvent event) {
            upgrades.add(event);
        }

        @Subscribe
        public void onToken(AuthTokenResultEvent event) {
            tokens.add(event);
        }

        @Subscribe
        public void onLoginFailed(LoginFailedEvent event) {
            failures.add(event);
        }
    }

    /**
     * JUnit builds a new test object for every test, so each test starts with a fresh listener and
     * empty queues.
     */
    private final Listener listener = new Listener();
    private Application app;
    private EcomAuthComponent component;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ApplicationHolder.initialize(app);
        EventBus.getDefault().register(listener);
        component = EcomAuthComponent.getInstance(app);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(listener);
        // AuthManager is a singleton that outlives the test. Removing the component from it before
        // unInitialize stops later notifyApiVersions calls from reaching a torn-down component.
        AuthManager.getInstance().removeListener(component);
        component.unInitialize();
    }

    /**
     * Only ecomVersion is set, to "v3"; every other field keeps its default.
     */
    private static AuthManager.ApiVersions versions() {
        AuthManager.ApiVersions versions = new AuthManager.ApiVersions();
        versions.ecomVersion = "v3";
        return versions;
    }

    /**
     * A LoginResultEvent that carries only the success flag, standing in for what the web sign-in
     * flow posts.
     */
    private static LoginResultEvent loginResult(boolean success) {
        LoginResultEvent.LoginResultBuilder builder = new LoginResultEvent.LoginResultBuilder();
        builder.success = success;
        return new LoginResultEvent(builder);
    }

    /**
     * Puts both stores into a signed-in state: an account for user id "u-1" saved as signed in,
     * and the given JWT handed to AuthMediator, which the token answers later read.
     */
    private static void signedIn(String jwt) {
        AccountManager.saveAccount("a@b.example", "access", "refresh", "u-1", "US", null, null, true, false);
        AuthMediator.getInstance().setAuthToken(jwt);
    }

    /** The broadcast follows the result event on the component's thread: waits up to 5 s for it. */
    private boolean tokenBroadcast() throws InterruptedException {
        // Checks the recorded broadcasts every 20 ms until the 5 s deadline and returns on the
        // first one whose action is ACTION_AUTH_TOKEN_RESULT. Other broadcasts are skipped, and
        // false means none arrived in time.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            for (Intent intent : shadowOf(app).getBroadcastIntents()) {
                if (EcomAuthComponent.ACTION_AUTH_TOKEN_RESULT.equals(intent.getAction())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void serverMinimumAboveTheAppVersionForcesAnUpgrade() throws Exception {
        // Passes 1000 as the server minimum, which the test expects to be above the running app's
        // version code. Exactly one ForceUpgradeEvent must follow, plus one "force_upgrade"
        // broadcast with V3_UPGRADE set to true.
        AuthManager.getInstance().notifyApiVersions(versions(), 1000, 1L);

        assertNotNull(listener.upgrades.poll(5, TimeUnit.SECONDS));
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        assertEquals(1, broadcasts.size());
        assertEquals("force_upgrade", broadcasts.get(0).getAction());
        assertTrue(broadcasts.get(0).getBooleanExtra("V3_UPGRADE", false));
    }

    @Test
    public void appAtTheServerMinimumIsNotAskedToUpgrade() throws Exception {
        // Reads the version code the app really has so the minimum can equal it exactly. An equal
        // minimum is not above the app's version, so no event may arrive within 1 s and nothing is
        // broadcast.
        int versionCode = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;

        AuthManager.getInstance().notifyApiVersions(versions(), versionCode, 1L);

        assertNull(listener.upgrades.poll(1, TimeUnit.SECONDS));
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }

    @Test
    public void componentHandsItsApiVersionsToTheMediatorTheEcomCallsReadThemFrom() {
        // Before any server reply, the mediator already reports the component's own ecom version
        // "v3". A server reply carrying "v2" must then replace it.
        assertEquals("v3", AuthMediator.getInstance().getApiVersion());

        AuthManager.ApiVersions fromServer = new AuthManager.ApiVersions();
        fromServer.ecomVersion = "v2";
        AuthManager.getInstance().notifyApiVersions(fromServer, 0, 1L);

        assertEquals("v2", AuthMediator.getInstance().getApiVersion());
    }

    @Test
    public void tokenRequestIsAnsweredWithTheHeldJwtAndTheApiVersions() throws Exception {
        signedIn("jwt-1");

        // Posted through EventBus2, yet the answer is expected on the default bus, where the
        // listener is registered.
        new EventBus2().post(new GetAuthTokenRequestEvent());

        AuthTokenResultEvent result = listener.tokens.poll(5, TimeUnit.SECONDS);
        assertNotNull(result);
        // The JWT is the one signedIn handed to AuthMediator. The ecom version "v3" is the
        // component's own. "v4" is not set anywhere in this test, so it comes from the component
        // side.
        assertEquals("jwt-1", result.getToken().jwt);
        assertEquals("v3", result.getApiVersions().ecomVersion);
        assertEquals("v4", result.getApiVersions().radonVersion);
        assertTrue(tokenBroadcast());
    }

    @Test
    public void webSignInResultIsAnsweredWithAJwtForTheNewSession() throws Exception {
        // Starts a local stub server and points RadonServerConfig at it, so the JWT exchange after
        // sign-in goes to the stub. The finally block stops the stub even when an assertion fails.
        StubServerRule stub = new StubServerRule();
        stub.start();
        try {
            RadonServerConfig.setServer(stub.host(), stub.port());
            // the session the web sign-in saved: no JWT yet
            AccountManager.saveAccount("a@b.example", "access", "refresh", "u-1", "US", null, null, true, false);
            AuthMediator.getInstance().setAuthToken(null);
            // Seeds a cart holding SKU-U1 for user "u-1" on the stub. Later, reading carts with
            // the issued JWT must return that SKU, which proves the token belongs to u-1.
            stub.call("POST", "/v1/carts", "{\"line_items\":[{\"sku_id\":\"SKU-U1\"}]}", "u-1");

            // A successful sign-in while no JWT is held must make the component fetch one. The 10
            // s wait allows for the round trip to the stub.
            new EventBus2().post(loginResult(true));

            AuthTokenResultEvent result = listener.tokens.poll(10, TimeUnit.SECONDS);
            assertNotNull(result);
            // the JWT the server issued for u-1: the commerce calls carrying it are u-1's
            assertTrue(stub.call("GET", "/v1/carts", null, result.getToken().jwt).contains("SKU-U1"));
            // The fetched JWT must also be stored where JwtMediator reads it.
            assertEquals(result.getToken().jwt, JwtMediator.getJwt());
        } finally {
            stub.stop();
        }
    }

    @Test
    public void failedWebSignInIsReportedAndAnswersNoToken() throws Exception {
        // A refused sign-in must yield a LoginFailedEvent. The 500 ms poll then confirms no token
        // answer follows it.
        new EventBus2().post(loginResult(false));

        assertNotNull(listener.failures.poll(5, TimeUnit.SECONDS));
        assertNull(listener.tokens.poll(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void signOutForgetsTheAccountAndItsJwt() throws Exception {
        signedIn("jwt-1");

        // Logout must answer with a null token, clear both the JWT and the stored email, and still
        // send the token-result broadcast.
        new EventBus2().post(new LogoutEvent());

        AuthTokenResultEvent result = listener.tokens.poll(5, TimeUnit.SECONDS);
        assertNotNull(result);
        assertNull(result.getToken());
        assertNull(JwtMediator.getJwt());
        assertNull(AccountManager.getEmail());
        assertTrue(tokenBroadcast());
    }

    @Test
    public void guestDropsTheSessionButKeepsItsEmail() throws Exception {
        signedIn("jwt-1");

        // A guest switch also answers with a null token and clears the JWT. Unlike logout, it
        // keeps the email but leaves the account marked as not signed in.
        new EventBus2().post(new GuestAccountEvent());

        AuthTokenResultEvent result = listener.tokens.poll(5, TimeUnit.SECONDS);
        assertNotNull(result);
        assertNull(result.getToken());
        assertNull(JwtMediator.getJwt());
        assertEquals("a@b.example", AccountManager.getEmail());
        assertTrue(!AccountManager.isAccountSignedIn());
    }
}
