/*
 * Response event for cancelling an order line item, carrying the resulting EcomOrderContainer
 * forwarded with the id and code to EcbResponse.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomOrderContainer;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

public class EcbOrderCancelLineItemResponse extends EcbResponse<EcomOrderContainer>
{
  public EcbOrderCancelLineItemResponse(long id, RetroResponseCode rc, EcomOrderContainer response) {
    super(id, rc, response);
  }
}
