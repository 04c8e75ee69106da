/*
 * Mutable holder for a list of PromotionSubmission objects; the list reference is stored and
 * returned as given, never copied, so the caller and this holder share one list.
 */
package com.sec.android.milksdk.core.net.promotion.model;

import java.util.List;

public class PromotionSubmissions {

	private List<PromotionSubmission> submissions;

	public PromotionSubmissions(List<PromotionSubmission> submissions) {
		this.submissions = submissions;
	}

	public List<PromotionSubmission> getSubmissions() {
		return submissions;
	}

	public void setSubmissions(List<PromotionSubmission> submissions) {
		this.submissions = submissions;
	}
}
