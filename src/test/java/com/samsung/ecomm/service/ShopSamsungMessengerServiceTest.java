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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The bound Messenger that answers another app's EPP status question for an e-mail. */
@RunWith(RobolectricTestRunner.class)
public class ShopSamsungMessengerServiceTest {
    private final List<Message> replies = new ArrayList<>();

    private Message ask(IBinder binder, int what, Object obj) throws Exception {
        Message request = Message.obtain(null, what);
        request.obj = obj;
        request.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                replies.add(Message.obtain(msg));
            }
        });
        new Messenger(binder).send(request);
        shadowOf(Looper.getMainLooper()).idle();
        return replies.get(replies.size() - 1);
    }

    private static Bundle email(String address) {
        Bundle bundle = new Bundle();
        bundle.putString("email", address);
        return bundle;
    }

    private static IBinder bind() {
        return Robolectric.buildService(ShopSamsungMessengerService.class).create().get().onBind(new Intent());
    }

    @Test
    public void anEmailIsAnsweredWithItsStatus() throws Exception {
        Message reply = ask(bind(), 1001, email("pat@example.com"));

        assertEquals(1001, reply.what);
        assertEquals(0, reply.arg1);
        assertEquals("pat@example.com", ((Bundle) reply.obj).getString("email"));
    }

    @Test
    public void badRequestsAreAnsweredWithTheirErrorCodes() throws Exception {
        IBinder binder = bind();

        assertEquals(-2, ask(binder, 1001, new Bundle()).arg1);
        Message invalid = ask(binder, 1001, email("not-an-address"));
        assertEquals(-3, invalid.arg1);
        assertEquals("Invalid email address.", ((Bundle) invalid.obj).getString("error_message"));
        Message unknown = ask(binder, 7, email("pat@example.com"));
        assertEquals(7, unknown.what);
        assertEquals(-4, unknown.arg1);
    }
}
