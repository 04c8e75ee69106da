/*
 * Typed response event carrying the RadonCartProviderInfo2 result for a cart provider-info
 * request, together with its request id and RetroResponseCode, through EcbResponse.
 */
package com.sec.android.milksdk.core.net.radon.event;

import com.samsung.ecom.net.radon.api.model.RadonCartProviderInfo2;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.core.net.ecom.event.EcbResponse;

public class EcbCartGetProviderInfoResponse extends EcbResponse<RadonCartProviderInfo2> {
	public EcbCartGetProviderInfoResponse(long requestId, RetroResponseCode responseCode, RadonCartProviderInfo2 result) {
		super(requestId, responseCode, result);
	}
}
