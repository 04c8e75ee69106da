/*
 * Holds the outcome of a profile creation reply: a JSON boolean "status" and a text "message",
 * bound by Gson through the field annotations and read back through getters and toString.
 */
package com.samsung.ecom.net.userprofile.api.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProfileCreateProfileResult {

	@Expose
	@SerializedName("status")
	private boolean mStatus;

	@Expose
	@SerializedName("message")
	private String mMessage;

	/**
	 * Takes message first, then status, which is the reverse of the other result classes here.
	 */
	public UserProfileCreateProfileResult(String message, boolean status) {
		this.mMessage = message;
		this.mStatus = status;
	}

	public String getMessage() {
		return mMessage;
	}

	public boolean isStatus() {
		return mStatus;
	}

	@Override
	public String toString() {
		return "UserProfileCreateProfileResult{" + "message='" + mMessage + '\'' + ", status=" + mStatus + '}';
	}
}
