package com.sec.android.milksdk.core.net.prizelogic.event;

import com.sec.android.milksdk.core.net.prizelogic.base.PrizeLogicInput;

import shared.platform.core.app.network.bus.component.base.model.EcbRequest;

/**
 * Bus event that wraps one prize-logic input for PrizeLogicComponent.
 */
public class PrizeBusRequest extends EcbRequest<PrizeLogicInput> {

    public PrizeBusRequest(PrizeLogicInput input) {
        super(input);
    }

}
