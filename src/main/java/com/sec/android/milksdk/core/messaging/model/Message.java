package com.sec.android.milksdk.core.messaging.model;

/**
 * A message handed to a MessageListener. Its listener (the application) reads nothing of it, so
 * it carries no fields yet.
 */
public class Message {
}
