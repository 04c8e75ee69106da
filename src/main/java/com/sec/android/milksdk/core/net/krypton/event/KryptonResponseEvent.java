/*
 * Generic response event linked back to a request: the constructor takes the request's transaction
 * id for the PlatformEvent base and copies its tag. The response field starts null and is filled
 * in afterwards. The type parameter fixes the payload type of the KryptonResponse held here.
 */
package com.sec.android.milksdk.core.net.krypton.event;

import com.samsung.ecomm.api.krypton.event.KryptonResponse;
import com.sec.android.milksdk.core.platform.PlatformEvent;

public class KryptonResponseEvent<T> extends PlatformEvent
{
	public KryptonResponse<T> response;
	public Object tag;

	//====================================================================================================================
	// PUBLIC - Constructors
	//====================================================================================================================
	public KryptonResponseEvent(KryptonRequestEvent kryptonRequestEvent)
	{
		// A null request throws NullPointerException here, before the tag is read.
		super(kryptonRequestEvent.getTransactionId());
		tag = kryptonRequestEvent.tag;
	}

	//====================================================================================================================
	// PUBLIC - Methods for/from SuperClass/Interfaces
	//====================================================================================================================
	@Override public String toString()
	{
		return getClass().getName() + "{" +
			   "tag=" + tag +
			   ", response=" + response +
			   '}';
	}

}
