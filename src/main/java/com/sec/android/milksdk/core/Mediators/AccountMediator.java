/*
 * Answers questions about the current user by reading AccountManager and Prefs on every call, so
 * it keeps no copy of account data; in memory it holds only one change listener and one sign-in
 * handler. A single lazily made instance is shared, and create returns that same instance. Sign-in
 * goes either through the registered handler (signIn) or through AccountSignIn (startLogin);
 * signOut ends the session, drops the session id and then tells the listener.
 */
package com.sec.android.milksdk.core.Mediators;

import com.sec.android.milksdk.core.util.AccountManager;
import com.sec.android.milksdk.util.Prefs;

import java.util.UUID;

/**
 * What the app knows of the current user: signed in or guest, ids, e-mail, and the finance
 * (credit line) flags the backend set for the account.
 */
public class AccountMediator {

    /**
     * Prefs keys for values this class stores or reads; renaming one makes values kept under the
     * old name unreadable.
     */
    static final String KEY_GUID = "account_guid";
    static final String KEY_UUID = "account_uuid";
    static final String KEY_FINANCE_ACCOUNT = "account_finance_account";
    static final String KEY_FINANCE_ELIGIBLE = "account_finance_eligible";
    static final String KEY_FINANCING_AVAILABLE = "account_financing_available";
    static final String KEY_FINANCING_ENABLED = "account_financing_enabled";
    static final String KEY_SESSION_ID = "account_session_id";

    /**
     * Made on the first getInstance call, under the class lock so two threads cannot each make
     * one.
     */
    private static AccountMediator instance;

    /** Hears that the user's account changed. */
    public interface Listener {
        void onAccountChanged();
    }

    /**
     * A single slot: setListener replaces any earlier listener, and signOut is the only caller
     * here.
     */
    private Listener listener;

    public static synchronized AccountMediator getInstance() {
        if (instance == null) {
            instance = new AccountMediator();
        }
        return instance;
    }

    /** The mediator the application registers with the platform. */
    public static AccountMediator create() {
        return getInstance();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** The screen that shows the sign-in page (the main activity registers itself). */
    public interface SignInHandler {
        void signIn(String origin);
    }

    /**
     * Null until a screen registers; then signIn only records the return target and opens nothing.
     */
    private SignInHandler signInHandler;

    public void setSignInHandler(SignInHandler handler) {
        signInHandler = handler;
    }

    /** Opens the sign-in page; origin names the page that asked (the user is handed back to it). */
    public void signIn(String origin) {
        // The return target is recorded before the handler check, so it is set even when no page
        // opens.
        com.samsung.ecomm.util.NavigationUtils.setReturnTarget(origin);
        if (signInHandler != null) {
            signInHandler.signIn(origin);
        }
    }

    /** An OTP sign-in session of an earlier version of the app is kept. */
    public boolean hasOtpSession() {
        // Both the OTP user id and its token must be present; either one missing counts as no
        // session.
        return AccountManager.getOtpUserId() != null && AccountManager.getOtpJwtToken() != null;
    }

    /** A user signed in with an account (not a guest). */
    public boolean isLoggedIn() {
        return AccountManager.isAccountSignedIn();
    }

    public boolean isSignedIn() {
        return isLoggedIn();
    }

    public String getUserId() {
        return AccountManager.getUserId();
    }

    public String getEmail() {
        return AccountManager.getEmail();
    }

    /** The login id of a Samsung account: its e-mail. */
    public String getSamsungLoginId() {
        return getEmail();
    }

    /** The postal code the user's deliveries go to, as the last shipping info set it. */
    public String getZipCode() {
        // Null when no zip code has been stored under that key.
        return Prefs.getString("com.samsung.ecomm.content.Pref.KEY_APPLIANCE_DELIVERY_ZIP_CODE", null);
    }

    public boolean isSamsungAccount() {
        return AccountManager.isSamsungAccount();
    }

    /** The user's name: the signed-in shop account's (its first name). */
    public String getUserName() {
        return com.samsung.shop.utilities.AccountStateHelper.ActiveAccountHolder.getName();
    }

    public String getSsoAuthToken() {
        return AccountManager.getAccessToken();
    }

    public String getGuid() {
        return Prefs.getString(KEY_GUID, null);
    }

    /** The id of this install's user; made once and kept. */
    public synchronized String getUuid() {
        // Synchronized, so two first callers cannot make and store different ids; once stored, the
        // same id comes back on every later call.
        String uuid = Prefs.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            Prefs.putString(KEY_UUID, uuid);
        }
        return uuid;
    }

    /** The signed-in user's id, else the install's id. */
    public String getUniqueUserId() {
        String userId = getUserId();
        // Example: signed in with user id "u1" gives "u1"; signed out, or signed in with a null
        // id, gives the install uuid.
        return isLoggedIn() && userId != null ? userId : getUuid();
    }

    /** The key device ids are encrypted with: the user's id. */
    public String getEncryptionKey() {
        // Follows getUniqueUserId, so the key changes when the user signs in or out.
        return getUniqueUserId();
    }

    public boolean hasFinanceAccount() {
        // All four finance flags read as false until something stores them.
        return Prefs.getBoolean(KEY_FINANCE_ACCOUNT, false);
    }

    public boolean isFinanceEligible() {
        return Prefs.getBoolean(KEY_FINANCE_ELIGIBLE, false);
    }

    public boolean isFinancingAvailable() {
        return Prefs.getBoolean(KEY_FINANCING_AVAILABLE, false);
    }

    public boolean isFinancingEnabled() {
        return Prefs.getBoolean(KEY_FINANCING_ENABLED, false);
    }

    /**
     * Starts the sign-in with the device's Samsung account, for the screen named by origin. The
     * account app is another program that is not had here: nothing answers, so no
     * "userprofile_login_success" broadcast follows.
     */
    public void loginWithSamsungAccount(String origin) {
        com.sec.android.milksdk.util.Logger.debug("AccountMediator", "Samsung account sign-in from " + origin + ": no account app");
    }

    /** Starts the sign-in a screen asks for (origin names it): the device's account app. */
    public void startLogin(String origin) {
        // Goes to AccountSignIn, not to loginWithSamsungAccount, which only logs.
        startSamsungAccountLogin(origin);
    }

    /** Signs the user out: the session ends (the account stays known) and the listener hears it. */
    public void signOut() {
        // The session is cleared and the session id removed before the listener runs, so the next
        // getSessionId makes a fresh id and the listener is told only after both.
        AccountManager.clearSession();
        Prefs.remove(KEY_SESSION_ID);
        if (listener != null) {
            listener.onAccountChanged();
        }
    }

    /** The id of the user's current session, made on first use and dropped at sign-out. */
    public synchronized String getSessionId() {
        String id = Prefs.getString(KEY_SESSION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            Prefs.putString(KEY_SESSION_ID, id);
        }
        return id;
    }

    /** Starts the sign-in with the device's account app; origin names the screen that asked. */
    public void startSamsungAccountLogin(String origin) {
        com.sec.android.milksdk.signin.AccountSignIn.start(origin);
    }

    /** The name of the store programme (EPP) the active account shops in; null for the public store. */
    public String getMarketingName() {
        com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts account =
                com.samsung.shop.utilities.AccountStateHelper.ActiveAccountHolder.getAccount();
        // Example: no active account, or one whose store id equals the public store id, gives
        // null; any other account gives its store name.
        if (account == null || com.samsung.shop.utilities.AccountTypeResolver.PUBLIC_STORE_ID.equals(account.getStoreId())) {
            return null;
        }
        return account.getStoreName();
    }

    /** Asks the auth component for the session's token again (answered on the bus). */
    public void refreshSession() {
        // Posts a token request and returns at once; the token arrives later on the bus, not as a
        // return value.
        new com.sec.android.milksdk.core.platform.EventBus2().post(
                new com.sec.android.milksdk.core.ecomm.auth.events.GetAuthTokenRequestEvent());
    }
}
