/*
 * Order-list event built from elapsed time only; status and result both reach EcbResponse as null.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomOrderContainer;

import java.util.List;

public class EcbOrderUpdateUIResponse extends EcbResponse<List<EcomOrderContainer>> {

    public EcbOrderUpdateUIResponse(long elapsedTime) {
        super(elapsedTime, null, null);
    }

}
