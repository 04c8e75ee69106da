/*
 * Bus request wrapping a PrizeLogicInput; PrizeLogicComponent unwraps it through getInput before
 * visiting.
 */
package com.sec.android.milksdk.core.net.prizelogic.event;

import com.sec.android.milksdk.core.net.prizelogic.base.PrizeLogicInput;

import com.sec.android.milksdk.core.net.BusRequest;

public class PrizeBusRequest extends BusRequest<PrizeLogicInput> {

    public PrizeBusRequest(PrizeLogicInput input) {
        super(input);
    }

}
