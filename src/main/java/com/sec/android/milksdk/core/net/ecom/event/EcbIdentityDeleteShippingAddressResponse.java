/*
 * Response event for deleting an identity shipping address, whose payload is just an EcomApiStatus
 * forwarded with the id and code.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomApiStatus;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

public class EcbIdentityDeleteShippingAddressResponse extends EcbResponse<EcomApiStatus>
{
  public EcbIdentityDeleteShippingAddressResponse(long id, RetroResponseCode rc, EcomApiStatus payload)
  {
    super(id, rc, payload);
  }
}
