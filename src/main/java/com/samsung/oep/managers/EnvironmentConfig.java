/*
 * Carries an account number plus a consumer key and secret in protected fields that its
 * constructor asks the SDK's injector to fill; the getters return the fields unchanged.
 */
package com.samsung.oep.managers;

import com.samsung.chatbot.ChatBotSDK;

public class EnvironmentConfig {

    protected String liveEngageAccountNumber;

    protected String oepConsumerKey;

    protected String oepConsumerSecret;

    public EnvironmentConfig() {
        liveEngageAccountNumber = null;
        ChatBotSDK.getInjector().inject(this);
    }

    public String getLiveEngageAccountNumber() {
        return liveEngageAccountNumber;
    }

    public String getOepConsumerKey() { return oepConsumerKey; }

    public String getOepConsumerSecret() { return oepConsumerSecret; }
}
