/*
 * Repeats SDK injection on itself after the base constructor's injection.
 */
package com.samsung.oep.managers;

import com.samsung.chatbot.ChatBotSDK;

public class OHEnvironmentConfig extends EnvironmentConfig {

    public OHEnvironmentConfig() {
        super();
        ChatBotSDK.getInjector().inject(this);
    }
}
