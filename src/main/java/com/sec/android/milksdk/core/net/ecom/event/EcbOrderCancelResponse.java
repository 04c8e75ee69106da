/*
 * Response event for cancelling an order. The payload is only an EcomApiStatus, forwarded with the
 * id and code.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomApiStatus;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

public class EcbOrderCancelResponse extends EcbResponse<EcomApiStatus>
{
  public EcbOrderCancelResponse(long id, RetroResponseCode rc, EcomApiStatus response)
  {
    super(id, rc, response);
  }
}
