/*
 * Response event for reading a single identity shipping address. The constructor forwards the id,
 * RetroResponseCode and EcomIdentityAddressResponsePayload to EcbResponse.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomIdentityAddressResponsePayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

public class EcbIdentityGetShippingAddressResponse extends EcbResponse<EcomIdentityAddressResponsePayload> {
  public EcbIdentityGetShippingAddressResponse(long id, RetroResponseCode responseCode, EcomIdentityAddressResponsePayload payload) {
    super(id, responseCode, payload);
  }
}
