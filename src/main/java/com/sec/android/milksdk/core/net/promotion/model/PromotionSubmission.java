/*
 * Holds one promotion entry: its claim time, question item, submitted answers, original post
 * response and entry status. The status-changed flag is the only field that changes after
 * construction. clearIsStatusChanged and setIsStatusChanged each swap that flag under the instance
 * lock and pass the new value to PromotionGetSubmissionDetailsStatusResponseHandler, keyed by the
 * status's promo id. Each returns the prior value, so a caller can test and reset in one call.
 */
package com.sec.android.milksdk.core.net.promotion.model;

import com.samsung.ecom.net.promo.api.model.PromoPostResponseModel;
import com.samsung.ecom.net.promo.api.model.PromoProgramEntryStatus;
import com.samsung.ecomm.api.krypton.model.KryptonPromotionItem;
import com.sec.android.milksdk.core.net.prizelogic.input.PrizeLogicRegisterPostInput;
import com.sec.android.milksdk.core.net.promotion.handler.PromotionGetSubmissionDetailsStatusResponseHandler;

public class PromotionSubmission {

	private final Long mClaimDateMs;

	private final KryptonPromotionItem mQuestions;

	private final PrizeLogicRegisterPostInput mAnswers;

	private final PromoPostResponseModel mOriginalResult;

	/**
	 * Can be null if the constructor is given null, so callers that unbox it must check first.
	 */
	private Boolean mIsStatusChanged = null;

	private final PromoProgramEntryStatus mStatus;



	public PromotionSubmission(Boolean isStatusChanged, PromoProgramEntryStatus status, Long claimDateMs, PromoPostResponseModel result,
			PrizeLogicRegisterPostInput answers, KryptonPromotionItem questions) {
		this.mIsStatusChanged = isStatusChanged;
		this.mStatus = status;
		this.mClaimDateMs = claimDateMs;
		this.mOriginalResult = result;
		this.mAnswers = answers;
		this.mQuestions = questions;
	}

	/**
	 * Returns the previous flag, possibly null, and leaves FALSE both here and in the handler; a
	 * null mStatus makes getPromoId throw NullPointerException.
	 */
	public synchronized Boolean clearIsStatusChanged() {
		Boolean isStatusChanged = mIsStatusChanged;
		this.mIsStatusChanged = Boolean.FALSE;
		PromotionGetSubmissionDetailsStatusResponseHandler.setIsStatusChanged(mStatus.getPromoId(), Boolean.FALSE);
		return isStatusChanged;
	}

	public PrizeLogicRegisterPostInput getAnswers() {
		return mAnswers;
	}

	public Long getClaimDateMs() {
		return mClaimDateMs;
	}

	public PromoPostResponseModel getOriginalResult() {
		return mOriginalResult;
	}

	public KryptonPromotionItem getQuestions() {
		return mQuestions;
	}

	public PromoProgramEntryStatus getStatus() {
		return mStatus;
	}

	/**
	 * Plain read with no lock, unlike the two synchronized writers; it returns null when the
	 * constructor was given null.
	 */
	public Boolean isStatusChanged() {
		return mIsStatusChanged;
	}

	/**
	 * Mirror of clearIsStatusChanged that stores TRUE instead; it has the same null rule for
	 * mStatus.
	 */
	public synchronized Boolean setIsStatusChanged() {
		Boolean isStatusChanged = mIsStatusChanged;
		this.mIsStatusChanged = Boolean.TRUE;
		PromotionGetSubmissionDetailsStatusResponseHandler.setIsStatusChanged(mStatus.getPromoId(), Boolean.TRUE);
		return isStatusChanged;
	}

	@Override
	public String toString() {
		return "PromotionSubmission{" + "mIsStatusChanged=" + mIsStatusChanged + ", mStatus=" + mStatus + ", mClaimDataMs=" + mClaimDateMs
				+ ", mOriginalResult=" + mOriginalResult + ", mAnswers=" + mAnswers + ", mQuestions=" + mQuestions + '}';
	}
}
