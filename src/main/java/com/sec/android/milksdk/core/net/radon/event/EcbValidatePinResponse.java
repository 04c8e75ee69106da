/*
 * Response event for PIN validation whose payload is a raw Gson LinkedTreeMap, so readers must
 * look up the fields by key instead of through a typed model.
 */
package com.sec.android.milksdk.core.net.radon.event;

import com.google.gson.internal.LinkedTreeMap;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.core.net.radon.event.common.RdbResponse;

public class EcbValidatePinResponse extends RdbResponse<LinkedTreeMap> {
	public EcbValidatePinResponse(long requestId, RetroResponseCode responseCode, RadonResponsePayload<LinkedTreeMap> radonResponsePayload) {
		super(requestId, responseCode, radonResponsePayload);
	}
}
