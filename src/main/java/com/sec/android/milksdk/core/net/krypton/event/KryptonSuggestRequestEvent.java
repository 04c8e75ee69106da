/*
 * Request event for search suggestions that holds the raw search text; it extends BaseRequestEvent
 * directly, so it skips the ApplicationHolder registration done in the KryptonRequestEvent
 * constructor.
 */
package com.sec.android.milksdk.core.net.krypton.event;

import com.sec.android.milksdk.core.platform.BaseRequestEvent;

public class KryptonSuggestRequestEvent extends BaseRequestEvent
{
	public String searchText;

	//====================================================================================================================
	// PUBLIC - Constructors
	//====================================================================================================================
	public KryptonSuggestRequestEvent(String searchText)
	{
		this.searchText = searchText;
	}

}
