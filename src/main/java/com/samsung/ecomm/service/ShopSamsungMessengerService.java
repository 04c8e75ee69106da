package com.samsung.ecomm.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.util.Patterns;

import com.samsung.ecom.net.util.EcomFlowGate;
import com.sec.android.milksdk.core.util.AccountManager;
import com.sec.android.milksdk.util.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Bound service answering whether an email is registered, over Messenger IPC. Requests with
 * what=1001 and a Bundle holding "email" are queued by address and then answered in the same call.
 */
public class ShopSamsungMessengerService extends Service {

    private static final String TAG = "ShopSamsungMessengerService";

    /*
     * Pending requests, grouped by the email address they were sent for.
     */
    private static HashMap<String, HashSet<Message>> pendingMessages = new HashMap<>();

    final Messenger messenger = new Messenger(new ReplyHandler());

    @Override public IBinder onBind(Intent intent) {
        Logger.e(TAG, "onBind");
        return messenger.getBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.e(TAG, "onUnbind");
        // Drops unanswered requests once all clients unbind, since their reply Messengers may no
        // longer be reachable.
        synchronized (pendingMessages) {
            pendingMessages.clear();
        }
        return super.onUnbind(intent);
    }

    /**
     * Static so the handler holds no reference to the service. It runs on the looper of the thread
     * that built it, normally the main thread.
     */
    public static class ReplyHandler extends Handler {

        /**
         * Builds the response Message to the originating request.
         *
         * @param arg1 status of epp check (0 = unregistered, 1 = registered, -1 service response out of contract)
         * @param responseBundle payload to build.  This should already be initialized, just adding the new values to
         * it.
         * @return the response message
         */
        private Message buildResponse(int arg1, Bundle responseBundle) {
            // Every reply carries what=1001, whatever request code came in. arg1 holds the status
            // and obj holds the Bundle.
            Message retVal = Message.obtain();
            retVal.what = 1001;
            retVal.arg1 = arg1;
            switch (arg1) {
                case 1: // Registered, no errors
                case 0: // Unregistered, no errors
                    break;
                case -2: // Invalid Request
                    responseBundle.putString("error_message", "Email address must be sent in a 'Bundle' (with key=email).");
                    break;
                case -3: // Invalid Email sent
                    responseBundle.putString("error_message", "Invalid email address.");
                    break;
                // Any code other than 1, 0, -2 or -3 is sent out as -1, so callers only ever see
                // those five values from here.
                default: // Some other error happened
                    retVal.arg1 = -1;
                    responseBundle.putString("error_message", "UNKNOWN: Contact Shop Samsung team");
                    break;
            }
            retVal.obj = responseBundle;
            return retVal;
        }

        /**
         * Queues the request by email address, then flushes the pending requests.
         *
         * @param message the request to queue
         */
        private void queueRequest(Message message) {
            // The email is read inside the lock so that the lookup and the insert of its set
            // happen as one step.
            synchronized (pendingMessages) {
                String email = ((Bundle) message.obj).getString("email");
                HashSet<Message> messagesHashSet = pendingMessages.get(email);
                if (messagesHashSet == null) {
                    messagesHashSet = new HashSet<>();
                    pendingMessages.put(email, messagesHashSet);
                }
                messagesHashSet.add(message);

            }
            // Flushes right after queueing, so each request is answered at once rather than
            // waiting for another event.
            flushPending();
        }

        /**
         * Goes though the pending messages and allows you to reply to it. This will clear out the pending requests.
         *
         * @param email if sent, will check for equivalent email to reply to.
         * @param matchEmail if true, only the matching email is answered as registered, all others as unregistered.
         */
        private void replyToPending(String email, boolean matchEmail) {
            synchronized (pendingMessages) {
                for (Map.Entry<String, HashSet<Message>> entry : pendingMessages.entrySet()) {
                    HashSet<Message> messages = entry.getValue();
                    for (Message pendingMessage : messages) {
                        Bundle returnBundle = new Bundle();
                        returnBundle.putString("email", entry.getKey());
                        // Only the registered email is answered 1 (unregistered 0 for all others);
                        // equalsIgnoreCase on a null email returns false rather than throwing.
                        if (entry.getKey().equalsIgnoreCase(email) && matchEmail) {
                            sendMessage(pendingMessage.replyTo, 1, returnBundle);
                        } else {
                            sendMessage(pendingMessage.replyTo, 0, returnBundle);
                        }
                    }
                }
                // Cleared only after the loop, so the map is not changed while it is being
                // iterated.
                pendingMessages.clear();
            }
        }

        /**
         * Sends a response back to the message sender with the status of the registration.
         *
         * @param replyTo handler to return to.
         * @param what value to send back
         */
        private void sendResponse(Messenger replyTo, int what) {
            sendMessage(replyTo, what, new Bundle());
        }

        /**
         * Sends a message back to the messenger.
         * @param replyTo address to send to.
         * @param what command
         * @param msgBundle bundle
         */
        private void sendMessage(Messenger replyTo, int what, Bundle msgBundle) {

            Message msg = buildResponse(what, msgBundle);
            // arg2 is always 0 here, because buildResponse never sets it.
            Logger.e(TAG, "Sending response what=" + msg.what + " arg1=" + msg.arg1 + " arg2=" + msg.arg2);
            try {
                // Send failures, such as a dead remote process, are logged and swallowed so that
                // one bad client cannot stop the loop over pending replies.
                replyTo.send(msg);
            } catch (Exception e) {
                Logger.error(TAG, "Error sending message", e);
            }
        }

        /**
         * Flushes the pending messages to send replies back: the signed-in account's email is the
         * registered one when that account is an EPP user.
         */
        private void flushPending() {
            replyToPending(AccountManager.getEmail(), com.samsung.ecomm.flow.EcomFlowGate.getInstance().isEppUser());
        }

        @Override public void handleMessage(Message msg) {
            Logger.e(TAG, "handleMessage: Message received: what=" + msg.what);

            // Without replyTo no answer can be sent, so the request is dropped without a reply.
            if (msg.replyTo == null) {
                Logger.debug(TAG, "Did not receive the sender address. Cannot reply, will not continue.");
                return;
            }

            switch (msg.what) {
                // Get the status of whether the email is registered in EPP or not.
                case 1001:
                    Bundle payload = null;
                    try {
                        // A non-Bundle obj is caught here and leaves payload null, which then
                        // produces the -2 reply below.
                        payload = (Bundle) msg.obj;
                    } catch (Exception e) {
                        Logger.error(TAG, "Email not found for epp status", e);
                    }

                    String email = (payload != null) ? payload.getString("email") : null;
                    if (EcomFlowGate.isNullOrEmpty(email)) {
                        sendResponse(msg.replyTo, -2);
                    } else {
                        // The check is case-sensitive in the regex sense only. Addresses that
                        // differ only in case still get separate map keys.
                        if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                            queueRequest(msg);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("email", email);
                            sendMessage(msg.replyTo, -3, bundle);
                        }
                    }
                    break;

                default: // Unrecognized method code
                    // Unknown codes echo the incoming what with arg1=-4 and skip buildResponse,
                    // which would have remapped -4 to -1.
                    Message retMsg = Message.obtain(null, msg.what, -4, 0);
                    Bundle retBundle = new Bundle();
                    retBundle.putString("error_message", "Unrecognized method code: " + msg.what);
                    retMsg.obj = retBundle;

                    try {
                        msg.replyTo.send(retMsg);
                    } catch (Exception e) {
                        Logger.error(TAG, "Error sending error message", e);
                    }
                    break;
            }
        }
    }
}
