/*
 * Turns a token callback into a submission-statuses request. handle builds
 * PrizeLogicGetSubmissionStatusesGetInput from the device id and the current server-clock time in
 * milliseconds as a string. It tags the PrizeBusRequest with the subclass's response handler and
 * posts it on the visitor's event processor.
 */
package com.sec.android.milksdk.core.net.promotion.base;

import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.net.prizelogic.base.PrizeLogicInput;
import com.sec.android.milksdk.core.net.prizelogic.event.PrizeBusRequest;
import com.sec.android.milksdk.core.net.prizelogic.input.PrizeLogicGetSubmissionStatusesGetInput;

import com.samsung.ecom.net.util.ServerClock;
import com.sec.android.milksdk.core.net.EventBusVisitor;
import com.sec.android.milksdk.core.net.BusRequest;

public abstract class PromotionStatusTokenHandler<S extends PromotionInput<?>>
		extends PromotionParamsGetterTokenHandler<PromotionStatusParamsGetter, S> {
	public PromotionStatusTokenHandler(EventBusVisitor visitor, S input, PromotionStatusParamsGetter paramsGetter) {
		super(visitor, input, paramsGetter);
	}

	@Override
	public boolean handle(final String token) {
		final PrizeLogicGetSubmissionStatusesGetInput params = new PrizeLogicGetSubmissionStatusesGetInput(
				mVisitor.getDeviceId(ApplicationHolder.getInstance().getContext()),
				Long.toString(ServerClock.currentTimeMillis()));

		final BusRequest<PrizeLogicInput> prizeRequest = new PrizeBusRequest(params);
		prizeRequest.setTag(getResponseHandler(mVisitor, mInput));
		mVisitor.getEventProcessor().post(prizeRequest);
		return true;
	}
}
