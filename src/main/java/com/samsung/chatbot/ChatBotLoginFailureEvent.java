/*
 * Login result that ChatBotMediator posts on failure, tied to the request it answers.
 */
package com.samsung.chatbot;

public class ChatBotLoginFailureEvent extends ChatBotLoginResultBaseEvent 
{
    public ChatBotLoginFailureEvent(ChatBotLoginRequestEvent request) 
    {
        super(request);
    }
}
