/*
 * Typed response event carrying the EcomInstoreStoreResult for a get-all-stores request, together
 * with its request id and RetroResponseCode, through EcbResponse.
 */
package com.sec.android.milksdk.core.net.radon.event;

import com.samsung.ecom.net.ecom.api.model.EcomInstoreStoreResult;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.core.net.ecom.event.EcbResponse;

public class EcbConfigureGetAllStoresResponse extends EcbResponse<EcomInstoreStoreResult> {
	public EcbConfigureGetAllStoresResponse(long requestId, RetroResponseCode RetroResponseCode, EcomInstoreStoreResult data) {
		super(requestId, RetroResponseCode, data);
	}
}
