/*
 * Response event for fetching active purchase flows, whose payload is a whole list of flow
 * payloads rather than a single one. The constructor forwards the list with the id and code to
 * EcbResponse.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowResponsePayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

import java.util.List;

public class EcbFlowGetActiveResponse
    extends EcbResponse<List<EcomPurchaseFlowResponsePayload>> {

  public EcbFlowGetActiveResponse(long id, RetroResponseCode responseCode,
      List<EcomPurchaseFlowResponsePayload> purchaseFlowResponsePayloads) {
    super(id, responseCode, purchaseFlowResponsePayloads);
  }

}
