/*
 * Holds the JSON boolean "status" and text "message" of a report submission reply; with no
 * getters, the values can be seen only through toString.
 */
package com.samsung.ecom.net.userprofile.api.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProfileSendReportsResult {

	@Expose
	@SerializedName("status")
	private boolean mStatus;

	@Expose
	@SerializedName("message")
	private String mMessage;

	public UserProfileSendReportsResult(boolean status, String message) {
		mStatus = status;
		mMessage = message;
	}

	@Override
	public String toString() {
		return "UserProfileSendReportsResult{" + ", status=" + mStatus + ", message=" + mMessage + '}';
	}
}
