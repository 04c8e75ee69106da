/*
 * Starts the app with AppHost.start(server) before each test and closes it after. ask() sends a
 * Message to the service's binder with a replyTo Messenger on the main looper, idles the looper
 * and returns the latest reply. The first test saves an account, sets an active account with an
 * EPP store id, and asks about the saved e-mail in a different case and about another address. The
 * second test checks the error codes for a missing e-mail, a malformed e-mail and an unknown
 * request code.
 */
package com.samsung.ecomm.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.fragment.AppHost;
import com.samsung.shop.utilities.AccountStateHelper.ActiveAccountHolder;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts;
import com.sec.android.milksdk.core.util.AccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;

/** The bound Messenger that answers another app's EPP status question for an e-mail, in the app started against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ECommApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ShopSamsungMessengerServiceTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * Replies from all asks in one test pile up here; ask returns the last one.
     */
    private final List<Message> replies = new ArrayList<>();

    private Message ask(IBinder binder, int what, Object obj) throws Exception {
        Message request = Message.obtain(null, what);
        request.obj = obj;
        request.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message.obtain(msg) copies the reply, because the looper recycles the original
                // after handleMessage returns.
                replies.add(Message.obtain(msg));
            }
        });
        new Messenger(binder).send(request);
        // The request and its reply are both handled on the main looper, so idling it delivers
        // them; if no reply came, get(-1) throws.
        shadowOf(Looper.getMainLooper()).idle();
        return replies.get(replies.size() - 1);
    }

    private static Bundle email(String address) {
        Bundle bundle = new Bundle();
        bundle.putString("email", address);
        return bundle;
    }

    private static IBinder bind() {
        // The service is only needed for its binder; onBind gets an empty Intent.
        return Robolectric.buildService(ShopSamsungMessengerService.class).create().get().onBind(new Intent());
    }

    @Before
    public void start() throws Exception {
        AppHost.start(server);
    }

    @After
    public void close() throws Exception {
        // The active account and saved credentials are cleared so the next test starts signed out.
        ActiveAccountHolder.setActiveAccount(null);
        AccountManager.clearCredentials();
        AppHost.close();
    }

    @Test
    public void theSignedInEmployeesEmailIsAnsweredRegisteredAndAnotherUnregistered() throws Exception {
        AccountManager.saveAccount("ann@acme.example", "sa-token", "sa-refresh", "guid-ann", "US", null, null, true, true);
        Accounts account = new Accounts(1L);
        account.setStoreId("acme-epp"); // an EPP store, not the public one
        ActiveAccountHolder.setActiveAccount(account);
        IBinder binder = bind();

        // The address differs in case from the saved one and still gets arg1 1, and the reply
        // echoes the address as it was sent.
        Message registered = ask(binder, 1001, email("Ann@Acme.example"));
        assertEquals(1001, registered.what);
        assertEquals(1, registered.arg1);
        assertEquals("Ann@Acme.example", ((Bundle) registered.obj).getString("email"));
        // An address with no saved account gets arg1 0.
        assertEquals(0, ask(binder, 1001, email("pat@example.com")).arg1);
    }

    @Test
    public void badRequestsAreAnsweredWithTheirErrorCodes() throws Exception {
        IBinder binder = bind();

        // A Bundle without an "email" entry gets -2.
        assertEquals(-2, ask(binder, 1001, new Bundle()).arg1);
        // A string that is not an e-mail address gets -3 and an error_message in the reply's
        // Bundle.
        Message invalid = ask(binder, 1001, email("not-an-address"));
        assertEquals(-3, invalid.arg1);
        assertEquals("Invalid email address.", ((Bundle) invalid.obj).getString("error_message"));
        // An unknown request code, 7, is echoed in what with arg1 -4.
        Message unknown = ask(binder, 7, email("pat@example.com"));
        assertEquals(7, unknown.what);
        assertEquals(-4, unknown.arg1);
    }
}
