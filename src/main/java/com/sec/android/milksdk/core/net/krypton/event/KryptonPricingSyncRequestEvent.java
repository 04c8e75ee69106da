/*
 * Field-less pricing sync request that relies on the inherited update flags.
 */
package com.sec.android.milksdk.core.net.krypton.event;

public class KryptonPricingSyncRequestEvent extends KryptonModifierRequestEvent {
}
