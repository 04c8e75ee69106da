/*
 * Catalog request that adds a site id to the inherited update flags.
 */
package com.sec.android.milksdk.core.net.krypton.event;

public class KryptonCatalogRequestEvent extends KryptonModifierRequestEvent
{
    public String siteId;
}
