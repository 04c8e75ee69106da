/*
 * Bus event that wraps one ChatbotConnectionReport. The reference is final, but the report's
 * fields stay mutable.
 */
package ecom.shop.app.sdk.core.analytics.reports;

/** Posted when a chat connection attempt ends, with its report. */
public class ChatbotConnectionResultEvent {
    public final ChatbotConnectionReport report;

    public ChatbotConnectionResultEvent(ChatbotConnectionReport report) {
        this.report = report;
    }
}
