/*
 * Static access point to one shared AccountManagerImpl, created when the class loads.
 */
package com.samsung.chatbot;

public class OHAccountManager {

    protected static IAccountManager INSTANCE = new AccountManagerImpl();

    public static IAccountManager getAccountManager() {
        return INSTANCE;
    }

}
