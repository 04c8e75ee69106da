/*
 * Response event carrying the shipping address of a purchase flow as an EcomBaseAddress. The
 * constructor forwards the id, code and address to EcbResponse.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomBaseAddress;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

public class EcbFlowGetShippingAddressResponse extends EcbResponse<EcomBaseAddress> {
    public EcbFlowGetShippingAddressResponse(long id,
                                             RetroResponseCode responseCode, EcomBaseAddress response) {
        super(id, responseCode, response);
    }
}
