/*
 * Drives the EPP sign-up over the platform event bus. Callers post a company lookup and an
 * employee registration as request events. The responses, plus every auth-token result, come back
 * through handleEvent to all registered listeners. The single instance is created lazily and is
 * registered with the platform registry on every getInstance call. A request posted while the
 * manager has no event processor is dropped.
 */
package com.samsung.ecomm.flow;

import com.samsung.ecomm.api.krypton.model.KryptonGetCompanyInfoRequestInput;
import com.samsung.ecomm.api.krypton.model.KryptonGetCompanyInfoResponseResultData;
import com.samsung.ecomm.api.krypton.model.KryptonRegisterEppUserRequestInput;
import com.samsung.shop.utilities.AccountStateHelper;
import com.samsung.shop.utilities.AccountType;
import com.samsung.shop.utilities.AccountTypeResolver;
import com.sec.android.milksdk.auth.r.AuthTokenResultEvent;
import com.sec.android.milksdk.core.Mediators.AccountMediator;
import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.core.net.krypton.event.KryptonGetCompanyInfoRequestEvent;
import com.sec.android.milksdk.core.net.krypton.event.KryptonGetCompanyInfoResponseEvent;
import com.sec.android.milksdk.core.net.krypton.event.KryptonRegisterEppUserRequestEvent;
import com.sec.android.milksdk.core.net.krypton.event.KryptonRegisterEppUserResponseEvent;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.platform.BaseManager;
import com.sec.android.milksdk.core.platform.PlatformEvent2;
import com.sec.android.milksdk.core.util.AccountManager;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The EPP (employee purchase) flow on the bus: looks up the company of an (encrypted) e-mail
 * and registers the signed-in user as its employee, through the user-profile requests the
 * KryptonComponent answers; its listeners hear those answers and each new auth token (a sign-in).
 * It registers itself with the platform on first use.
 */
public class EcomFlowGate extends BaseManager {

    /** Logs the e-mails compared in the flow. */
    public static boolean DEBUG = false;

    /**
     * Created lazily under the class lock in getInstance.
     */
    private static EcomFlowGate instance;

    /**
     * Every listener hears every response of the three kinds, not only answers to requests it
     * made, so a listener has to tell its own answers apart.
     */
    public interface Listener {
        void onGetCompanyInfoResponse(KryptonGetCompanyInfoResponseEvent event);

        void onRegisterEppResponse(KryptonRegisterEppUserResponseEvent event);

        void onAuthTokenResponse(AuthTokenResultEvent event);
    }

    /**
     * Copy-on-write, so handleEvent walks a snapshot and a listener may add or remove listeners
     * from inside its callback without a ConcurrentModificationException.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public EcomFlowGate() {
        super(EcomFlowGate.class.getSimpleName());
    }

    public static synchronized EcomFlowGate getInstance() {
        if (instance == null) {
            instance = new EcomFlowGate();
        }
        ApplicationHolder.getRegistry().register(instance); // once; again after the platform let it go
        return instance;
    }

    public void addListener(Listener listener) {
        // Adding the same listener twice is a no-op, so it is never called twice for one event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Signed in to the user profile (the app holds an auth token). */
    public boolean isUpLoggedIn() {
        // False both when there is no token object and when the object holds no token string.
        return AuthMediator.getInstance().getAuthToken() != null && AuthMediator.getInstance().getAuthToken().token != null;
    }

    /** The active account already shops in an EPP store. */
    public boolean isEppUser() {
        // Maps the active account's state code to an account type; only the EPP user type counts.
        return AccountTypeResolver.fromStoreId(AccountStateHelper.getStateCode()) == AccountType.ACCOUNT_TYPE_EPP_USER;
    }

    /** Asks for the company (and its eligibility) of the encrypted e-mail an EPP link carries. */
    public void getCompanyInfo(String encryptedEmail) {
        post(new KryptonGetCompanyInfoRequestEvent(new KryptonGetCompanyInfoRequestInput(encryptedEmail)));
    }

    /** Registers the signed-in user (its e-mail) as an employee of the company found. */
    public void registerEppUser(KryptonGetCompanyInfoResponseResultData companyInfo, String email) {
        KryptonRegisterEppUserRequestInput input = new KryptonRegisterEppUserRequestInput(email);
        // Without company info the eligibility is sent as null rather than left out of the
        // request.
        input.eppEligible = companyInfo != null ? companyInfo.eppEligible : null;
        // The account guid and access token are read when the request is built, so the
        // registration goes out for whoever is signed in at that moment.
        input.guid = AccountMediator.getInstance().getGuid();
        input.oauth = AccountManager.getAccessToken();
        post(new KryptonRegisterEppUserRequestEvent(input));
    }

    private void post(PlatformEvent2 request) {
        // With no event processor the request is dropped silently; no response event follows, so
        // listeners hear nothing.
        if (mEventProcessor != null) {
            mEventProcessor.post(request);
        }
    }

    @Override
    protected void handleEvent(PlatformEvent2 event) {
        // With no listeners the event has no effect, and an event of any other type reaches no
        // listener method.
        for (Listener listener : listeners) {
            if (event instanceof KryptonGetCompanyInfoResponseEvent) {
                listener.onGetCompanyInfoResponse((KryptonGetCompanyInfoResponseEvent) event);
            } else if (event instanceof KryptonRegisterEppUserResponseEvent) {
                listener.onRegisterEppResponse((KryptonRegisterEppUserResponseEvent) event);
            } else if (event instanceof AuthTokenResultEvent) {
                listener.onAuthTokenResponse((AuthTokenResultEvent) event);
            }
        }
    }

    @Override
    protected void handleSignal(PlatformEvent2 signal) {
    }

    @Override
    protected List<Class<? extends PlatformEvent2>> registerEvents() {
        // The three types listed here are exactly the ones handleEvent has branches for.
        return Arrays.<Class<? extends PlatformEvent2>>asList(KryptonGetCompanyInfoResponseEvent.class,
                KryptonRegisterEppUserResponseEvent.class, AuthTokenResultEvent.class);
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
