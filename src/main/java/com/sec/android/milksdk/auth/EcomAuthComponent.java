/*
 * Singleton platform manager that answers auth-token requests and reacts to logout, guest and
 * login events from the event bus, and also applies API-version results from AuthManager.
 * handleEvent clears stored credentials or the session as needed, stages an AuthTokenResultEvent
 * and a broadcast intent, and asks AuthManager to notify. The staged pair is released by
 * onAuthTokenResult or onGetAPIVersionEventSuccess, whichever runs first; each clears both fields,
 * so a result goes out once. apiVersions starts at the Ecom and Radon defaults and is pushed to
 * AuthMediator whenever it changes, so later requests use the current versions.
 */
package com.sec.android.milksdk.auth;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.samsung.ecom.net.ecom.EcomAPIVersion;
import com.samsung.ecomm.api.krypton.model.KryptonGetProductsByCreditLineResponsePayload;
import com.samsung.ecomm.api.krypton.model.KryptonPromoDeviceEligibilityResponse;
import com.sec.android.milksdk.auth.r.AuthTokenResultEvent;
import com.sec.android.milksdk.auth.r.GuestAccountEvent;
import com.sec.android.milksdk.auth.r.LoginFailedEvent;
import com.sec.android.milksdk.auth.r.LoginResultEvent;
import com.sec.android.milksdk.auth.r.LogoutEvent;
import com.sec.android.milksdk.auth.r.ProfileUpdatedEvent;
import com.sec.android.milksdk.auth.r.SignInEvent;
import com.sec.android.milksdk.auth.r.SignedInEvent;
import com.sec.android.milksdk.core.Mediators.AuthManager;
import com.sec.android.milksdk.core.Mediators.AuthManager.ApiVersions;
import com.sec.android.milksdk.core.Mediators.AuthManager.EcomMediatorListener;
import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.ecomm.auth.events.GetAuthTokenRequestEvent;
import com.sec.android.milksdk.core.ecomm.auth.events.VisitorResultEvent;
import com.sec.android.milksdk.core.net.ecom.event.EcomVisitorInitializedEvent;
import com.sec.android.milksdk.core.net.startclient.event.ForceUpgradeEvent;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.platform.BaseManager;
import com.sec.android.milksdk.core.platform.PlatformEvent2;
import com.sec.android.milksdk.core.util.AccountManager;
import com.sec.android.milksdk.core.util.DeviceInfo2;
import com.sec.android.milksdk.util.AuthLogger;
import com.sec.android.milksdk.util.DeviceUtils2;
import com.sec.android.milksdk.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

@Deprecated
public class EcomAuthComponent extends BaseManager implements EcomMediatorListener {
    static final String TAG = EcomAuthComponent.class.getSimpleName();
    public static String APP_ID = "YOUR_CLIENT_ID";
    /** Broadcast (to this app only) when a token request is answered; the token rides in the AuthTokenResultEvent. */
    public static final String ACTION_AUTH_TOKEN_RESULT = "com.sec.android.milksdk.auth.AUTH_TOKEN_RESULT";
    /**
     * Kept until unInitialize clears it, after which getInstance builds a fresh component.
     */
    private static EcomAuthComponent instance;

    AuthLogger authLogger;
    Context context;

    enum LoginState {
        STATE_LOGIN_WAITING,
        STATE_LOGIN_REQ_WAITING,
        STATE_SA_LOGIN_DONE,
        STATE_LOGIN_DONE,
        STATE_LOGIN_ERROR,
        STATE_LOGIN_TIMEOUT
    }

    enum TokenState {
        STATE_NA,
        STATE_FETCHING,
        STATE_FETCH_ERROR,
        STATE_FETCHED
    }


    /**
     * Both are injected by the app component in the constructor and must be set before the
     * constructor calls addListener and setApiVersions on them.
     */
    public AuthManager eventMediator;
    public AuthMediator visitorMediator;
    BaseAnalyticsHelper analyticsHelper;
    private ConcurrentHashMap<Class, Object> mediators = new ConcurrentHashMap<Class, Object>();

    private Context appContext = null;

    /**
     * Counted down each time a staged token result is sent; starting at one, it opens on the first
     * send, and later countDowns leave it at zero.
     */
    private CountDownLatch fetchLatch = new CountDownLatch(1);
    private CountDownLatch webviewfetchLatch = new CountDownLatch(1);
    /**
     * Staged by handleEvent and sent by whichever listener callback runs next; null in either
     * field means nothing is pending.
     */
    private Intent resultIntent = null;
    private AuthTokenResultEvent tokenEvent = null;

    private ApiVersions apiVersions = null;

    /**
     * Default versions are set before injection so the mediator receives non-null versions at the
     * end; registration and the listener hookup also happen here, and getInstance keeps this to
     * one instance at a time.
     */
    private EcomAuthComponent(Context c, String name) {
        super(name);

        apiVersions = new ApiVersions();
        apiVersions.ecomVersion = EcomAPIVersion.API_VERSION_DEFAULT_ECOM.toString();
        apiVersions.radonVersion = EcomAPIVersion.API_VERSION_DEFAULT_RADON.toString();
        appContext = c;
        ApplicationHolder.getAppComponent().inject(this);
        ApplicationHolder.getManagerRegistry().register(this);
        eventMediator.addListener(this);
        visitorMediator.setApiVersions(apiVersions);
    }

    /**
     * Synchronized so concurrent first calls build only one instance; the Context from the first
     * call is kept and later ones are ignored.
     */
    public synchronized static EcomAuthComponent getInstance(Context c) {
        if (instance == null) {
            instance = new EcomAuthComponent(c, EcomAuthComponent.class.getSimpleName());
        }
        return instance;
    }

    protected void handleEvent(PlatformEvent2 event) {
        Logger.debug(TAG, "Recieved Event:" + event.EVENT_NAME);
        // Logout and guest events clear stored data and then fall through to the token step, as do
        // token requests and successful logins.
        if (event instanceof LogoutEvent) {
            AccountManager.clearCredentials();
        } else if (event instanceof GuestAccountEvent) {
            // a guest keeps the e-mail it gave; the session and its JWT go
            AccountManager.clearSession();
        } else if (event instanceof LoginResultEvent && !((LoginResultEvent) event).isSuccess()) {
            mEventProcessor.postEvent(new LoginFailedEvent());
            return;
        } else if (!(event instanceof GetAuthTokenRequestEvent || event instanceof LoginResultEvent)) {
            return;
        }
        // answered through onAuthTokenResult with the JWT now held (none without a session)
        AuthToken jwt = visitorMediator.getAuthToken();
        // Overwrites any result still pending, so only the newest request is answered.
        tokenEvent = new AuthTokenResultEvent(jwt == null ? null : jwt.token);
        tokenEvent.setApiVersions(apiVersions);
        resultIntent = new Intent(ACTION_AUTH_TOKEN_RESULT).setPackage(appContext.getPackageName());
        eventMediator.notifyAuthTokenResult(jwt == null ? null : jwt.token, null);
    }

    protected void handleSignal(PlatformEvent2 signal) {
    }

    protected List<Class<? extends PlatformEvent2>> registerEvents() {
        List<Class<? extends PlatformEvent2>> eventsLists = new ArrayList<Class<? extends PlatformEvent2>>();
        eventsLists.add(ProfileUpdatedEvent.class);
        eventsLists.add(SignInEvent.class);
        eventsLists.add(GuestAccountEvent.class);
        eventsLists.add(LoginFailedEvent.class);
        eventsLists.add(LoginResultEvent.class);
        eventsLists.add(LogoutEvent.class);
        eventsLists.add(SignedInEvent.class);
        eventsLists.add(EcomVisitorInitializedEvent.class);
        eventsLists.add(VisitorResultEvent.class);
        eventsLists.add(GetAuthTokenRequestEvent.class);
        return eventsLists;
    }

    /**
     * Returns null rather than an empty list; this component registers no signals.
     */
    protected List<Class<? extends PlatformEvent2>> registerSignals() {
        return null;
    }

    @Override
    public boolean onInitialize() {
        // Chooses the device-specific setup from DeviceInfo2 and always reports success.
        if (DeviceInfo2.isSupportedDevice()) {
            DeviceUtils2.setupForSupportedDevice();
        } else {
            DeviceUtils2.setupForOtherDevice();
        }
        Logger.debug(TAG, "onInitialize");
        return true;
    }

    protected String getProperty(String name) {
        return null;
    }

    @Override
    public void unInitialize() {
        Logger.debug(TAG, "uninitialize EcomAuthComponent");
        super.unInitialize();
        // Clearing the static instance lets the next getInstance build and register a new
        // component.
        instance = null;
    }

    /* Implementation of the mediator listener interface */
    public void onPromoDeviceEligibilitySuccess(KryptonPromoDeviceEligibilityResponse result, String operation) {
    }

    public void onRequestError(int resultCode, String result, Long apiName) {
    }

    public void onMerchantTokenSuccess(int merchantID, String accessToken, String accessJWT) {
    }

    @Override
    public void onGetProductsByCreditLineSuccess(KryptonGetProductsByCreditLineResponsePayload result, Long apiName) {
        Logger.debug(TAG, "Recvd onGetProductsByCreditLineSuccess");
    }

    @Override
    public void onAuthTokenResult(String result, Long apiName) {
        // Ignores result and apiName. It sends the staged event and broadcast if present, and
        // counts the latch down even when nothing was pending.
        Logger.debug(TAG, "Sending GetAuthTokenResultEvent");
        if (tokenEvent!=null)
            mEventProcessor.postEvent(tokenEvent);
        tokenEvent = null;
        if (resultIntent!=null)
            appContext.sendBroadcast(resultIntent);
        resultIntent = null;
        fetchLatch.countDown();
    }

    @Override
    public void onGetAPIVersionEventSuccess(ApiVersions result, int code, Long apiName) {
        // code is logged as the minimum version; if it exceeds this package's versionCode, a
        // force-upgrade broadcast and a ForceUpgradeEvent go out. Example: code 120 with
        // versionCode 115 triggers the upgrade, while 115 with 115 does not.
        PackageManager manager = appContext.getPackageManager();
        String packageName = appContext.getPackageName();
        try {
            Integer versionCode = Integer.valueOf(manager.getPackageInfo(packageName, 0).versionCode);
            Logger.debug(TAG, "onGetAPIVersionEventSuccess : versionCode = " + versionCode + " minVersion = " + code);
            if (code > versionCode) {
                Intent intent = new Intent();
                intent.putExtra("V3_UPGRADE", true);
                intent.setAction("force_upgrade");
                context.sendBroadcast(intent);
                mEventProcessor.postEvent(new ForceUpgradeEvent());
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(TAG, "Could not find package info for package name: " + packageName);
        } catch (NumberFormatException e) {
            Logger.error(TAG, "Could not convert version code for package name: " + packageName);
        }

        // Remembered so a pending token result can be flagged when the Ecom version changes.
        String prevECOM = apiVersions.ecomVersion;

        // A null result resets both versions to the defaults in the existing object; otherwise the
        // result object replaces it, and each missing field falls back to its default.
        if (result==null) {
            apiVersions.ecomVersion = EcomAPIVersion.API_VERSION_DEFAULT_ECOM.toString();
            apiVersions.radonVersion = EcomAPIVersion.API_VERSION_DEFAULT_RADON.toString();
        }
        else {
            // From here the component holds the caller's ApiVersions object, and the null fills
            // below modify that same object.
            apiVersions = result;
            if (apiVersions.ecomVersion == null) {
                apiVersions.ecomVersion = EcomAPIVersion.API_VERSION_DEFAULT_ECOM.toString();
            }
            if (apiVersions.radonVersion == null) {
                apiVersions.radonVersion = EcomAPIVersion.API_VERSION_DEFAULT_RADON.toString();
            }

        }
        visitorMediator.setApiVersions(apiVersions);

        // Example: if the result reports an ecomVersion different from the previous one, the
        // pending event is marked as changed before it is sent; a later onAuthTokenResult then
        // finds both fields null and only counts the latch down.
        if (tokenEvent!=null && resultIntent!=null) {
            // A getAuthToken request is pending; send its result now.
            Logger.debug(TAG, "Sending GetAuthTokenResultEvent");
            if (!prevECOM.equals(apiVersions.ecomVersion)) {

                tokenEvent.markApiVersionChanged();
            }
            tokenEvent.setApiVersions(apiVersions);
            mEventProcessor.postEvent(tokenEvent);
            tokenEvent = null;
            appContext.sendBroadcast(resultIntent);
            resultIntent = null;
            fetchLatch.countDown();
        }


    }
}
