/*
 * Platform event for a chatbot sign-in request, holding a text and two postback strings.
 */
package com.samsung.chatbot;

import com.sec.android.milksdk.core.platform.PlatformEvent2;

public class ChatBotLoginRequestEvent extends PlatformEvent2 
{
    public String postbackSuccess;
    public String postbackFailure;
    public String text;

}
