/*
 * Names each event by its runtime class, read per instance, so a subclass's events carry the
 * subclass's full name; that name must match what managers register.
 */
package com.sec.android.milksdk.core.platform;

/**
 * Base of everything posted on the platform bus. An event is known by its name, the full name of
 * its class; EventProcessor routes events to the managers that registered that name.
 */
public class PlatformEvent2 {

    public final String EVENT_NAME = getClass().getName();

    public String getName() {
        return EVENT_NAME;
    }
}
