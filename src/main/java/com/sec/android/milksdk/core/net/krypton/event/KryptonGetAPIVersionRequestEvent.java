package com.sec.android.milksdk.core.net.krypton.event;

/**
 * KryptonGetAPIVersionRequestEvent is a type of KryptonRequestEvent that serves API version
 * list to the application.
 *
 */
public class KryptonGetAPIVersionRequestEvent extends KryptonRequestEvent
{
    /**
     * Asks for the API version list of this site.
     */
    public String siteId;
}
