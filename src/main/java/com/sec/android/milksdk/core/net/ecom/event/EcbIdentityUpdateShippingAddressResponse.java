/*
 * Response event for updating an identity shipping address. The updated
 * EcomIdentityAddressResponsePayload, request id and response code are forwarded to EcbResponse,
 * and no other state is kept.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomIdentityAddressResponsePayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

public class EcbIdentityUpdateShippingAddressResponse extends EcbResponse<EcomIdentityAddressResponsePayload>
{
    public EcbIdentityUpdateShippingAddressResponse(long id, RetroResponseCode responseCode,
                                                   EcomIdentityAddressResponsePayload payload)
    {
        super(id, responseCode, payload);
    }
}
