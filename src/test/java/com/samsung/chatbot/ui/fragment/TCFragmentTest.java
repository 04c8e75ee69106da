/*
 * Opens TCFragment in a plain FragmentActivity with TCService bound in-process, and drives the
 * chat against a scripted chat server over TLS. A second server provides the content-services
 * sign-in. setUp starts the SDK against the content-services URL and stores the chat host and port
 * in ConfigStore. It saves an account and logs in through ChatBotMediator, waiting until an OAuth
 * token exists, and only then replaces the default SSLContext with one that accepts the chat
 * server's certificate. Tests poll the view tree for shown texts while idling the main looper, and
 * read connection outcomes from ChatbotConnectionResultEvent posts collected from the EventBus.
 */
package com.samsung.chatbot.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.samsung.chatbot.ChatBotMediator;
import com.samsung.chatbot.R;
import com.samsung.oep.services.TCService;
import com.samsung.oep.textchat.TCRequestBuilder;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.util.ConfigStore;
import com.sec.android.milksdk.util.Prefs;
import com.samsung.sdkcontentservices.SdkTestApp;
import com.samsung.sdkcontentservices.module.CSModuleFactory;
import com.sec.android.milksdk.core.util.AccountManager;
import com.sec.android.milksdk.core.Mediators.AccountMediator;

import ecom.shop.app.sdk.core.analytics.reports.ChatbotConnectionResultEvent;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The text chat as the app opens it, against the stand-in chat server (TLS WebSocket on loopback, its own
 * certificate trusted here). The user is signed in to the account layer and, through ChatBotMediator, to the
 * content-services Authentication module (StubServer), which gives the token every chat request carries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkTestApp.class)
public class TCFragmentTest {

    /**
     * Not a rule on its own: the RuleChain below starts it, and the chat server is constructed
     * with it.
     */
    public StubServerRule contentServices = new StubServerRule();
    /** the chat server serves the users that the content services' sign-in issued a token */
    public StubServerRule server = new StubServerRule("stubs/server/ChatServer.java", contentServices);
    /**
     * RuleChain starts contentServices before server and stops them in the opposite order.
     */
    @Rule
    public org.junit.rules.RuleChain servers = org.junit.rules.RuleChain.outerRule(contentServices).around(server);

    /**
     * Written by onReport and read by connected(), both under the list's own lock, since events
     * may be posted from another thread.
     */
    private final List<ChatbotConnectionResultEvent> reports = new ArrayList<>();
    /**
     * The JVM default before setUp replaced it; tearDown puts it back so later tests use the usual
     * trust settings.
     */
    private SSLContext previousTls;
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;

    @Subscribe
    public void onReport(ChatbotConnectionResultEvent event) {
        synchronized (reports) {
            reports.add(event);
        }
    }

    @Before
    public void setUp() throws Exception {
        SdkTestApp app = (SdkTestApp) RuntimeEnvironment.getApplication();
        // a new app process: no chat request of an earlier test to compare the user's context with
        TCRequestBuilder.lastRequest = null;
        // A non-null return from startSdk fails setUp; the SDK is pointed at the /api path of the
        // content-services server.
        assertNull(app.startSdk(contentServices.url("/api")));
        Prefs.init(app);
        ConfigStore.init(app);
        // The chat client reads the host and port from this config; the port is stored as a
        // string.
        ConfigStore.getInstance().saveConfig(new JSONObject().put("chatbot_api_server", server.host())
                .put("chatbot_api_port", String.valueOf(server.port())));
        // the account layer's signed-in user, then the content-services sign-in the chat's mediator does
        AccountManager.saveAccount("ann@example.com", "sa-token", "sa-refresh", "guid-ann", "US", null, null, true, true);
        // The mediator is a singleton, so its listener and login state carry over between tests
        // unless cleared.
        ChatBotMediator mediator = ChatBotMediator.getInstance();
        ApplicationHolder.getRegistry().register(mediator);
        mediator.doLogin();
        // Login completes asynchronously and every chat request needs the token, so setUp polls
        // until the authentication module holds one.
        await("the content-services token", () -> CSModuleFactory.get().authentication.getOAuthToken() != null);
        // Saved before the replacement, because setDefault changes TLS for the whole JVM.
        previousTls = SSLContext.getDefault();
        SSLContext.setDefault(trusting(serverCertificate(server)));
        EventBus.getDefault().register(this);
        // The host activity is fully set up before any test adds the chat fragment to it.
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // the chat screen lets go of its receiver and service
        controller.pause().stop().destroy();
        EventBus.getDefault().unregister(this);
        // Clears any listener a test set, so the singleton mediator does not call into this test's
        // objects later.
        ChatBotMediator.getInstance().setListener(null);
        TCRequestBuilder.lastRequest = null; // process-wide: a later chat would compare its user with this one's
        SSLContext.setDefault(previousTls);
    }

    /** The server's own certificate, read from a first handshake. */
    public static X509Certificate serverCertificate(StubServerRule server) throws Exception {
        // This context accepts any server chain so that the first handshake completes and the leaf
        // certificate can be read.
        SSLContext any = SSLContext.getInstance("TLS");
        any.init(null, new TrustManager[]{new X509TrustManager() {
            @Override public void checkClientTrusted(X509Certificate[] chain, String authType) { }
            @Override public void checkServerTrusted(X509Certificate[] chain, String authType) { }
            @Override public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
        }}, null);
        try (SSLSocket socket = (SSLSocket) any.getSocketFactory().createSocket(server.host(), server.port())) {
            // getSession() completes the handshake if it has not happened yet, and chain[0] is the
            // server's own certificate.
            Certificate[] chain = socket.getSession().getPeerCertificates();
            return (X509Certificate) chain[0];
        }
    }

    public static SSLContext trusting(X509Certificate certificate) throws Exception {
        // An empty in-memory key store holding only this certificate, so the trust managers built
        // from it accept chains anchored at that certificate.
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        store.load(null, null);
        store.setCertificateEntry("chat-server", certificate);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(store);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, tmf.getTrustManagers(), null);
        return context;
    }

    /** Opens the chat screen with a (new) chat service bound to it, as the app's activity does. */
    private TCService openChat() {
        // Created and bound in-process; the returned service lets tests inspect its message store.
        TCService service = Robolectric.setupService(TCService.class);
        Intent bind = new Intent(activity, TCService.class);
        // Any bindService with an equal intent on the application gets this binder, so the
        // fragment binds to the same service instance.
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(activity, TCService.class), service.onBind(bind));
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, TCFragment.getInstance(), "chat").commitNow();
        return service;
    }

    /** Leaves the chat screen: the fragment unbinds and the service closes its connection. */
    private void closeChat() {
        // Replacing the chat fragment with an empty one removes the chat fragment and runs its
        // teardown.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new Fragment(), "other").commitNow();
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // Waits up to 60 seconds of wall time. Each pass runs 200 ms of main-looper time, then
        // sleeps 20 ms so background threads can make progress.
        long deadline = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            // Fails with the given description once the deadline has passed, before another idle.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
    }

    /** The shown view whose text holds the given text, or null. */
    private TextView shown(String text) {
        // Searches the whole window from its decor view, not only the fragment's views.
        return find(activity.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        // Only shown TextViews whose text contains the string match, so "signed in" would also
        // match "You are not signed in". The search is depth-first, and the first match in child
        // order wins.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void awaitShown(String text) throws InterruptedException {
        await("\"" + text + "\" shown", () -> shown(text) != null);
    }

    /**
     * Sets the message field's text and clicks send, as the user would.
     */
    private void type(String text) {
        ((EditText) activity.findViewById(R.id.message)).setText(text);
        activity.findViewById(R.id.send).performClick();
    }

    private boolean errorShown() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Any SimpleDialogFragment attached to the activity counts as the error dialog.
            if (fragment instanceof SimpleDialogFragment) {
                return true;
            }
        }
        return false;
    }

    private Boolean connected() {
        synchronized (reports) {
            // null until a report arrives; after that, the success flag of the most recent report.
            return reports.isEmpty() ? null : reports.get(reports.size() - 1).report.success;
        }
    }

    @Test
    public void chatConnectsAndShowsTheGreeting() throws Exception {
        openChat();

        await("the connection report", () -> connected() != null);
        assertTrue(connected());
        awaitShown("How can I help you today?");
        awaitShown("Talk to an agent");
        assertFalse(errorShown());
    }

    @Test
    public void typedMessageIsShownAndAnswered() throws Exception {
        openChat();
        // Each test waits for the option text, so the greeting has arrived before it interacts.
        awaitShown("Talk to an agent");

        type("where is my order");
        awaitShown("where is my order");
        awaitShown("I can help with your orders.");
        // The message field is cleared after a send.
        assertEquals("", ((EditText) activity.findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void emptyMessageIsNotSent() throws Exception {
        TCService service = openChat();
        awaitShown("Talk to an agent");
        // The number of stored messages before the empty send must be unchanged after two seconds
        // of looper time.
        int before = service.getMessageDBInstance().getSize();

        type("");
        // Idles for a fixed time rather than waiting for a text, since nothing is expected to
        // appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(before, service.getMessageDBInstance().getSize());
    }

    @Test
    public void clickedOptionConnectsAnAgent() throws Exception {
        openChat();
        awaitShown("Talk to an agent");

        // Clicking the option's own text view sends that option.
        shown("Talk to an agent").performClick();
        awaitShown("You are now chatting with Alex.");
        // The close button becomes visible once an agent has joined.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.close_conversation).getVisibility());
    }

    @Test
    public void endChatClosesTheAgentConversation() throws Exception {
        openChat();
        awaitShown("Talk to an agent");
        type("an agent please");
        // A typed request for an agent connects one too, as clicking the option does in
        // clickedOptionConnectsAnAgent.
        awaitShown("You are now chatting with Alex.");

        activity.findViewById(R.id.close_conversation).performClick();
        awaitShown("The agent has left the chat.");
        awaitShown("Your chat has ended.");
    }

    @Test
    public void refusedConnectionIsReported() throws Exception {
        // With the chat server stopped, the connection is refused. The error dialog appears and no
        // connection report is posted, so connected() stays null.
        server.stop();
        openChat();

        await("the error dialog", this::errorShown);
        assertNull(connected());
        server.start();
    }

    /** The bot asks for a sign-in: the mediator signs the user in (the listener ECommApp sets) and tells the bot, which answers. */
    @Test
    public void botLoginRequestIsRelayedAndAnswered() throws Exception {
        ChatBotMediator mediator = ChatBotMediator.getInstance();
        // The listener makes the mediator sign in when the bot asks for a sign-in.
        mediator.setListener(mediator::doLogin);
        openChat();
        awaitShown("Talk to an agent");

        type("sign in please");
        // The bot's answer appears only after the mediator's sign-in result has reached it.
        awaitShown("you are signed in.");
    }

    /** A sign-in that fails (the user signed out of the account): the bot is told, and says so. */
    @Test
    public void failedBotLoginIsToldToTheBot() throws Exception {
        ChatBotMediator mediator = ChatBotMediator.getInstance();
        mediator.setListener(mediator::doLogin);
        openChat();
        awaitShown("Talk to an agent");
        // Signing out after the chat has opened makes the next sign-in attempt fail.
        AccountMediator.getInstance().signOut();

        type("sign in please");
        awaitShown("You are not signed in");
    }
}
