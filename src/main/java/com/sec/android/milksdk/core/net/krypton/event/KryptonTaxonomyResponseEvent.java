/*
 * Response event whose payload is a KryptonCatalog; it accepts any KryptonRequestEvent, and the
 * base constructor carries over that request's transaction id and tag.
 */
package com.sec.android.milksdk.core.net.krypton.event;

import com.samsung.ecomm.api.krypton.model.KryptonCatalog;

public class KryptonTaxonomyResponseEvent extends KryptonResponseEvent<KryptonCatalog>
{
	//====================================================================================================================
	// PUBLIC - Constructors
	//====================================================================================================================
	public KryptonTaxonomyResponseEvent(KryptonRequestEvent requestEvent)
	{
		super(requestEvent);
	}

}
