/*
 * Field-less holiday special request that relies on the inherited update flags.
 */
package com.sec.android.milksdk.core.net.krypton.event;

public class KryptonCatalogHolidaySpecialRequestEvent extends KryptonModifierRequestEvent {
}
