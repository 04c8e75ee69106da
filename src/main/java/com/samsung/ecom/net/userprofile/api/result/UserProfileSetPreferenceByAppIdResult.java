/*
 * Holds a reply made of a JSON boolean "status" and a text "message". Values come from the
 * constructor or from Gson through the field annotations, and they are only read afterwards.
 */
package com.samsung.ecom.net.userprofile.api.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProfileSetPreferenceByAppIdResult {

	@Expose
	@SerializedName("status")
	private boolean mStatus;

	@Expose
	@SerializedName("message")
	private String mMessage;

	public UserProfileSetPreferenceByAppIdResult(boolean status, String message) {
		mStatus = status;
		mMessage = message;
	}

	public String getMessage() {
		return mMessage;
	}

	/**
	 * Backed by a primitive, so a reply without a "status" key reads as false.
	 */
	public boolean isStatus() {
		return mStatus;
	}

	@Override
	public String toString() {
		return "UserProfileSetPreferenceByAppIdResult{" + "status=" + mStatus + ", message='" + mMessage + '\'' + '}';
	}
}
