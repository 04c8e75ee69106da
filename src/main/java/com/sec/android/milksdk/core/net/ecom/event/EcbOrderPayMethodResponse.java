/*
 * Response event for setting an order's payment method, carrying the updated EcomOrderContainer
 * forwarded with the id and code to EcbResponse.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomOrderContainer;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

// Order Payment API

public class EcbOrderPayMethodResponse extends EcbResponse<EcomOrderContainer>
{
    public EcbOrderPayMethodResponse(long id, RetroResponseCode rc, EcomOrderContainer response)
    {
        super(id, rc, response);
    }
}
