/*
 * Shared base for login outcomes. request links a result back to its ChatBotLoginRequestEvent, and
 * it stays null when the no-argument constructor is used.
 */
package com.samsung.chatbot;

import com.sec.android.milksdk.core.platform.PlatformEvent2;

public class ChatBotLoginResultBaseEvent extends PlatformEvent2 
{
    public ChatBotLoginRequestEvent request = null;
    
    public ChatBotLoginResultBaseEvent() { }
    
    public ChatBotLoginResultBaseEvent(ChatBotLoginRequestEvent request )
    {
        this.request = request;

    }
    
    
}
