/*
 * Field-less catalog sync request that relies on the inherited update flags.
 */
package com.sec.android.milksdk.core.net.krypton.event;

public class KryptonCatalogSyncRequestEvent extends KryptonModifierRequestEvent {
}
