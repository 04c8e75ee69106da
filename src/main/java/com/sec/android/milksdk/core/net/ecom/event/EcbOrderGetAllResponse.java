/*
 * Response event for listing orders, whose payload is a list of EcomOrderContainer forwarded with
 * the id and response code to EcbResponse.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomOrderContainer;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

import java.util.List;

public class EcbOrderGetAllResponse extends EcbResponse<List<EcomOrderContainer>>
{
  public EcbOrderGetAllResponse(long id, RetroResponseCode rc, List<EcomOrderContainer> response)
  {
    super(id, rc, response);
  }
}
