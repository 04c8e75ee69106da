/*
 * Base for request events; every construction, including a subclass's implicit super() call,
 * registers the new instance with the ApplicationHolder singleton.
 */
package com.sec.android.milksdk.core.net.krypton.event;

import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.platform.BaseRequestEvent;

public class KryptonRequestEvent extends BaseRequestEvent
{
	/**
	 * Set this before building the response, because KryptonResponseEvent copies it only once, in
	 * its constructor.
	 */
	public Object tag;

	//====================================================================================================================
	// PUBLIC - Constructors
	//====================================================================================================================
	public KryptonRequestEvent()
	{
		ApplicationHolder.getInstance().registerRequest(this);
	}

}
