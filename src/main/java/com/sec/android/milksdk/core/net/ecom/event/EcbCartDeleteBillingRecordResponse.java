/*
 * The answer to deleting a billing record: the elapsed time, the Retro status and the remaining
 * billing records list go to EcbResponse unchanged.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomBillingRecord;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import java.util.List;

/** Response to the matching Eci input: the server status and the result it returned. */
public class EcbCartDeleteBillingRecordResponse extends EcbResponse<List<EcomBillingRecord>> {

    public EcbCartDeleteBillingRecordResponse(long elapsedTime, RetroResponseCode status, List<EcomBillingRecord> result) {
        super(elapsedTime, status, result);
    }
}
