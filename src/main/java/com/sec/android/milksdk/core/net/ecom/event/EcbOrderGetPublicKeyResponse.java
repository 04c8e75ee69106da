/*
 * Response event carrying the order public key as a String payload for EcbResponse.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

public class EcbOrderGetPublicKeyResponse extends EcbResponse<String>
{
  public EcbOrderGetPublicKeyResponse(long id, RetroResponseCode rc, String response)
  {
    super(id, rc, response);
  }
}
