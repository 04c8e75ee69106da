/*
 * Response event for a guest order search, whose EcomOrderContainerSearch payload is forwarded
 * with the id and RetroResponseCode to EcbResponse.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomOrderContainerSearch;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

public class EcbOrderGuestSearchResponse extends EcbResponse<EcomOrderContainerSearch>
{
    public EcbOrderGuestSearchResponse(long id, RetroResponseCode rc, EcomOrderContainerSearch response)
    {
        super(id, rc, response);
    }
}
