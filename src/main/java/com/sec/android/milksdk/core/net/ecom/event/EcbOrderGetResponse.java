/*
 * Response event for fetching one order. The EcomOrderContainer, id and response code go straight
 * to EcbResponse.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomOrderContainer;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

public class EcbOrderGetResponse extends EcbResponse<EcomOrderContainer>
{
  public EcbOrderGetResponse(long id, RetroResponseCode rc, EcomOrderContainer response)
  {
    super(id, rc, response);
  }
}
