/*
 * Response to a suggestion request that reuses the request's transaction id for the PlatformEvent
 * base; productList stays null until a caller assigns it.
 */
package com.sec.android.milksdk.core.net.krypton.event;

import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;
import com.sec.android.milksdk.core.platform.PlatformEvent;

import java.util.List;

public class KryptonSuggestResponseEvent extends PlatformEvent
{
	/**
	 * Public and not set by the constructor, so readers must handle null.
	 */
	public List<Product> productList;

	//====================================================================================================================
	// PUBLIC - Constructors
	//====================================================================================================================
	public KryptonSuggestResponseEvent(KryptonSuggestRequestEvent requestEvent)
	{
		super(requestEvent.getTransactionId());
	}

}
