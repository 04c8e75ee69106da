/*
 * Successful login result. ChatBotMediator fills guid with the account's user id.
 */
package com.samsung.chatbot;

public class ChatBotLoginSuccessEvent extends ChatBotLoginResultBaseEvent 
{
    public String guid;
    
    public ChatBotLoginSuccessEvent(ChatBotLoginRequestEvent request) 
    {
        super(request);
    }    
}
