/*
 * Base handler for the submission-statuses response. A subclass implements handle with the visitor
 * and the original input available, and it can be returned from getResponseHandler as a request
 * tag.
 */
package com.sec.android.milksdk.core.net.promotion.base;

import com.sec.android.milksdk.core.net.prizelogic.event.PrizeBusGetSubmissionStatusesGetResponse;

import com.sec.android.milksdk.core.net.EventBusVisitor;

public abstract class PromotionStatusResponseHandler<T extends PromotionInput<?>>
		extends VisitorInputParamHandler<T, PrizeBusGetSubmissionStatusesGetResponse> {
	public PromotionStatusResponseHandler(EventBusVisitor visitor, T input) {
		super(visitor, input);
	}

	@Override
	abstract public boolean handle(PrizeBusGetSubmissionStatusesGetResponse response);
}
