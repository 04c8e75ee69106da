/*
 * Request event that adds a public siteId field to KryptonModifierRequestEvent.
 */
package com.sec.android.milksdk.core.net.krypton.event;

public class KryptonTaxonomyRequestEvent extends KryptonModifierRequestEvent
{
	public String siteId;

}
