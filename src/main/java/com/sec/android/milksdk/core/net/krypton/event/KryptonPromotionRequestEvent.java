/*
 * Promotion request with no fields; toString yields the class name followed by empty braces.
 */
package com.sec.android.milksdk.core.net.krypton.event;

public class KryptonPromotionRequestEvent extends KryptonRequestEvent
{

    @Override
    public String toString() {
        return "KryptonPromotionRequestEvent{" +
                '}';
    }
}
