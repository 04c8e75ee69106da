/*
 * Holds the shared server configuration in one instance: the domain and entry point responses, the
 * client browser and the current request code. The instance is created once by the nested holder
 * class and returned by getInstance. Encryptor and getEntryPointValue read the entry point
 * response, so setEntryPointResponse must run before they are used. The fields are public and have
 * no synchronization.
 */
package account.sdk;

import android.content.Context;

import app.browser.CustomTabBrowser;
import server.DomainResponse;
import server.EntryPointResponse;

public class ServerConfig {

    public static final String TAG = "";

    public DomainResponse domainResponse;

    public EntryPointResponse entryPointResponse;

    public CustomTabBrowser clientInfo;

    public int requestCode;

    public static ServerConfig getInstance() {
        // The holder's static final field is set when that class is initialized, which the JVM
        // does once, so every call returns the same object.
        return ServerConfig.SingletonHolder.getInstance();
    }

    public DomainResponse getDomainResponse() {
        return domainResponse;
    }

    /**
    * return Entry point value according to request
    */
    public String getEntryPointValue(final int request) {
        // With no entry point response, the method logs an error and falls through to return "".
        if(entryPointResponse == null) {
            SdkLog.logError(TAG, "EntryPointResponaseData is null");
        } else {
            switch (request) {
                // Sign-up (103) and sign-up with a partner account (104) share one entry point.
                case 103 :
                case 104 :
                    return entryPointResponse.getSignUpEntryPoint();
                case 105 :
                    return entryPointResponse.getSignInEntryPoint();
                case 106 :
                    return entryPointResponse.getConfirmPasswordEntryPoint();
                case 107 :
                    return entryPointResponse.getSignOutEntryPoint();
                case 108 :
                    return entryPointResponse.getChangePasswordEntryPoint();
            }
        }
        // Codes with no case, such as 112, also end here and return "".
        return "";
    }

    public int getRequestCode() {
        return requestCode;
    }

    public EntryPointResponse getEntryPointResponse() {
        return entryPointResponse;
    }
    public void setRequestCode(final int requestCode) {
        this.requestCode = requestCode;
    }

    public void setClientInfo(final CustomTabBrowser browser) {
        this.clientInfo = browser;
    }

    public void setDomainResponse(final Context context, final DomainResponse domainResponse) {
        SdkLog.logInfo(TAG, "setDomainResponseData");
        // The field is assigned before initialize runs, so a null argument is stored and then
        // throws NullPointerException.
        this.domainResponse = domainResponse;
        domainResponse.initialize(context);
    }

    public void setEntryPointResponse(final EntryPointResponse entryPointResponse) {
        SdkLog.logInfo(TAG, "setEntryPointResponseData");
        this.entryPointResponse = entryPointResponse;
    }

    public static class SingletonHolder {
        public static final ServerConfig INSTANCE = new ServerConfig();

        public static ServerConfig getInstance() {
            return INSTANCE;
        }
    }
}
