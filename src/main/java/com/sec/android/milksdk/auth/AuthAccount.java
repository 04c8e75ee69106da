/*
 * Mutable holder for one account's sign-in data: every field starts at its Java default, null or
 * false, and is filled through setters with no validation. Fields are independent, so setting one
 * never changes another; for example setLoggedIn(true) leaves tokenExpired and the tokens as they
 * were.
 */
package com.sec.android.milksdk.auth;

/**
 * The account a web sign-in produced: who signed in, the tokens the account server issued and
 * the servers they are for. LoginResultEvent carries it.
 */
public class AuthAccount {
    private String email;
    private String userId;
    /**
     * Null until setAccessToken runs; nothing here links it to refreshToken or tokenExpired.
     */
    private String accessToken;
    private String refreshToken;
    private String countryCode;
    /**
     * Defaults to false, so an account whose producer never sets it reads as unexpired.
     */
    private boolean tokenExpired;
    /**
     * Also false by default; isLoggedIn reports only what setLoggedIn last stored.
     */
    private boolean loggedIn;
    /**
     * Both server URLs and appId are stored verbatim, with no format check.
     */
    private String authServerUrl;
    private String apiServerUrl;
    private String appId;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public boolean isTokenExpired() {
        return tokenExpired;
    }

    public void setTokenExpired(boolean tokenExpired) {
        this.tokenExpired = tokenExpired;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public String getAuthServerUrl() {
        return authServerUrl;
    }

    public void setAuthServerUrl(String authServerUrl) {
        this.authServerUrl = authServerUrl;
    }

    public String getApiServerUrl() {
        return apiServerUrl;
    }

    public void setApiServerUrl(String apiServerUrl) {
        this.apiServerUrl = apiServerUrl;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
