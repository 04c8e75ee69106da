/*
 * Sends OTP init and verify requests on the bus, remembering each transaction id. Only responses
 * whose id is still pending pass; their status is boiled down to a code and an error text.
 * Delivery happens on the main thread, and listeners are checked by interface type. Cart loading
 * after sign-in is a separate call.
 */
package com.samsung.ecomm.mediator;

import android.os.Handler;
import android.os.Looper;

import com.samsung.ecom.net.ecom.api.model.EcomOtpVerifyResponse;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.samsung.ecomm.ECommApp;
import com.sec.android.milksdk.core.Mediators.LoginResultListener;
import com.sec.android.milksdk.core.Mediators.OtpLoginListener;
import com.sec.android.milksdk.core.ecomm.model.login.LoginResponse;
import com.sec.android.milksdk.core.ecomm.otp.model.OtpLoginResponse;
import com.sec.android.milksdk.core.net.BusResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbInput;
import com.sec.android.milksdk.core.net.ecom.event.EcbOtpInitResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOtpVerifyResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbRequest;
import com.sec.android.milksdk.core.net.ecom.event.EciOtpInitInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOtpVerifyInput;
import com.sec.android.milksdk.core.net.krypton.model.FeedCard;
import com.sec.android.milksdk.core.platform.BaseManager;
import com.sec.android.milksdk.core.platform.PlatformEvent2;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The OTP sign-in of the login screens: sends the code to the user's phone or e-mail (otp/init) and
 * trades the code the user enters for a JWT (otp/verify), through the commerce component on the
 * bus. Only answers to this mediator's own requests reach its listeners, on the main thread:
 * {@link OtpLoginListener}s and {@link LoginResultListener}s hear the OTP steps. After a sign-in
 * the user's cart is loaded.
 */
public class LoginMediator extends BaseManager {

    /** Screens that show catalogue content kept up to date for the signed-in user. */
    public interface Listener {
        /**
         * The dispatch in this class does not call these methods; listeners are sorted only by the
         * two OTP interfaces.
         */
        void onRefresh();

        void onItemUpdated(Long unitPrice, boolean hasStrickedPrice, boolean outOfStock);

        void onProductsLoaded(List<FeedCard> feedCards, boolean hasMoreItems);
    }

    /**
     * Held as Object because listeners implement different interfaces. The copy-on-write list lets
     * the main-thread loop run while other threads add or remove listeners.
     */
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    /**
     * The transaction ids of requests still awaiting an answer; the concurrent set is shared
     * between the senders and the bus thread.
     */
    private final Set<Long> pending = ConcurrentHashMap.newKeySet();
    /**
     * Used to move listener callbacks onto the main thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public LoginMediator() {
        super("LoginMediator");
    }

    public void addListener(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    /** Sends a sign-in code to the user id (a phone number or an e-mail address). */
    public void initOtp(String userId, String client, String app) {
        // The answer comes back as an EcbOtpInitResponse through handleEvent.
        send(new EciOtpInitInput(userId, client, app));
    }

    /**
     * Another name for initOtp; it behaves the same.
     */
    public void generateOtp(String userId, String client, String app) {
        initOtp(userId, client, app);
    }

    /**
     * Another name for initOtp; it behaves the same.
     */
    public void requestOtp(String userId, String client, String app) {
        initOtp(userId, client, app);
    }

    /** Signs the user in with the code sent to it. */
    public void loginWithOtp(String userId, String otp) {
        // The answer comes back as an EcbOtpVerifyResponse through handleEvent.
        send(new EciOtpVerifyInput(userId, otp));
    }

    /**
     * Another name for loginWithOtp.
     */
    public void validateOtp(String userId, String otp) {
        loginWithOtp(userId, otp);
    }

    /** The answers to the requests sent so far no longer reach the listeners. */
    public void stopRequests() {
        // The requests themselves are not withdrawn; their answers are dropped when they arrive. A
        // request sent after this call is tracked again.
        pending.clear();
    }

    /** After a sign-in: the signed-in user's cart is loaded. */
    public void completeLogin() {
        // Asks the cart provider to load the cart with the fixed "B2C" argument and no other
        // values.
        ECommApp.getAppComponent().getCartProvider().loadCart(null, "B2C", null, false);
    }

    /** A sign-in elsewhere (the web sign-in) stored the user's JWT. */
    public void onAuthTokenSet() {
        // Both sign-in paths end in the same cart load.
        completeLogin();
    }

    private void send(EcbInput input) {
        // When the bus processor is not yet set, nothing is posted and no listener hears back.
        if (mEventProcessor != null) {
            EcbRequest request = new EcbRequest(input);
            // The id is recorded before posting, so even a very fast answer finds it pending.
            pending.add(request.getTransactionId());
            mEventProcessor.post(request);
        }
    }

    @Override
    protected void handleEvent(PlatformEvent2 event) {
        // Safe only because registerEvents limits this method to the two response types.
        BusResponse<?, RetroResponseCode, ?> response = (BusResponse<?, RetroResponseCode, ?>) event;
        // Removing the id both checks that the answer is ours and makes sure each answer is
        // handled once; answers to other callers or stopped requests end here.
        if (!pending.remove(response.getRequestId())) {
            return;
        }
        RetroResponseCode status = response.getStatus();
        // A missing status or status code becomes -1, which never counts as success.
        int code = status == null || status.statusCode == null ? -1 : status.statusCode;
        // error is preferred over errorMessage; both are null when there is no status.
        String error = status == null ? null : status.error != null ? status.error : status.errorMessage;
        Long id = response.getRequestId();
        // These values are computed on the bus thread and captured for the main-thread callback.
        main.post(() -> {
            for (Object listener : listeners) {
                // Any other event is treated as a verify response, since only these two types are
                // registered.
                if (event instanceof EcbOtpInitResponse) {
                    // Only HTTP 200 counts as sent. For example, 201 or -1 goes to the error
                    // callbacks with the error text, the code and the request id.
                    boolean sent = code == HttpURLConnection.HTTP_OK;
                    if (listener instanceof OtpLoginListener) {
                        if (sent) {
                            ((OtpLoginListener) listener).onInitOtpSuccess(code);
                        } else {
                            ((OtpLoginListener) listener).onInitOtpError(error, code, id);
                        }
                    }
                    // A listener implementing both interfaces receives both callbacks for the same
                    // answer.
                    if (listener instanceof LoginResultListener) {
                        if (sent) {
                            ((LoginResultListener) listener).onOtpResponse(code);
                        } else {
                            ((LoginResultListener) listener).onLoginFailure(error, code, id);
                        }
                    }
                } else {
                    // result may be null, for example on a failed call, which the check below
                    // handles.
                    EcomOtpVerifyResponse result = ((EcbOtpVerifyResponse) event).getResult();
                    // Success needs status 200 and a JWT in the body; a 200 without a JWT is
                    // reported as an error.
                    boolean signedIn = code == HttpURLConnection.HTTP_OK && result != null && result.jwt != null;
                    if (listener instanceof OtpLoginListener) {
                        if (signedIn) {
                            ((OtpLoginListener) listener).onOtpLoginSuccess(code, new OtpLoginResponse(result.jwt, result.userInfo));
                        } else {
                            ((OtpLoginListener) listener).onOtpLoginError(error, code, id);
                        }
                    }
                    // LoginResultListener gets a LoginResponse built from the JWT alone, while
                    // OtpLoginListener also gets the user info.
                    if (listener instanceof LoginResultListener) {
                        if (signedIn) {
                            ((LoginResultListener) listener).onLoginResponse(code, new LoginResponse(result.jwt));
                        } else {
                            ((LoginResultListener) listener).onLoginError(error, code, id);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void handleSignal(PlatformEvent2 signal) {
    }

    @Override
    protected List<Class<? extends PlatformEvent2>> registerEvents() {
        List<Class<? extends PlatformEvent2>> events = new ArrayList<>();
        // Only these responses reach handleEvent.
        events.add(EcbOtpInitResponse.class);
        events.add(EcbOtpVerifyResponse.class);
        return events;
    }

    @Override
    protected List<Class<? extends PlatformEvent2>> registerSignals() {
        return null;
    }

    @Override
    public boolean onInitialize() {
        return true;
    }
}
