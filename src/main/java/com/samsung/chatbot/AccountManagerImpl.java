/*
 * Account and storage facade for the chatbot. Identity values come from AccountMediator, the token
 * and customer id from the content-services authentication module, and key/value strings from
 * Prefs. The Directly chat id is one such stored string, kept under DIRECTLY_CHAT_ID.
 */
package com.samsung.chatbot;

import com.samsung.sdkcontentservices.module.CSModuleFactory;
import com.sec.android.milksdk.core.Mediators.AccountMediator;
import com.sec.android.milksdk.util.Prefs;

public class AccountManagerImpl implements IAccountManager
{

    @Override
    public String getDirectlyId() {
        // Passes an empty string as the default for when no id has been stored.
        return getString(DIRECTLY_CHAT_ID, "");
    }

    @Override
    public void setDirectlyId(String s) {
        putString(DIRECTLY_CHAT_ID, s);
    }

    public boolean getGcmId() {
        return false;
    }

    public String getSamsungLogInId()
    {
        return AccountMediator.getInstance().getSamsungLoginId();
    }

    public boolean isSamsungAccount()
    {
        return AccountMediator.getInstance().isSamsungAccount();
    }

    public String getPrimaryEmailId()
    {
        return null;
    }

    public String getOspUserGivenName()
    {
        // Returns the same value as getOspUserUserName.
        return AccountMediator.getInstance().getUserName();
    }

    @Override
    public String getOspUserId()
    {
        return AccountMediator.getInstance().getUserId();
    }

    @Override
    public String getOspUserUserName()
    {
        return AccountMediator.getInstance().getUserName();
    }

    @Override
    public String getAppToken() {
        // The token is fetched from the authentication module on each call and is not cached here.
        return CSModuleFactory.get().authentication.getOAuthToken();
    }

    @Override
    public String getCustomerId() {
        return CSModuleFactory.get().authentication.getCustomerId();
    }

    @Override
    public void putString(java.lang.String key, java.lang.String value) {
        Prefs.putString(key, value);
    }

    @Override
    public String getString(java.lang.String key,  java.lang.String defaultValue) {
        return  Prefs.getString(key, defaultValue);
    }

}
