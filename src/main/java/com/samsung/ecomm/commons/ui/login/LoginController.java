/*
 * A mediator that gives its base class the name "LoginController"; as shown it handles no events
 * or signals, since both handlers have empty bodies and both registration methods return null.
 */
package com.samsung.ecomm.commons.ui.login;

import com.samsung.chatbot.BaseSDKMEdiator;
import com.sec.android.milksdk.core.platform.PlatformEvent2;

import java.util.List;

/**
 * Signs the account in to the content-services backend (doLogin, as the chat's mediator does);
 * the answer comes on the event bus as EventBroadcastSamsungAuthentication to the screen that asked.
 */
public class LoginController extends BaseSDKMEdiator {

    public LoginController() {
        super("LoginController");
    }

    @Override
    protected void handleEvent(PlatformEvent2 event) {
    }

    @Override
    protected void handleSignal(PlatformEvent2 signal) {
    }

    @Override
    protected List<Class<? extends PlatformEvent2>> registerEvents() {
        return null;
    }

    @Override
    protected List<Class<? extends PlatformEvent2>> registerSignals() {
        return null;
    }
}
