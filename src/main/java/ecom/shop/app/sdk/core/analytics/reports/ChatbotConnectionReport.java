/*
 * Plain mutable fields, filled by whoever reports a chat connection attempt and carried to
 * analytics inside ChatbotConnectionResultEvent.
 */
package ecom.shop.app.sdk.core.analytics.reports;

/** The outcome of one chat connection attempt, for analytics. */
public class ChatbotConnectionReport {
    public String service;
    public String action;
    public int retryCount;
    public boolean success;
    public String details;
    public boolean finished;
    public int code;
    public String message;
}
