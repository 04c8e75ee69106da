/*
 * Holds one stored account row, mapped field for field to the ACCOUNTS table through AccountsDao:
 * store, contact, token, login and expiry fields. Some fields are public and can be written
 * directly, bypassing the setters; both paths change the same field. __setDaoSession attaches the
 * entity to a session, and only an attached entity can delete, refresh or update itself; a
 * detached one throws DaoException. checkAccountExpired and getAccountIdentifier derive their
 * answers from the stored fields alone.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "ACCOUNTS".
 */
public class Accounts extends DBEntity {

    public Long id;
    private String type;
    public String storeId;
    public String storeName;
    private boolean isActive;
    private String email;
    private String mobile;
    private String accessToken;
    private String firstname;
    private String lastname;
    private String otpVerifiedPhoneNumber;
    public boolean isOtpVerified;
    private String jwtToken;
    private String ssoGuid;
    private String apiServerUrl;
    private long recentLoginTime;
    public boolean isAccountLoggedIn;
    public boolean isMobileNumberLinkingPopupDisplayed;
    private boolean isAccountExpired;
    /**
     * Epoch millis compared against the clock by checkAccountExpired; null means the time alone
     * never expires the account.
     */
    private Long expiryTime;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AccountsDao myDao;


    public Accounts() {
    }

    public Accounts(Long id) {
        this.id = id;
    }

    /**
     * Sets every column at once, with the parameter order matching the field order. A shifted
     * argument lands in the wrong field without a compile error wherever the types agree, for
     * example among the String or boolean parameters.
     */
    public Accounts(Long id, String type, String storeId, String storeName, boolean isActive, String email, String mobile, String accessToken, String firstname, String lastname, String otpVerifiedPhoneNumber, boolean isOtpVerified, String jwtToken, String ssoGuid, String apiServerUrl, long recentLoginTime, boolean isAccountLoggedIn, boolean isMobileNumberLinkingPopupDisplayed, boolean isAccountExpired, Long expiryTime) {
        this.id = id;
        this.type = type;
        this.storeId = storeId;
        this.storeName = storeName;
        this.isActive = isActive;
        this.email = email;
        this.mobile = mobile;
        this.accessToken = accessToken;
        this.firstname = firstname;
        this.lastname = lastname;
        this.otpVerifiedPhoneNumber = otpVerifiedPhoneNumber;
        this.isOtpVerified = isOtpVerified;
        this.jwtToken = jwtToken;
        this.ssoGuid = ssoGuid;
        this.apiServerUrl = apiServerUrl;
        this.recentLoginTime = recentLoginTime;
        this.isAccountLoggedIn = isAccountLoggedIn;
        this.isMobileNumberLinkingPopupDisplayed = isMobileNumberLinkingPopupDisplayed;
        this.isAccountExpired = isAccountExpired;
        this.expiryTime = expiryTime;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity: myDao becomes null and delete, refresh and update
        // throw.
        myDao = daoSession != null ? daoSession.getAccountsDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    /** The id the user logs in with: the e-mail, or the mobile number when there is no e-mail. */
    public String getAccountIdentifier() {
        // Falls back to mobile when email is null or empty, so email "" and mobile "12345" give
        // "12345"; with both null the result is null.
        return email != null && !email.isEmpty() ? email : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getOtpVerifiedPhoneNumber() {
        return otpVerifiedPhoneNumber;
    }

    public void setOtpVerifiedPhoneNumber(String otpVerifiedPhoneNumber) {
        this.otpVerifiedPhoneNumber = otpVerifiedPhoneNumber;
    }

    public boolean getIsOtpVerified() {
        return isOtpVerified;
    }

    public void setIsOtpVerified(boolean isOtpVerified) {
        this.isOtpVerified = isOtpVerified;
    }

    public String getJwtToken() {
        return jwtToken;
    }

    public void setJwtToken(String jwtToken) {
        this.jwtToken = jwtToken;
    }

    public String getSsoGuid() {
        return ssoGuid;
    }

    public void setSsoGuid(String ssoGuid) {
        this.ssoGuid = ssoGuid;
    }

    public String getApiServerUrl() {
        return apiServerUrl;
    }

    public void setApiServerUrl(String apiServerUrl) {
        this.apiServerUrl = apiServerUrl;
    }

    public long getRecentLoginTime() {
        return recentLoginTime;
    }

    public void setRecentLoginTime(long recentLoginTime) {
        this.recentLoginTime = recentLoginTime;
    }

    public boolean getIsAccountLoggedIn() {
        return isAccountLoggedIn;
    }

    public void setIsAccountLoggedIn(boolean isAccountLoggedIn) {
        this.isAccountLoggedIn = isAccountLoggedIn;
    }

    public boolean getIsMobileNumberLinkingPopupDisplayed() {
        return isMobileNumberLinkingPopupDisplayed;
    }

    public void setIsMobileNumberLinkingPopupDisplayed(boolean isMobileNumberLinkingPopupDisplayed) {
        this.isMobileNumberLinkingPopupDisplayed = isMobileNumberLinkingPopupDisplayed;
    }

    public boolean getIsAccountExpired() {
        return isAccountExpired;
    }

    public void setIsAccountExpired(boolean isAccountExpired) {
        this.isAccountExpired = isAccountExpired;
    }

    public Long getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(Long expiryTime) {
        this.expiryTime = expiryTime;
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // Guard shared by delete, refresh and update: an entity that was never inserted or loaded
        // through a session has no DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
    * Entity must attached to an entity context.
    */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads every field from the stored row, overwriting any unsaved changes on this object.
        myDao.refresh(this);
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
    * Entity must attached to an entity context.
    */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes all fields to the row with this entity's key.
        myDao.update(this);
    }

    /**
     * True when the account is marked expired, or when its expiry time (epoch millis) has passed.
     */
    public boolean checkAccountExpired() {
        // The flag alone is enough. Otherwise a set expiry time must be strictly before now:
        // expiryTime 1000 gives true at now 2000 and false at now 1000.
        return isAccountExpired || (expiryTime != null && expiryTime < System.currentTimeMillis());
    }

}
