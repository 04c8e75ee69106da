/*
 * Gives the chat feature three static answers: whether a chat server is configured, whether this
 * is a release build, and the shared dependency component. The component is built lazily on the
 * first request and then reused, so the application context must be available by that first call.
 */
package com.samsung.chatbot;

import com.samsung.oep.dagger.DaggerDefaultComponent;
import com.samsung.oep.dagger.DefaultComponent;
import com.samsung.oep.dagger.DefaultModule;
import com.samsung.oep.dagger.PropertiesModule;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.util.ConfigStore;

/**
 * Entry of the text-chat SDK: whether the chat is offered (a chat server is configured), the build
 * type, and the chat's component, built once on the application's context. The OEP consumer key
 * and secret are hidden values of the real build; they stay empty here.
 */
public final class ChatBotSDK {

    private static DefaultComponent sInjector;

    private ChatBotSDK() {
    }

    public static boolean isChatBotEnabled() {
        String server = ConfigStore.getInstance().getString("chatbot_api_server", null);
        // A missing key and an empty value both count as not configured.
        return server != null && !server.isEmpty();
    }

    public static boolean isProd() {
        return "release".equals(BuildConfig.BUILD_TYPE);
    }

    public static synchronized DefaultComponent getInjector() {
        // Synchronizing the null check keeps two threads from building two components.
        if (sInjector == null) {
            sInjector = DaggerDefaultComponent.builder()
                    .defaultModule(new DefaultModule(ApplicationHolder.getInstance().getContext()))
                    .propertiesModule(new PropertiesModule())
                    .build();
        }
        return sInjector;
    }

    /** Hidden in the real build: no key is given. */
    public static String getOEPKey() {
        return "";
    }

    /** Hidden in the real build: no secret is given. */
    public static String getOEPSecret() {
        return "";
    }
}
