/*
 * Read-only holder of an analytics event name and label, both set once in the constructor and
 * never validated, so either may be null.
 */
package com.sec.android.milksdk.core.net.krypton.model;

/**
 * A card of a feed deck. Analytics names its events after the card: the event name and the label
 * it is reported with.
 */
public class FeedCard
{
    private String eventName;
    private String eventLabel;

    public FeedCard(String eventName, String eventLabel)
    {
        this.eventName = eventName;
        this.eventLabel = eventLabel;
    }

    public String getEventName()
    {
        return eventName;
    }

    public String getEventLabel()
    {
        return eventLabel;
    }
}
