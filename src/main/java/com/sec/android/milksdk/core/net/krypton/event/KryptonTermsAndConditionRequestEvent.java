/*
 * Request event that adds a public type string to KryptonModifierRequestEvent.
 */
package com.sec.android.milksdk.core.net.krypton.event;

public class KryptonTermsAndConditionRequestEvent extends KryptonModifierRequestEvent {
    public String type;

}
