package com.samsung.chatbot.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.chatbot.ChatBotLoginRequestEvent;
import com.samsung.chatbot.ChatBotMediator;
import com.samsung.chatbot.R;
import com.samsung.oep.rest.textchat.server.model.TextchatMessage;
import com.samsung.oep.services.TCService;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.util.ConfigStore;
import com.sec.android.milksdk.util.Prefs;
import com.samsung.chatbot.AccountManagerImpl;
import com.samsung.sdkcontentservices.SdkTestApp;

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
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Job 1: the text chat against the stand-in chat server (TLS WebSocket on loopback, its own
 * certificate trusted here). The chat connects, then every request it builds asks the
 * content-services SDK for the user's token, and that SDK's placeholder gate refuses: the chat
 * stops there, before its first request. A refused connection is reported; an empty message is
 * not sent, a typed one is shown and its request stops at the same gate. The login relay: a bot's sign-in request reaches the mediator's
 * listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkTestApp.class)
public class TCFragmentTest {

    @Rule
    public StubServerRule server = new StubServerRule("stubs/server/ChatServer.java");

    private final List<ChatbotConnectionResultEvent> reports = new ArrayList<>();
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
        app.startSdk("http://127.0.0.1:1/api");
        ApplicationHolder.initialize(app);
        Prefs.init(app);
        ConfigStore.init(app);
        ConfigStore.getInstance().saveConfig(new JSONObject().put("chatbot_api_server", server.host())
                .put("chatbot_api_port", String.valueOf(server.port())));
        previousTls = SSLContext.getDefault();
        SSLContext.setDefault(trusting(serverCertificate()));
        EventBus.getDefault().register(this);
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // the chat screen lets go of its receiver and service
        controller.pause().stop().destroy();
        EventBus.getDefault().unregister(this);
        SSLContext.setDefault(previousTls);
    }

    /** The server's own certificate, read from a first handshake. */
    private X509Certificate serverCertificate() throws Exception {
        SSLContext any = SSLContext.getInstance("TLS");
        any.init(null, new TrustManager[]{new X509TrustManager() {
            @Override public void checkClientTrusted(X509Certificate[] chain, String authType) { }
            @Override public void checkServerTrusted(X509Certificate[] chain, String authType) { }
            @Override public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
        }}, null);
        try (SSLSocket socket = (SSLSocket) any.getSocketFactory().createSocket(server.host(), server.port())) {
            Certificate[] chain = socket.getSession().getPeerCertificates();
            return (X509Certificate) chain[0];
        }
    }

    private static SSLContext trusting(X509Certificate certificate) throws Exception {
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        store.load(null, null);
        store.setCertificateEntry("chat-server", certificate);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(store);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, tmf.getTrustManagers(), null);
        return context;
    }

    /** Opens the chat screen with a chat service bound to it, as the app's activity does. */
    private TCService openChat() {
        TCService service = Robolectric.setupService(TCService.class);
        Intent bind = new Intent(activity, TCService.class);
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(activity, TCService.class), service.onBind(bind));
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, TCFragment.getInstance(), "chat").commitNow();
        return service;
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
    }

    private boolean errorShown() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SimpleDialogFragment) {
                return true;
            }
        }
        return false;
    }

    private Boolean connected() {
        synchronized (reports) {
            return reports.isEmpty() ? null : reports.get(0).report.success;
        }
    }

    @Test
    public void chatConnectsThenStopsAtTheContentServicesGate() throws Exception {
        TCService service = openChat();

        await("the connection report", () -> connected() != null);
        assertTrue(connected());
        // the history request is never built: the chat waits with nothing shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, service.getMessageDBInstance().getSize());
        assertFalse(errorShown());
        RuntimeException gate = assertThrows(RuntimeException.class, () -> new AccountManagerImpl().getAppToken());
        assertEquals(SdkTestApp.GATE, gate.getMessage());
    }

    @Test
    public void refusedConnectionIsReported() throws Exception {
        server.stop();
        openChat();

        await("the error dialog", this::errorShown);
        assertEquals(null, connected());
        server.start();
    }

    @Test
    public void onlyATypedMessageIsSent() {
        TCService service = openChat();
        shadowOf(Looper.getMainLooper()).idle();
        EditText box = activity.findViewById(R.id.message);
        View send = activity.findViewById(R.id.send);

        box.setText("");
        send.performClick();
        assertEquals(0, service.getMessageDBInstance().getSize());

        box.setText("hello");
        RuntimeException gate = assertThrows(RuntimeException.class, send::performClick);
        assertEquals(SdkTestApp.GATE, gate.getMessage());
        TextchatMessage shown = service.getMessageDBInstance().getItem(0);
        assertEquals("hello", shown.msgDescription);
    }

    @Test
    public void botLoginRequestReachesTheMediatorsListener() throws Exception {
        CountDownLatch asked = new CountDownLatch(1);
        ChatBotMediator mediator = ChatBotMediator.getInstance();
        ApplicationHolder.getRegistry().register(mediator);
        mediator.setListener(asked::countDown);

        // what the chat service posts when the bot's answer carries a require_login command
        ChatBotLoginRequestEvent request = new ChatBotLoginRequestEvent();
        request.postbackSuccess = "bot://shop.samsung.com/shop_custom/login_success";
        EventBus.getDefault().post(request);

        assertTrue(asked.await(10, TimeUnit.SECONDS));
        mediator.setListener(null);
    }
}
