/*
 * Response event whose result is a list of EcomUmbrellaTnCResponsePayloadItem; the list, elapsed
 * time and status go to EcbResponse untouched, so an empty or null list reaches subscribers as is.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomUmbrellaTnCResponsePayloadItem;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

import java.util.List;

public class EcbUmbrellaTnCResponse extends EcbResponse<List<EcomUmbrellaTnCResponsePayloadItem>> {


    public EcbUmbrellaTnCResponse(long elapsedTime,
                                  RetroResponseCode status,
                                  List<EcomUmbrellaTnCResponsePayloadItem> result) {
        super(elapsedTime, status, result);
    }
}
