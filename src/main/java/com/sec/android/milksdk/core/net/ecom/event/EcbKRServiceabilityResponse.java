/*
 * Response event for KR serviceability whose payload is an array of
 * EcomServiceabilityResponsePayload. It also holds an isLiveData flag, which is set at
 * construction and exposed read-only. The short constructor delegates to the long one.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomServiceabilityResponsePayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

/**
 * Ecom KR Service Response
 */
public class EcbKRServiceabilityResponse extends EcbResponse<EcomServiceabilityResponsePayload[]> {
  private boolean isLiveData;

  public EcbKRServiceabilityResponse(long id, RetroResponseCode responseCode,
                                     EcomServiceabilityResponsePayload[] response) {
    // Defaults isLiveData to false when the caller does not pass the flag.
    this(id, responseCode, response, false);
  }

  public EcbKRServiceabilityResponse(long id, RetroResponseCode responseCode,
                                     EcomServiceabilityResponsePayload[] serviceabilityResponsePayload, boolean isLiveData) {
    super(id, responseCode, serviceabilityResponsePayload);
    this.isLiveData = isLiveData;
  }

  public boolean isLiveData() {
    return isLiveData;
  }
}
