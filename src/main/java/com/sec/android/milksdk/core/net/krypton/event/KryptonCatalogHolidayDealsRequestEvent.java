/*
 * Field-less holiday deals request that relies on the inherited update flags.
 */
package com.sec.android.milksdk.core.net.krypton.event;

public class KryptonCatalogHolidayDealsRequestEvent extends KryptonModifierRequestEvent {
}
