/*
 * Requests go out through send, which wraps the input in an EcbRequest, records its transaction id
 * in pending and posts it on the inherited mEventProcessor. handleEvent receives the four
 * registered response types, drops OTP responses whose id is not pending, and hands the outcome to
 * the listeners on the main looper. Referral responses skip the pending check, so they are
 * delivered whoever sent them. A successful send stores the returned identity id per phone number,
 * and validateOtp uses it when the caller passes none, so validation normally follows a successful
 * send for the same number.
 */
package com.sec.android.milksdk.core.Mediators;

import android.os.Handler;
import android.os.Looper;

import com.samsung.ecom.net.ecom.api.model.EcomOtpSendResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomOtpValidateResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomReferralSendInviteResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomReferralStatusResultPayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.core.ecomm.otp.model.PhoneOtpValidateResult;
import com.sec.android.milksdk.core.net.BusResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOtpSendResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOtpValidateResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbReferralSendInviteResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbReferralStatusResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbRequest;
import com.sec.android.milksdk.core.net.ecom.event.EciOtpSendInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOtpValidateInput;
import com.sec.android.milksdk.core.platform.BaseManager;
import com.sec.android.milksdk.core.platform.PlatformEvent2;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Signs in with a code sent to a phone number: sends the code (POST otp/send) and checks it
 * (identities/{id}/otp/validate) through EcomVisitor, and tells its OtpLoginListener listeners
 * the answers (on the main thread). The answers to the referral calls reach its ReferralListener
 * listeners. Nothing is sent before the mediator is registered.
 */
public class PhoneLoginMediator extends BaseManager {

    /**
     * Created lazily inside the synchronized getInstance, so concurrent first calls still share
     * one mediator.
     */
    private static PhoneLoginMediator INSTANCE;

    /**
     * Typed Object so one list can hold both OtpLoginListener and ReferralListener objects.
     * Copy-on-write, so the main-thread loop walks a snapshot and a listener may remove itself
     * during a callback.
     */
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    /**
     * Transaction ids of OTP requests still awaiting an answer. handleEvent removes an id on its
     * first response, so a repeated response with the same id is ignored.
     */
    private final Set<Long> pending = ConcurrentHashMap.newKeySet();
    /** phone number -> identity id the last code sent to it was answered with */
    private final Map<String, String> identities = new ConcurrentHashMap<>();
    /**
     * Bound to the main looper, so every listener callback in handleEvent runs on the main thread,
     * whichever thread delivered the response.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    private PhoneLoginMediator() {
        super("PhoneLoginMediator");
    }

    public static synchronized PhoneLoginMediator getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PhoneLoginMediator();
        }
        return INSTANCE;
    }

    public void addListener(Object listener) {
        // Compares with equals, so a listener already held is not added twice and gets each
        // callback once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    /** Sends a sign-in code to the phone number. */
    public void requestOtp(String phoneNumber, String client, String app) {
        EciOtpSendInput input = new EciOtpSendInput();
        input.phoneNumber = phoneNumber;
        input.mClient = client;
        input.mApp = app;
        send(input);
    }

    /** Checks the code sent to the phone number; a null identity id is the one the last send answered. */
    public void validateOtp(String phoneNumber, String otp, String identityId) {
        EciOtpValidateInput input = new EciOtpValidateInput();
        input.phoneNumber = phoneNumber;
        input.otp = otp;
        // Falls back to the id stored by the last successful send for this number. The result is
        // null when no such send was answered. Because ConcurrentHashMap rejects null keys,
        // phoneNumber must not be null when identityId is null.
        input.identityId = identityId != null ? identityId : identities.get(phoneNumber);
        send(input);
    }

    private void send(com.sec.android.milksdk.core.net.ecom.event.EcbInput input) {
        // When mEventProcessor is null the input is dropped, and no listener callback ever fires
        // for it.
        if (mEventProcessor != null) {
            EcbRequest request = new EcbRequest(input);
            // The id is recorded before posting, so a response that arrives while post is still
            // running is not discarded as unknown.
            pending.add(request.getTransactionId());
            mEventProcessor.post(request);
        }
    }

    @Override
    protected void handleEvent(PlatformEvent2 event) {
        // Unchecked cast. It relies on all four registered response types being BusResponse
        // objects with a RetroResponseCode status.
        BusResponse<?, RetroResponseCode, ?> response = (BusResponse<?, RetroResponseCode, ?>) event;
        boolean referral = event instanceof EcbReferralStatusResponse || event instanceof EcbReferralSendInviteResponse;
        // The check applies only to OTP responses; remove both tests the id and consumes it.
        if (!referral && !pending.remove(response.getRequestId())) {
            return;
        }
        RetroResponseCode status = response.getStatus();
        // A missing status or status code becomes -1. That matches neither 200 nor 201, so the
        // listener gets its error callback, with error null when status itself is missing.
        int code = status == null || status.statusCode == null ? -1 : status.statusCode;
        // status.error wins; errorMessage is used only when error is null.
        String error = status == null ? null : status.error != null ? status.error : status.errorMessage;
        // Only 200 and 201 count as success. For example, a 204 goes to the error callbacks with
        // code 204.
        boolean ok = code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_CREATED;
        // Copied into locals before main.post, so the lambda captures fixed values rather than
        // reading the event later.
        Long id = response.getRequestId();
        Object result = response.getResult();
        // The identity is stored on the delivering thread before the callbacks are posted. By the
        // time onOtpSent runs, a validateOtp call for that number can already find it.
        if (event instanceof EcbOtpSendResponse && ok && result != null) {
            EcomOtpSendResponsePayload sent = (EcomOtpSendResponsePayload) result;
            // Both fields are required. If either is missing, the map keeps any older identity for
            // that number.
            if (sent.phoneNumber != null && sent.identityId != null) {
                identities.put(sent.phoneNumber, sent.identityId);
            }
        }
        main.post(() -> {
            for (Object listener : listeners) {
                if (event instanceof EcbOtpSendResponse && listener instanceof OtpLoginListener) {
                    // A successful answer with a null result still calls onOtpSent, passing null.
                    // onPhoneOtpSent then receives the status code, for example 201.
                    if (ok) {
                        ((OtpLoginListener) listener).onOtpSent((EcomOtpSendResponsePayload) result);
                        ((OtpLoginListener) listener).onPhoneOtpSent(code);
                    } else {
                        ((OtpLoginListener) listener).onPhoneOtpSendError(error, code, id);
                    }
                } else if (event instanceof EcbOtpValidateResponse && listener instanceof OtpLoginListener) {
                    // The validate payload is wrapped in a PhoneOtpValidateResult whose second
                    // argument is always null here.
                    if (ok) {
                        ((OtpLoginListener) listener).onPhoneOtpValidated(code,
                                new PhoneOtpValidateResult((EcomOtpValidateResponsePayload) result, null));
                    } else {
                        ((OtpLoginListener) listener).onPhoneOtpValidateError(error, code, id);
                    }
                } else if (event instanceof EcbReferralStatusResponse && listener instanceof ReferralListener) {
                    // For referral answers, the request id is passed as the additional argument on
                    // both success and failure.
                    if (ok) {
                        ((ReferralListener) listener).onReferralStatusReceived((EcomReferralStatusResultPayload) result, id);
                    } else {
                        ((ReferralListener) listener).onReferralStatusError(error, code, id);
                    }
                } else if (event instanceof EcbReferralSendInviteResponse && listener instanceof ReferralListener) {
                    if (ok) {
                        ((ReferralListener) listener).onReferralInviteSent((EcomReferralSendInviteResponsePayload) result, id);
                    } else {
                        ((ReferralListener) listener).onReferralInviteError(error, code, id);
                    }
                }
            }
        });
    }

    /**
     * Left empty, since registerSignals subscribes to no signals.
     */
    @Override
    protected void handleSignal(PlatformEvent2 signal) {
    }

    @Override
    protected List<Class<? extends PlatformEvent2>> registerEvents() {
        // A new list is built on each call; handleEvent's branches cover exactly these four types.
        List<Class<? extends PlatformEvent2>> events = new ArrayList<>();
        events.add(EcbOtpSendResponse.class);
        events.add(EcbOtpValidateResponse.class);
        events.add(EcbReferralStatusResponse.class);
        events.add(EcbReferralSendInviteResponse.class);
        return events;
    }

    @Override
    protected List<Class<? extends PlatformEvent2>> registerSignals() {
        return null;
    }

    @Override
    public boolean onInitialize() {
        // There is nothing to prepare, so initialization always reports success.
        return true;
    }
}
