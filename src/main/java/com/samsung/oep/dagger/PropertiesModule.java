/*
 * Plain methods that return the chat service's consumer key and secret as ChatBotSDK supplies
 * them, and null for the live-engage account number. Nothing is cached, so every call asks
 * ChatBotSDK again.
 */
package com.samsung.oep.dagger;

import com.samsung.chatbot.ChatBotSDK;

/**
 * The chat's environment properties: the OEP consumer key and secret (hidden values, empty here,
 * from ChatBotSDK) and the live-engage account number, which this build has none of.
 */
public class PropertiesModule {

    public String provideLiveEngageAccountNumber() {
        return null;
    }

    public String provideServiceConsumerKey() {
        return ChatBotSDK.getOEPKey();
    }

    public String provideServiceConsumeSecret() {
        return ChatBotSDK.getOEPSecret();
    }
}
