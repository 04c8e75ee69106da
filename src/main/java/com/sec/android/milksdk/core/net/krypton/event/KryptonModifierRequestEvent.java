package com.sec.android.milksdk.core.net.krypton.event;

/**
 * KryptonModifierRequestEvent is a type of KryptonRequestEvent that sorts out the updating of content from the server
 *
 */
public class KryptonModifierRequestEvent extends KryptonRequestEvent
{
    /**
     * Flags shared by the subclasses: forceUpdate and processInjection both default to false.
     */
    public boolean forceUpdate;

    public boolean processInjection;

    public KryptonModifierRequestEvent() {
        super();
    }
}
