/*
 * Static helpers over two stores. The preference keys below hold the current session and identity,
 * read and written through Prefs. The accounts table, read through AccountsHelper and
 * DatabaseHelper, holds the accounts on the device. Signed-in state is derived: it needs both the
 * flag and an access token. clearCredentials builds on clearSession, which also calls
 * AuthMediator's resetAuthToken.
 */
package com.sec.android.milksdk.core.util;

import android.content.Context;

import com.samsung.shop.utilities.AccountStateHelper;
import com.sec.android.milksdk.core.Mediators.AccountMediator;
import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.core.db.helpers.AccountsHelper;
import com.sec.android.milksdk.core.db.helpers.DatabaseHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts;
import com.sec.android.milksdk.util.Prefs;

import java.util.concurrent.ConcurrentHashMap;

import shop.sdk.data.account.local.model.Account;

/**
 * Keeps the signed-in account in the preferences: the login e-mail, user id, country and servers,
 * with the session tokens. clearSession drops the tokens and keeps who the user is;
 * clearCredentials forgets the account.
 */
public final class AccountManager {

    /**
     * Preference key names. Renaming one leaves the value stored under the old name unread on
     * devices that already have it.
     */
    static final String KEY_EMAIL = "account_email";
    static final String KEY_USER_ID = "account_user_id";
    static final String KEY_COUNTRY = "account_country_code";
    static final String KEY_AUTH_SERVER = "account_auth_server";
    static final String KEY_API_SERVER = "account_api_server";
    static final String KEY_ACCESS_TOKEN = "account_access_token";
    static final String KEY_REFRESH_TOKEN = "account_refresh_token";
    static final String KEY_SIGNED_IN = "account_signed_in";
    static final String KEY_SAMSUNG = "account_samsung";
    static final String KEY_OTP_USER_ID = "otp_user_id";
    static final String KEY_OTP_EMAIL = "otp_email";
    static final String KEY_OTP_VERIFIED = "otp_verified";
    static final String KEY_OTP_JWT = "otp_jwt_token";
    static final String KEY_USER_IDENTIFIER = "account_user_identifier";
    static final String KEY_LAST_LOGIN_ID = "account_last_login_id";
    static final String KEY_OTP_LOGIN = "account_otp_login";
    static final String KEY_OTP_VERIFIED_PHONE = "otp_verified_phone_number";
    /** The expiry of an account whose token names none: it does not expire. */
    public static final long DEFAULT_EXPIRY_TIME = Long.MAX_VALUE;

    /**
     * Only static members, so no instances are made.
     */
    private AccountManager() {
    }

    /**
     * Overwrites every session and identity key, so saving a new account replaces the previous
     * one's email, tokens and servers. The OTP keys, user identifier and last login id are left as
     * they are.
     */
    public static void saveAccount(String email, String accessToken, String refreshToken, String userId, String countryCode,
                                   String authServerUrl, String apiServerUrl, boolean signedIn, boolean samsungAccount) {
        Prefs.putString(KEY_EMAIL, email);
        Prefs.putString(KEY_ACCESS_TOKEN, accessToken);
        Prefs.putString(KEY_REFRESH_TOKEN, refreshToken);
        Prefs.putString(KEY_USER_ID, userId);
        Prefs.putString(KEY_COUNTRY, countryCode);
        Prefs.putString(KEY_AUTH_SERVER, authServerUrl);
        Prefs.putString(KEY_API_SERVER, apiServerUrl);
        Prefs.putBoolean(KEY_SIGNED_IN, signedIn);
        Prefs.putBoolean(KEY_SAMSUNG, samsungAccount);
    }

    public static String getEmail() {
        return Prefs.getString(KEY_EMAIL, null);
    }

    /** The signed-in session's access token (of the account server), or null. */
    public static String getAccessToken() {
        return Prefs.getString(KEY_ACCESS_TOKEN, null);
    }

    public static String getUserId() {
        return Prefs.getString(KEY_USER_ID, null);
    }

    /**
     * False when never saved, so before any saveAccount getMilkAccountHolder returns null.
     */
    public static boolean isSamsungAccount() {
        return Prefs.getBoolean(KEY_SAMSUNG, false);
    }

    /**
     * After clearSession the flag is false and the access token removed, so both conditions fail.
     * A stored token with a false flag also counts as signed out.
     */
    public static boolean isAccountSignedIn() {
        return Prefs.getBoolean(KEY_SIGNED_IN, false) && Prefs.getString(KEY_ACCESS_TOKEN, null) != null;
    }

    /** The phone number or e-mail address the user signed in with by OTP. */
    public static void setUserIdentifier(String identifier) {
        // Kept under its own key, apart from KEY_EMAIL. Neither clearSession nor clearCredentials
        // removes it.
        Prefs.putString(KEY_USER_IDENTIFIER, identifier);
    }

    public static void setPhoneVerified(boolean verified) {
        Prefs.putBoolean(KEY_OTP_VERIFIED, verified);
    }

    /**
     * The last login id and the OTP-login flag also survive clearSession and clearCredentials.
     */
    public static void setLastLoginId(String loginId) {
        Prefs.putString(KEY_LAST_LOGIN_ID, loginId);
    }

    public static void setLoggedInWithOtp(boolean otp) {
        Prefs.putBoolean(KEY_OTP_LOGIN, otp);
    }

    /** Ends the session: the tokens (and the JWT) go, the account stays known. */
    public static void clearSession() {
        // Only the two tokens and the signed-in flag change in the preferences. The identity keys
        // stay for clearCredentials to remove, and resetAuthToken runs after the stored tokens are
        // gone.
        Prefs.remove(KEY_ACCESS_TOKEN);
        Prefs.remove(KEY_REFRESH_TOKEN);
        Prefs.putBoolean(KEY_SIGNED_IN, false);
        AuthMediator.getInstance().resetAuthToken();
    }

    /** Forgets the account altogether. */
    public static void clearCredentials() {
        // clearSession runs first, so the token reset happens here too. The OTP keys, user
        // identifier, last login id and verified phone number are not removed.
        clearSession();
        Prefs.remove(KEY_EMAIL);
        Prefs.remove(KEY_USER_ID);
        Prefs.remove(KEY_COUNTRY);
        Prefs.remove(KEY_AUTH_SERVER);
        Prefs.remove(KEY_API_SERVER);
        Prefs.remove(KEY_SAMSUNG);
    }

    /** The Samsung-account session an earlier version of the app kept, or null without one. */
    public static MilkAccountHolder getMilkAccountHolder() {
        // Needs both the account-type flag and a signed-in session. The holder is built from the
        // current preference values, with the API server as its last argument.
        if (!isSamsungAccount() || !isAccountSignedIn()) {
            return null;
        }
        return new MilkAccountHolder(getEmail(), getAccessToken(), getUserId(), Prefs.getString(KEY_API_SERVER, null));
    }

    /** The OTP sign-in session an earlier version of the app kept (user id, e-mail, JWT). */
    public static String getOtpUserId() {
        return Prefs.getString(KEY_OTP_USER_ID, null);
    }

    public static String getOtpEmail() {
        return Prefs.getString(KEY_OTP_EMAIL, null);
    }

    public static boolean isOtpVerified() {
        return Prefs.getBoolean(KEY_OTP_VERIFIED, false);
    }

    public static String getOtpJwtToken() {
        return Prefs.getString(KEY_OTP_JWT, null);
    }

    /** The phone number the user verified by OTP (from the sign-in or the user's token), or null. */
    public static String getOtpVerifiedPhoneNumber() {
        return Prefs.getString(KEY_OTP_VERIFIED_PHONE, null);
    }

    /**
     * Overwrites any earlier number. clearCredentials leaves it in place.
     */
    public static void setOtpVerifiedPhoneNumber(String phoneNumber) {
        Prefs.putString(KEY_OTP_VERIFIED_PHONE, phoneNumber);
    }
    /** The accounts stored on the device, by the e-mail (or phone number) each signs in with. */
    public static ConcurrentHashMap<String, Account> getAccounts(Context context) {
        // Builds a fresh map on every call. Rows with a null or empty identifier are skipped, and
        // when two rows share an identifier only the later one stays.
        ConcurrentHashMap<String, Account> accounts = new ConcurrentHashMap<>();
        for (Accounts stored : AccountsHelper.getInstance().getAllAccounts()) {
            String name = stored.getAccountIdentifier();
            if (name != null && !name.isEmpty()) {
                accounts.put(name, new Account(stored.getId(), name, stored.getIsAccountLoggedIn(), stored.getIsActive()));
            }
        }
        return accounts;
    }

    /** An account is active on the device. */
    public static boolean hasActiveAccount(Context context) {
        // True whenever AccountsHelper reports any active account.
        return AccountsHelper.getInstance().getActiveAccount() != null;
    }

    /** Starts the sign-in of another account, from the account screen. */
    public static void addAccount(Context context) {
        AccountMediator.getInstance().startSamsungAccountLogin("MyAccount");
    }

    /** Makes the stored account of that name the active one; the others go inactive. */
    public static void switchAccount(String name) {
        // Stops at the first row whose identifier equals the name, and a null name or no match
        // changes nothing. The chosen row is saved as active before the others are marked
        // inactive, and the in-memory active account is set last.
        for (Accounts stored : AccountsHelper.getInstance().getAllAccounts()) {
            if (name != null && name.equals(stored.getAccountIdentifier())) {
                stored.setIsActive(true);
                AccountsHelper.getInstance().insertOrUpdate(stored);
                AccountsHelper.getInstance().markOtherAccountsAsInActive(stored.getId());
                AccountStateHelper.ActiveAccountHolder.setActiveAccount(stored);
                return;
            }
        }
    }

    /** Forgets the stored account; removing the active one also ends its session. */
    public static void removeAccount(Context context, Account account) {
        // Without an id there is no key to delete by, so the call is ignored.
        if (account == null || account.getId() == null) {
            return;
        }
        // The row is deleted whether or not it is current. Only for the current account are the
        // session keys cleared and the in-memory active account set to null.
        DatabaseHelper.getAccountsDao().deleteByKey(account.getId());
        if (account.isCurrent()) {
            clearSession();
            AccountStateHelper.ActiveAccountHolder.setActiveAccount(null);
        }
    }

    /** The account screen offers to manage the account (remote config "account_manage_enabled"). */
    public static boolean isManageEnabled() {
        // Off unless the config sets it.
        return ConfigStore.getInstance().getBoolean("account_manage_enabled", false);
    }
}
