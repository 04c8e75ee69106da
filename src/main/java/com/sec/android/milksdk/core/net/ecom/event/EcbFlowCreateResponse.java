/*
 * Response event for creating a purchase flow, wrapping the EcomPurchaseFlowResponsePayload
 * returned for it. The id, response code and payload are forwarded to EcbResponse unchanged.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowResponsePayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

public class EcbFlowCreateResponse extends EcbResponse<EcomPurchaseFlowResponsePayload> {
  public EcbFlowCreateResponse(long id, RetroResponseCode responseCode,
      EcomPurchaseFlowResponsePayload purchaseFlowResponsePayload) {
    super(id, responseCode, purchaseFlowResponsePayload);
  }
}
